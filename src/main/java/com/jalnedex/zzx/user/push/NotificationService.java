/*
 * Keeps one SQLiteOpenHelper for the whole process, created on first use, and adds each saved
 * notification as one new row. The database file and table are created on the first
 * getWritableDatabase call. The helper keeps only the application context, so the context passed
 * first is not held.
 */
package com.jalnedex.zzx.user.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存已展示的推送通知（本地 SQLite 表 notification）。
 */
public class NotificationService {

	private static NotificationService sInstance;
	private final SQLiteOpenHelper mHelper;

	private NotificationService(Context context) {
		mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "XGNotification.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// id numbers the rows itself, so saving the same msg_id twice gives two rows.
				db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, title TEXT,"
						+ " content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT)");
			}

			// The version is 1, so nothing runs here until that number is raised.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized NotificationService getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NotificationService(context);
		}
		return sInstance;
	}

	public void save(XGNotification notification) {
		ContentValues values = new ContentValues();
		values.put("msg_id", notification.getMsg_id());
		values.put("title", notification.getTitle());
		values.put("content", notification.getContent());
		values.put("activity", notification.getActivity());
		values.put("notificationActionType", notification.getNotificationActionType());
		values.put("update_time", notification.getUpdate_time());
		// The insert runs on the calling thread, and insert returns -1 on failure instead of
		// throwing.
		mHelper.getWritableDatabase().insert("notification", null, values);
	}
}
