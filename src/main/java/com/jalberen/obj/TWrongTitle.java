package com.jalberen.obj;

/**
 * One row of TWrongTitle: a question in the wrong-answer book.
 */
public class TWrongTitle {
	public int mID;
	public int mQuestionID;
	public int mTimes;
	public int mType;
	public String mCarCode;
	public String mMyAnswer;
}
