/*
 * Computes per-type statistics for the question bank and for mock exams by running aggregate SQL
 * on the shared database handle from TApp. The first four methods match TTestBank rows against
 * answer records in TExamWater, where mIsRight 1 is read as right and 0 as wrong. The rest
 * aggregate TExam rows and always skip exams whose mScore is 0. Every method swallows exceptions
 * and returns its local value, which stays 0 unless the query result was already read. The two
 * average methods call GetSimCount as a second query to get their divisor.
 */
package com.jalberen.control;

import android.database.Cursor;

import com.jalberen.dict.TApp;

/**
 * 用于统计数据
 *
 */
public class TStaticControl {

    /**
     * @param mType 取哪个类型的数据
     * @return 题库中该类型的题目总数
     */
    public static int GetTotalCount(int mType) {
        int mCount = 0;
        try {
            //获取词库中，类型为mType的词库的总数
            String mSQL = "select count(*) from TTestBank where mContentType='" + mType + "'";
            // mType is spliced into the SQL as a quoted literal, and SQLite's column affinity lets
            // it compare equal to the Integer column mContentType.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            // count(*) always yields exactly one row, so a single moveToNext puts the cursor on
            // the result.
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /**
     * @param mType 取哪个类型的数据
     * @return 已做过的题目数
     */
    public static int GetDoneCount(int mType) {
        int mCount = 0;
        try {
            //获取已做过的,类型为mType的做过的题总数
            String mSQL = "select count(*) from TTestBank where mID in (select distinct mQuestionID from TExamWater where mIsRight=0 or mIsRight=1) and mContentType='" + mType + "'";
            // A question counts once however many answer records it has, because the subquery
            // takes distinct question IDs; records with mIsRight -1 are left out.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /**
     * @param mType 取哪个类型的数据
     * @return 做对过的题目数
     */
    public static int GetRightCount(int mType) {
        int mCount = 0;
        try {
            //获取做对的,类型为mType的做过的题总数
            String mSQL = "select count(*) from TTestBank where mID in (select distinct mQuestionID from TExamWater where mIsRight=1) and mContentType='" + mType + "'";
            // A question answered right at least once counts here even if it was also answered
            // wrong, so the right and error counts can overlap: a question answered wrong and
            // later right adds 1 to both.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /**
     * @param mType 取哪个类型的数据
     * @return 做错过的题目数
     */
    public static int GetErrorCount(int mType) {
        int mCount = 0;
        try {
            //获取做错的，类型为mType的题总数
            String mSQL = "select count(*) from TTestBank where mID in (select distinct mQuestionID from TExamWater where mIsRight=0) and mContentType='" + mType + "'";
            // Mirrors GetRightCount with mIsRight=0, so a single wrong answer is enough for a
            // question to count.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /********************************模拟考试统计*********************************/


    /**
     * @param mType 取哪个类型的数据
     * @return 有成绩的模拟考试次数
     */
    public static int GetSimCount(int mType) {
        int mCount = 0;
        try {
            //获取类型为mType且有成绩的考试次数
            String mSQL = "select count (*) from TExam where mType='" + mType + "' and mScore!=0";
            // Only exams with a nonzero score count, so an exam saved with score 0 is excluded
            // here and from every score statistic below.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /**
     * @param mType 取哪个类型的数据
     * @return 最高成绩
     */
    public static int GetMaxScore(int mType) {
        int mCount = 0;
        try {
            //获取最好成绩
            String mSQL = "select max(mScore) from TExam where mType='" + mType + "' and mScore!=0";
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }


    /**
     * @param mType 取哪个类型的数据
     * @return 最低成绩
     */
    public static int GetMinScore(int mType) {
        int mCount = 0;
        try {
            //获取最坏成绩
            String mSQL = "select min(mScore) from TExam where mType='" + mType + "' and mScore!=0";
            // Excluding 0 keeps exams saved without a score from always being the minimum.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
            }
        } catch (Exception e) {
        }
        return mCount;
    }


    /**
     * @param mType 取哪个类型的数据
     * @return 平均成绩
     */
    public static int GetAvgeScore(int mType) {
        int mCount = 0;
        try {
            //获取平均成绩
            String mSQL = "select sum(mScore) from TExam where mType='" + mType + "' and mScore!=0";
            // The sum is divided in Java rather than by avg(), and integer division truncates:
            // scores 90 and 85 give 175 / 2 = 87.
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
                // With no scored exams the divisor is 0, the ArithmeticException is caught, and
                // the value already read from the sum column is returned.
                mCount = mCount / GetSimCount(mType);
            }
        } catch (Exception e) {
        }
        return mCount;
    }

    /**
     * @param mType 取哪个类型的数据
     * @return 最近三次考试的平均成绩
     */
    public static int GetLastThreeTimesAvgeScore(int mType) {
        int mCount = 0;
        try {
            //获取最近三次成绩之和
            String mSQL = "select sum(mScore) from (select mScore from TExam where mType='" + mType + "' and mScore!=0 order by mID desc limit 0,3)";
            Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            if (c != null) {
                mCount = c.getInt(0);
                c.close();
                // This truncates like the overall average: 91, 85 and 80 sum to 256, giving 85.
                // With fewer than three exams the sum is divided by their count.
                mCount = mCount / Math.min(3, GetSimCount(mType));
            }
        } catch (Exception e) {
        }
        return mCount;
    }
}
