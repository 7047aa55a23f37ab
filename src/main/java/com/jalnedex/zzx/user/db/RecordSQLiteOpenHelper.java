/*
 * Creates and versions the searchRecords.db database, holding a records table and the
 * decoring_read table used by DecoRingReadDao. A fresh install gets both tables in onCreate. A
 * database at version 1 gets only decoring_read added when it is opened at version 2.
 */
package com.jalnedex.zzx.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    //创建数据库的sql语句
    public static final String CREATE_RECORD = "create table records (" +
            "id integer primary key autoincrement, " +
            "name varchar(200))";


    //装饰圈浏览记录
    public static final String CREATE_DECORING_READ = "create table decoring_read (" +
            "id integer primary key autoincrement, " +
            "objid varchar)";

    private static String name = "searchRecords.db";
    /**
     * Raising this makes onUpgrade run with the stored version as oldVersion.
     */
    private static Integer version = 2;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    //创建数据库时的回调，该方法只会调用一次，第二次会调用onOpen()方法
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建历史记录表
        db.execSQL(CREATE_RECORD);
        //装饰圈浏览记录
        db.execSQL(CREATE_DECORING_READ);
    }

    //数据库版本更新时调用的方法
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // The records table is left as it is; only decoring_read is created.
            case 1:
                db.execSQL(CREATE_DECORING_READ);
                break;
            default:
                break;
        }

    }
}
