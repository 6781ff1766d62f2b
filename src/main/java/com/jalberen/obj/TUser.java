/*
 * A plain holder of a user's phone, name, download, check and status values.
 */
package com.jalberen.obj;

/**
 * One row of TUser.
 */
public class TUser {
	public int mID;
	public String mPhoneNum;
	public String mName;
	public int mDownloadCount;
	public int mIsFinishDownload;
	public int mIsCheck;
	public int mStatus;
	public String mMac;
}
