/*
 * Runs a raw SQL query and builds one object per row by reflection, matching each column to the
 * public field of the same name. sql2VO builds the whole list and keeps only the first row, or
 * null when there are no rows.
 */
package com.jalberen.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps query rows onto objects: each column fills the public field of the same name.
 */
public class TDBHelper {

	public static Object sql2VO(SQLiteDatabase db, String sql, Class mClass) throws Exception {
		List mList = sql2VOList(db, sql, mClass);
		return mList.size() > 0 ? mList.get(0) : null;
	}

	public static <T> List<T> sql2VOList(SQLiteDatabase db, String sql, Class<T> mClass) throws Exception {
		List<T> mList = new ArrayList<T>();
		Cursor c = db.rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				// The class needs a public no-argument constructor, since each row starts from a
				// fresh instance.
				T mInfo = mClass.newInstance();
				for (int i = 0; i < c.getColumnCount(); i++) {
					Field f;
					try {
						// A column with no matching public field is skipped, so a query may return
						// extra columns.
						f = mClass.getField(c.getColumnName(i));
					} catch (NoSuchFieldException e) {
						continue;
					}
					// A NULL column leaves the field at its default, 0 or null.
					if (c.isNull(i)) {
						continue;
					}
					// An int field reads an integer and a byte[] field reads a blob; any other
					// field is set from the column's text, so it must accept a String.
					if (f.getType() == int.class) {
						f.setInt(mInfo, c.getInt(i));
					} else if (f.getType() == byte[].class) {
						f.set(mInfo, c.getBlob(i));
					} else {
						f.set(mInfo, c.getString(i));
					}
				}
				mList.add(mInfo);
			}
		} finally {
			// The cursor is closed even when reflection throws partway through.
			c.close();
		}
		return mList;
	}
}
