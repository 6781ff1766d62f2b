/*
 * A question as a plain record. TDBHelper fills each public field from the column of the same
 * name, so these names must match the columns. Each text has a Zang twin holding its Tibetan form.
 */
package com.jalberen.obj;

/**
 * One row of TTestBank: a question.
 */
public class TTestBank {
	public int mID;
	public int mType;
	public String mQName;
	public String mQNameZang;
	public String mC1Name;
	public String mC1NameZang;
	public String mC2Name;
	public String mC2NameZang;
	public String mC3Name;
	public String mC3NameZang;
	public String mC4Name;
	public String mC4NameZang;
	public String mAnswerName;
	public String mImage;
	public String mVoice;
	public int mContentType;
	public String mRange;
	public byte[] mImageContent;
	public byte[] mVoiceContnent;
	public int mIsTest;
}
