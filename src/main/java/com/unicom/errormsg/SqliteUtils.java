/*
 * Stores error texts in a SQLite table keyed by integer error code, with message, notice and
 * advice columns. initDatabase must run before clearDB, insertToDB or QueryDB, since they use the
 * database it opens. insertToDB replaces rows whose code already exists. QueryDB copies only the
 * requested columns of the first matching row into a bean.
 */
package com.unicom.errormsg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 本地错误信息表: 错误码, 信息, 提示, 建议
 */
public class SqliteUtils {
	public static final String COLUMN_KEY = "errorkey";
	public static final String COLUMN_MSG = "msg";
	public static final String COLUMN_NOTICE = "notice";
	public static final String COLUMN_ADV = "adv";

	private static final String DB_NAME = "errormsg.db";
	private static final String TABLE_NAME = "errormsg";
	private static final int DB_VERSION = 1;

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public SqliteUtils(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The code is the INTEGER PRIMARY KEY, so a second row with the same code
				// conflicts and, under CONFLICT_REPLACE, overwrites the first.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_KEY + " INTEGER PRIMARY KEY, "
						+ COLUMN_MSG + " TEXT, " + COLUMN_NOTICE + " TEXT, " + COLUMN_ADV + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 打开数据库, 表不存在时创建
	 * @param readOnly 只读 (查询) 为 true, 写入为 false
	 */
	public void initDatabase(boolean readOnly) {
		db = readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase();
	}

	public void clearDB() {
		db.delete(TABLE_NAME, null, null);
	}

	public void insertToDB(ArrayList<ErrorMsgBean> beans) {
		// One transaction per batch: a failure part-way rolls back every insert, because
		// setTransactionSuccessful is then never reached.
		db.beginTransaction();
		try {
			for (ErrorMsgBean bean : beans) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_KEY, bean.getKey());
				values.put(COLUMN_MSG, bean.getMsg());
				values.put(COLUMN_NOTICE, bean.getNotice());
				values.put(COLUMN_ADV, bean.getAdv());
				db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 查询一条错误信息; 没有该记录时返回各字段为默认值 (-1 与空串) 的对象, 不返回 null
	 */
	public ErrorMsgBean QueryDB(String[] columns, String selection, String[] selectionArgs) {
		// Starts as the not-found value, so callers test getKey() == -1.
		ErrorMsgBean bean = new ErrorMsgBean(-1, "", "", "");
		// A string argument such as "4002" still matches the INTEGER column, as SQLite applies
		// numeric affinity when it compares.
		Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				for (String column : columns) {
					// Each requested column is read by name; names other than the four constants
					// are skipped, and their fields keep the defaults.
					int index = cursor.getColumnIndex(column);
					if (COLUMN_KEY.equals(column)) {
						bean.setKey(cursor.getInt(index));
					} else if (COLUMN_MSG.equals(column)) {
						bean.setMsg(cursor.getString(index));
					} else if (COLUMN_NOTICE.equals(column)) {
						bean.setNotice(cursor.getString(index));
					} else if (COLUMN_ADV.equals(column)) {
						bean.setAdv(cursor.getString(index));
					}
				}
			}
		} finally {
			cursor.close();
		}
		return bean;
	}
}
