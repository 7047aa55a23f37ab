/*
 * Keeps search history in SQLite through RecordSQLiteOpenHelper. Each write or check opens the
 * database, runs one statement and closes it. queryData instead leaves the database open, because
 * the returned cursor still reads from it. Inserts do not remove duplicates; hasData lets a caller
 * check first.
 */
package com.jalnedex.zzx.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 搜索历史记录：存放在 records 表的 name 列中，最近的在前。
 */
public class RecordDao {
    private RecordSQLiteOpenHelper helper;
    private final String TABLE_NAME = "records";

    public RecordDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    public void insertData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // A duplicate name is inserted again; nothing here prevents it.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public boolean hasData(String name) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The name is a bound parameter, so quotes inside it need no escaping and the match is
        // exact.
        Cursor cursor = db.query(TABLE_NAME, null, "name = ?", new String[]{name}, null, null, null);
        // True when at least one row matches.
        boolean ishas = cursor.moveToNext();
        cursor.close();
        db.close();
        return ishas;
    }

    /**
     * 返回的游标第一列为 name，调用者读完后不再使用它。
     */
    public Cursor queryData() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The database is not closed here because the returned cursor reads from it. Rows are
        // sorted by id descending.
        return db.query(TABLE_NAME, new String[]{"name"}, null, null, null, null, "id desc");
    }

    public void deleteOneData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row with exactly this name, including duplicates.
        db.delete(TABLE_NAME, "name = ?", new String[]{name});
        db.close();
    }

    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause deletes all rows.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
