package com.jalberen.obj;

import android.content.Context;

import com.jalberen.dict.TApp;
import com.jalberen.util.FileUtil;

/**
 * Settings of this device, kept in the app's preferences.
 */
public class TLocalConfig {
	public String mPhone;
	private Context mContext;

	public TLocalConfig(Context context) {
		mContext = context;
		mPhone = FileUtil.getPreferences(context, TApp.USER_PHONE);
	}

	public void setIsBuy(int mIsBuy) {
		FileUtil.addIntPreferences(mContext, "is_buy", mIsBuy);
	}

	// counts the exams and practices started on this device
	public void useTestCount() {
		int mCount = FileUtil.getIntPreferences(mContext, "test_count");
		FileUtil.addIntPreferences(mContext, "test_count", Math.max(mCount, 0) + 1);
	}
}
