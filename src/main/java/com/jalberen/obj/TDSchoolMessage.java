package com.jalberen.obj;

/**
 * A school notice: mType "0" text, "1" voice file name, "2" image file name.
 */
public class TDSchoolMessage {
	public String mType;
	public String mContent;
	public String mTime;
}
