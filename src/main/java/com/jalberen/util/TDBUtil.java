/*
 * Opens or creates the SQLite file ksdb under a fixed app data path when constructed, and exposes
 * it as sld. ExecNoReturn runs statements that return no rows, and closeDatabase closes the file.
 * Errors from opening, executing or closing are printed and swallowed, so after a failed open sld
 * stays null and the later calls do nothing.
 */
package com.jalberen.util;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class TDBUtil {
	public SQLiteDatabase sld = null;

	public TDBUtil() {
		try {
			createOrOpenDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createOrOpenDatabase() throws Exception {
		// The path is built by hand from the package name instead of being asked of a Context.
		sld = SQLiteDatabase.openOrCreateDatabase("/data/data"
				+ File.separator + "com.jalberen.zwjkbd2019v2" + File.separator + "database"
				+ File.separator + "ksdb", null);
	}

	public void ExecNoReturn(String sql) throws Exception {
		try {
			// A null sld, left by a failed open, makes this call do nothing.
			if (sld != null) {
				sld.execSQL(sql);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		}
	}

	public void closeDatabase() throws Exception {
		try {
			if (sld != null) {
				sld.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
