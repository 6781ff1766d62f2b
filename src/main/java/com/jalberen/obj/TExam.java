/*
 * Holds one exam's code, score, start and end times, type and car code.
 */
package com.jalberen.obj;

/**
 * One row of TExam.
 */
public class TExam {
	public int mID;
	public String mCode;
	public int mScore;
	public String mStartTime;
	public String mEndTime;
	public int mType;
	public String mCarCode;
}
