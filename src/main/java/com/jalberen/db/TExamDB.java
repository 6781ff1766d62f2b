/*
 * Stores and reads mock-exam records in the TExam table, which other code finds by the exam code
 * mCode. DoAdd and DoUpdate use bound parameters, and the list and lookup methods map rows to
 * objects through TDBHelper. All methods swallow exceptions, so reads return null on failure.
 */
package com.jalberen.db;

import android.database.DatabaseUtils;

import com.jalberen.dict.TApp;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TExam;
import com.jalberen.util.TDBHelper;

import java.util.List;

public class TExamDB {
    public static void DoAdd(TExam mInfo) {
        try {
            String mSQL = "insert into TExam(mCode,mScore,mStartTime,mEndTime,mType,mCarCode) values (?,?,?,?,?,?)";
            // SQLite generates the row's mID, and it is not written back into mInfo.
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mCode, mInfo.mScore, mInfo.mStartTime, mInfo.mEndTime, mInfo.mType, mInfo.mCarCode});
        } catch (Exception e) {
        }
    }

    public static void DoUpdate(TExam mInfo) {
        try {
            // The update matches on mCode, so every row sharing that code is rewritten; mCode
            // itself is set to its own value.
            String mSQL = "update TExam set mCode=?,mScore=?,mStartTime=?,mEndTime=?,mType=?,mCarCode=? where mCode=?";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mCode, mInfo.mScore, mInfo.mStartTime, mInfo.mEndTime, mInfo.mType, mInfo.mCarCode, mInfo.mCode});
        } catch (Exception e) {

        }
    }

    public static List<TExam> DoGetExamDB(int mType) {
        List<TExam> mList = null;
        try {
            String mSQL = "select * from TExam where mType='" + mType + "' order by mID desc";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, TExam.class);
        } catch (Exception e) {

        }
        return mList;
    }

    public static void DoClearDB(int mType) {
        try {
            // Answer records are deleted first, because their subquery finds the exam codes
            // through TExam rows that the next statement removes.
            String mSQL = "delete from TExamWater where mExamCode in (select mCode from TExam where mType='" + mType + "')";
            TApp.mApp.GetDBUtil().ExecNoReturn(mSQL);

            mSQL = "delete from TExam where mType='" + mType + "'";
            TApp.mApp.GetDBUtil().ExecNoReturn(mSQL);

        } catch (Exception e) {

        }
    }

    public static TExam DoGetExamByCode(String mCode) {
        TExam mList = null;
        try {
            // sqlEscapeString quotes the code, and the newest row comes first when several rows
            // share it.
            String mSQL = "select * from TExam where mCode=" + DatabaseUtils.sqlEscapeString(mCode) + " order by mID desc";
            mList = (TExam) TDBHelper.sql2VO(TApp.mApp.GetDBUtil().sld, mSQL, TExam.class);
        } catch (Exception e) {

        }
        return mList;
    }

    public static List<MyInteger> GetExamQuestion(String mSQL) {
        List<MyInteger> mList = null;
        try {

            // The caller supplies the whole query, and it runs unchanged.
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, MyInteger.class);
        } catch (Exception e) {

        }
        return mList;
    }
}
