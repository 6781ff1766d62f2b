/*
 * Tracks wrongly answered questions in TWrongTitle, keeping one row per question ID with a counter
 * mTimes. DoAdd acts as an upsert: it looks for an existing row for the question and either bumps
 * its counter through DoUpdate or inserts a new row. DoDelete removes a question's row, and
 * DoGetWrongTitleDB lists the rows with the most often missed questions first.
 */
package com.jalberen.db;

import com.jalberen.dict.TApp;
import com.jalberen.obj.TWrongTitle;
import com.jalberen.util.TDBHelper;

import java.util.List;

public class TWrongTitleDB {
    public static void DoAdd(TWrongTitle mInfo) {
        try {
            String mSQL = "select * from TWrongTitle where mQuestionID='" + mInfo.mQuestionID + "'";
            TWrongTitle mTemp = (TWrongTitle) TDBHelper.sql2VO(TApp.mApp.GetDBUtil().sld, mSQL, TWrongTitle.class);
            // On a hit the stored count wins over mInfo.mTimes, so a stored 2 becomes 3, and the
            // new mType and mMyAnswer replace the old values.
            if (mTemp != null && mTemp.mID != 0) {
                mInfo.mID = mTemp.mID;
                mInfo.mTimes = mTemp.mTimes + 1;
                DoUpdate(mInfo);
            } else {
                // A new row takes mTimes from the caller as given, and mCarCode is not written.
                mSQL = "insert into TWrongTitle(mQuestionID,mTimes,mType,mMyAnswer) values (?,?,?,?)";
                TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mQuestionID, mInfo.mTimes, mInfo.mType, mInfo.mMyAnswer});
            }
        } catch (Exception e) {
        }
    }

    public static void DoUpdate(TWrongTitle mInfo) {
        try {
            String mSQL = "update TWrongTitle set mQuestionID=?,mTimes=?,mType=?,mMyAnswer=? where mID=?";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mQuestionID, mInfo.mTimes, mInfo.mType, mInfo.mMyAnswer, mInfo.mID});
        } catch (Exception e) {

        }
    }

    public static void DoDelete(int mQuestionID) {
        try {
            String mSQL = "delete from TWrongTitle where mQuestionID='" + mQuestionID + "'";
            TApp.mApp.GetDBUtil().ExecNoReturn(mSQL);
        } catch (Exception e) {

        }
    }

    public static List<TWrongTitle> DoGetWrongTitleDB() {
        List<TWrongTitle> mList = null;
        try {
            String mSQL = "select * from TWrongTitle  order by mTimes desc";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, TWrongTitle.class);
        } catch (Exception e) {

        }
        return mList;
    }
}
