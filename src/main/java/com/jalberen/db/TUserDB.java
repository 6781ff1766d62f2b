/*
 * Keeps the local user record in TUser. DoAdd inserts a row and then copies its generated mID into
 * the app-wide user object from TApp; DoUpdate matches rows by mID and so relies on that value.
 * DoGetUserDB returns the most recently inserted row, or null when the table is empty or the read
 * fails.
 */
package com.jalberen.db;

import android.database.Cursor;

import com.jalberen.dict.TApp;
import com.jalberen.obj.TUser;
import com.jalberen.util.TDBHelper;

import java.util.List;

public class TUserDB {
    public static void DoAdd(TUser mInfo) {
        try {
            String mSQL = "insert into TUser(mPhoneNum,mName,mDownloadCount,mIsFinishDownload,mIsCheck,mStatus,mMac) values (?,?,?,?,?,?,?)";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mPhoneNum, mInfo.mName, mInfo.mDownloadCount, mInfo.mIsFinishDownload, mInfo.mIsCheck, mInfo.mStatus, mInfo.mMac});

            // Reads back the row with the highest mID, which is the row just inserted, because
            // execSQL returns no generated ID.
            mSQL = "select * from TUser order by mID desc limit 0,1";
            Cursor mCursor = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            if (mCursor != null) {
                mCursor.moveToNext();
                // The ID goes to the object from TApp.mApp.GetUser(), not to mInfo, unless they
                // are the same object.
                TApp.mApp.GetUser().mID = mCursor.getInt(mCursor.getColumnIndex("mID"));
                mCursor.close();
            }
        } catch (Exception e) {

        }
    }

    public static void DoUpdate(TUser mInfo) {
        try {
            String mSQL = "update TUser set mPhoneNum=?,mName=?,mDownloadCount=?,mIsFinishDownload=?,mIsCheck=?,mStatus=?,mMac=? where mID=?";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mPhoneNum, mInfo.mName, mInfo.mDownloadCount, mInfo.mIsFinishDownload, mInfo.mIsCheck, mInfo.mStatus, mInfo.mMac, mInfo.mID});
        } catch (Exception e) {

        }
    }

    public static void DoClear() {
        try {
            String mSQL = "delete from TUser";
            TApp.mApp.GetDBUtil().ExecNoReturn(mSQL);
        } catch (Exception e) {

        }
    }

    public static TUser DoGetUserDB() {
        List<TUser> mList = null;
        try {
            // Rows are sorted newest first, so get(0) below is the latest row.
            String mSQL = "select * from TUser order by mID desc";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, TUser.class);
        } catch (Exception e) {

        }
        if (mList == null || mList.size() == 0) {
            return null;
        } else {
            return mList.get(0);
        }
    }
}
