/*
 * Writes and reads questions in TTestBank. DoAdd encrypts the two question-text fields with TDES
 * before inserting, then stores the image and voice blobs through a second update keyed on mID.
 * The three-argument DoLoadById reverses the encryption, while the one-argument overload returns
 * the text as stored. GetImage and GetVoice each fetch a single blob column, and failures are
 * swallowed and show up as null results.
 */
package com.jalberen.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.jalberen.dict.TApp;
import com.jalberen.obj.TTestBank;
import com.jalberen.util.TDBHelper;
import com.jalberen.util.TDES;

import java.util.Hashtable;

public class TTestBankDB {
    public static Hashtable mQuestionTable = new Hashtable();
    public static Hashtable mQuestionZangTable = new Hashtable();

    public static void DoAdd(TTestBank mInfo) {
        try {
            // Encryption overwrites the fields of the caller's object, so after the call mInfo
            // holds ciphertext, and passing the same object to DoAdd again would encrypt it twice.
            // The choice and answer fields are stored as given.
            mInfo.mQName = TDES.Encrypt(mInfo.mQName, "jiakaodb");
            mInfo.mQNameZang = TDES.Encrypt(mInfo.mQNameZang, "jiakaodb");
            String mSQL = "insert into TTestBank(mID,mType,mImage,mVoice,mContentType,mRange,mIsTest,mC1Name,mC2Name,mC3Name,mC4Name,mC1NameZang,mC2NameZang,mC3NameZang,mC4NameZang,mAnswerName,mQName,mQNameZang) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            TApp.mApp.GetDBUtil().sld.execSQL(mSQL, new Object[]{
                    mInfo.mID, mInfo.mType, mInfo.mImage, mInfo.mVoice,
                    mInfo.mContentType, mInfo.mRange, mInfo.mIsTest,
                    mInfo.mC1Name, mInfo.mC2Name, mInfo.mC3Name, mInfo.mC4Name,
                    mInfo.mC1NameZang, mInfo.mC2NameZang, mInfo.mC3NameZang, mInfo.mC4NameZang,
                    mInfo.mAnswerName, mInfo.mQName, mInfo.mQNameZang});

            // The blobs are written in a separate update after the insert; since mID is not unique
            // in the schema, every row with this mID receives them.
            ContentValues cv = new ContentValues();
            cv.put("mImageContent", mInfo.mImageContent);
            cv.put("mVoiceContnent", mInfo.mVoiceContnent);
            TApp.mApp.GetDBUtil().sld.update("TTestBank", cv, "mID=?", new String[]{Integer.toString(mInfo.mID)});
        } catch (Exception e) {
        }
    }

    public static void DoUpdate(TTestBank mInfo) {
        try {
            // Only mIsTest changes, and all other columns keep their stored values.
            String mSQL = "update TTestBank set mIsTest='" + mInfo.mIsTest + "' where mID='" + mInfo.mID + "'";
            TApp.mApp.GetDBUtil().ExecNoReturn(mSQL);
        } catch (Exception e) {

        }
    }

    /**
     * 获取数据库中存储的图片
     */
    public static byte[] GetImage(int mID) {
        byte[] bytes = null;
        Cursor c = null;
        try {
            String mSQL = "select mImageContent from TTestBank where mID=" + mID;
            c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            // If no row matches, reading the blob throws; the catch leaves bytes null and the
            // finally block still closes the cursor.
            c.moveToNext();
            bytes = c.getBlob(c.getColumnIndex("mImageContent"));
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytes;
    }

    public static byte[] GetVoice(int mID) {
        byte[] bytes = null;
        Cursor c = null;
        try {
            String mSQL = "select mVoiceContnent from TTestBank where mID=" + mID;
            c = TApp.mApp.GetDBUtil().sld.rawQuery(mSQL, null);
            c.moveToNext();
            bytes = c.getBlob(c.getColumnIndex("mVoiceContnent"));
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytes;
    }

    public static TTestBank DoLoadById(Integer mID, Handler mHandler, int mIsZang) {
        TTestBank mInfo = null;
        try {
            String mSQL = "select * from TTestBank where mID=" + mID;
            // Decryption uses the same key as DoAdd, and any exception while loading or decrypting
            // makes the method return null.
            mInfo = (TTestBank) TDBHelper.sql2VO(TApp.mApp.GetDBUtil().sld, mSQL, TTestBank.class);
            mInfo.mQNameZang = TDES.Decrypt(mInfo.mQNameZang, "jiakaodb");
            mInfo.mQName = TDES.Decrypt(mInfo.mQName, "jiakaodb");
        } catch (Exception e) {
        }
        return mInfo;
    }

    public static TTestBank DoLoadById(Integer mID) {
        TTestBank mInfo = null;
        try {
            String mSQL = "select * from TTestBank where mID=" + mID;
            // Unlike the overload above, this returns the question text still encrypted, as DoAdd
            // stored it.
            mInfo = (TTestBank) TDBHelper.sql2VO(TApp.mApp.GetDBUtil().sld, mSQL, TTestBank.class);
        } catch (Exception e) {
        }
        return mInfo;
    }

}
