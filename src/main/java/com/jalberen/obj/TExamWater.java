package com.jalberen.obj;

/**
 * One row of TExamWater: an answer within an exam.
 */
public class TExamWater {
	public int mID;
	public String mExamCode;
	public String mMyAnswer;
	public int mQuestionID;
	public String mRightAnswer;
	public int mIsRight;
}
