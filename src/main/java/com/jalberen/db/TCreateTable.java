/*
 * Defines the SQLite schema for the five tables the app uses and offers a wipe of all their rows.
 * CreateDBTables runs each create statement in turn on the shared handle from TApp. Every
 * statement uses if not exists, so calling it on each start leaves existing tables and data
 * untouched, but it also never adds columns to an older table. Each create catches its own
 * exception, so one failing table does not stop the rest.
 */
package com.jalberen.db;

import com.jalberen.dict.TApp;

public class TCreateTable {

    public void CreateDBTables() {
        CreateExamTable();
        CreateExamWaterTable();
        CreateTTestBankTable();
        CreateUserTable();
        CreateTWrongTitleTable();
    }

    public void CreateExamTable() {
        // mCode is the key that answer records point to through TExamWater.mExamCode, while mID is
        // generated by SQLite.
        String mSQL = "create table if not exists TExam (mID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "mCode Text," +
                "mScore Integer," +
                "mStartTime Text," +
                "mEndTime Text," +
                "mType Integer," +
                "mCarCode Text);";
        try {
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void CreateExamWaterTable() {
        // mIsRight holds 1 for right and 0 for wrong; rows with -1 are the ones GetUndoCount
        // counts.
        String mSQL = "create table if not exists TExamWater (mID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "mExamCode Text," +
                "mMyAnswer Text," +
                "mQuestionID Integer," +
                "mRightAnswer Text," +
                "mIsRight Integer" +
                ");";
        try {
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 创建题库表
     */
    public void CreateTTestBankTable() {
        // mID has no primary key or autoincrement, so callers supply the question ID and the
        // schema does not stop two rows from sharing one. Column names, including mVoiceContnent,
        // must match the strings TTestBankDB uses.
        String mSQL = "create table if not exists TTestBank (" +
                "mID INTEGER," +
                "mType Integer," +
                "mQName Text," +
                "mQNameZang Text," +
                "mC1Name Text," +
                "mC1NameZang Text," +
                "mC2Name Text," +
                "mC2NameZang Text," +
                "mC3Name Text," +
                "mC3NameZang Text," +
                "mC4Name Text," +
                "mC4NameZang Text," +
                "mAnswerName Text," +
                "mImage Text," +
                "mVoice Text," +
                "mContentType Integer," +
                "mRange Text," +
                "mImageContent blob," + //存储数据库题目图片内容
                "mVoiceContnent blob,"
                + "mIsTest Integer" +
                ");";
        try {
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void CreateUserTable() {
        String mSQL = "create table if not exists TUser (" +
                "mID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "mPhoneNum Text," +
                "mName Text," +
                "mDownloadCount Integer," +
                "mIsFinishDownload Integer," +
                "mIsCheck Integer," +
                "mStatus Integer," +
                "mMac Text" +
                ");";
        try {
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void CreateTWrongTitleTable() {
        String mSQL = "create table if not exists TWrongTitle (" +
                "mID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "mQuestionID Integer," +
                "mTimes Integer," +
                "mType Integer," +
                "mCarCode Text," +
                "mMyAnswer Text" +
                ");";
        try {
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Deletes rows but keeps the tables; because of AUTOINCREMENT, SQLite keeps its sequence, so
     * new rows do not reuse old mID values.
     */
    public static void DoClearDB() {
        try {
            // All deletes share one try block with no transaction: if one fails, the tables after
            // it keep their rows and the earlier deletes stay done.
            String mSQL = "delete from TExam";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);

            mSQL = "delete from TExamWater";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);

            mSQL = "delete from TTestBank";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);

            mSQL = "delete from TUser";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);

            mSQL = "delete from TWrongTitle";
            TApp.mApp.GetDBUtil().sld.execSQL(mSQL);
        } catch (Exception e) {
        }
    }
}
