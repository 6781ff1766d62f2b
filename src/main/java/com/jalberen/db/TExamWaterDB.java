/*
 * Reads and writes per-question answer records in TExamWater, each tied to an exam through
 * mExamCode. mIsRight classifies a record as 1, 0 or -1, and each of the three count methods
 * counts one of these values for a given exam. The list methods return records in insertion order
 * and yield null if the query or mapping throws; the count methods return 0 instead.
 */
package com.jalberen.db;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jalberen.dict.TApp;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TExamWater;
import com.jalberen.util.TDBHelper;

import java.util.List;

public class TExamWaterDB {
    public static void DoAdd(TExamWater mInfo) {
        try {
            String mSQL = "insert into TExamWater(mExamCode,mIsRight,mMyAnswer,mQuestionID,mRightAnswer) values (?,?,?,?,?)";
            // mID is left out so that SQLite assigns it.
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mExamCode, mInfo.mIsRight, mInfo.mMyAnswer, mInfo.mQuestionID, mInfo.mRightAnswer});
        } catch (Exception e) {
        }
    }

    public static void DoUpdate(TExamWater mInfo) {
        try {
            // The update is keyed by mID, so mInfo must come from a row loaded from the table,
            // since DoAdd does not fill that field in.
            String mSQL = "update TExamWater set mExamCode=?,mIsRight=?,mMyAnswer=?,mQuestionID=?,mRightAnswer=? where mID=?";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{mInfo.mExamCode, mInfo.mIsRight, mInfo.mMyAnswer, mInfo.mQuestionID, mInfo.mRightAnswer, mInfo.mID});
        } catch (Exception e) {

        }
    }

    public static List<TExamWater> DoGetExamDB(String mExamCode) {
        List<TExamWater> mList = null;
        try {
            // rowid order is insertion order here, because mID INTEGER PRIMARY KEY is an alias for
            // rowid.
            String mSQL = "select * from TExamWater where mExamCode=" + DatabaseUtils.sqlEscapeString(mExamCode) + " order by rowid";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, TExamWater.class);
        } catch (Exception e) {

        }
        return mList;
    }

    public static List<MyInteger> DoGetExamIDDB(String mExamCode) {
        List<MyInteger> mList = null;
        try {
            // mQuestionID is aliased as mID so the result column carries that name for the
            // MyInteger mapping, and the questions stay in the order they were recorded.
            String mSQL = "select mQuestionID as mID from TExamWater where mExamCode=" + DatabaseUtils.sqlEscapeString(mExamCode) + " order by rowid";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, MyInteger.class);
        } catch (Exception e) {

        }
        return mList;
    }

    public static List<TExamWater> DoGetAllErrorExamDB(String mExamCode) {
        List<TExamWater> mList = null;
        try {
            String mSQL = "select * from TExamWater where mIsRight=0 and mExamCode=" + DatabaseUtils.sqlEscapeString(mExamCode) + " order by mID";
            mList = TDBHelper.sql2VOList(TApp.mApp.GetDBUtil().sld, mSQL, TExamWater.class);
        } catch (Exception e) {

        }
        return mList;
    }

    public static TExamWater DoGetExamWaterByIdDB(String mExamCode, int mID) {
        TExamWater mInfo = null;
        try {
            // The mID argument is a question ID matched against mQuestionID, not the record's own
            // mID.
            String mSQL = "select * from TExamWater where mExamCode=" + DatabaseUtils.sqlEscapeString(mExamCode) + " and mQuestionID='" + mID + "'";
            mInfo = (TExamWater) TDBHelper.sql2VO(TApp.mApp.GetDBUtil().sld, mSQL, TExamWater.class);
        } catch (Exception e) {

        }
        return mInfo;
    }

    public static int GetErrorCount(String mExamCode) {
        int mCount = 0;
        try {
            // The exam code is passed as a bound parameter, so it needs no escaping here.
            String mSQL = "select count(*) from TExamWater where mIsRight=0 and mExamCode=?";
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, new String[]{mExamCode});
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception er) {
            er.toString();
        }
        return mCount;
    }

    public static int GetUndoCount(String mExamCode) {
        int mCount = 0;
        try {
            String mSQL = "select count(*) from TExamWater where mIsRight=-1 and mExamCode=?";
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, new String[]{mExamCode});
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    public static int GetRightCount(String mExamCode) {
        int mCount = 0;
        try {
            String mSQL = "select count(*) from TExamWater where mIsRight=1 and mExamCode=?";
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, new String[]{mExamCode});
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

}
