/*
 * Records which object ids have been viewed in the decoring_read table, by adding, checking and
 * removing rows by objid. Each method opens its own connection from the helper and closes it
 * before returning.
 */
package com.jalnedex.zzx.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DecoRingReadDao {
    private RecordSQLiteOpenHelper helper;
    private final String TABLE_NAME = "decoring_read";

    public DecoRingReadDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);

    }

    /**
     * objid has no unique constraint, so inserting the same id twice adds two rows; hasData still
     * reports true.
     */
    public void insertData(String id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("objid", id);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public boolean hasData(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        //Cursor对象你就当成是一个指向查询结果开始前的游标即可
        Cursor cursor = db.query(TABLE_NAME, null, "objid = ?", new String[]{id}, null, null, null);
        //cursor调用moveToNext向下移动，若返回true，说明有数据；如果返回false，则是没有移动成功，说明没有数据
        boolean ishas = cursor.moveToNext();
        cursor.close();
        //关闭数据库连接
        db.close();

        // True when at least one row matches; false for an id never inserted.
        return ishas;
    }


    /**
     * Removes every row with this objid, including duplicates.
     */
    public void deleteOneData(String data) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE_NAME, "objid = ?", new String[]{data});
        db.close();
    }


    /**
     * A null where-clause deletes all rows, clearing the whole viewed list.
     */
    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
