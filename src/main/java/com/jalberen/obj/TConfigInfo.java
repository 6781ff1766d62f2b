package com.jalberen.obj;

public class TConfigInfo {
	//0 科目一, 1 科目四
	public int mKeMu = 0;
	public boolean mIsZang = false;
	// every question query filters on the car type, so one is set from the start
	public String mCarType = "C1";
}
