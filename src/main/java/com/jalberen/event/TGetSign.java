package com.jalberen.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class TGetSign {

	/**
	 * The package's first signing certificate as hex text, or null when it can't be read.
	 */
	public static String getSign(Context context) {
		String mSign = null;
		try {
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo("com.jalberen.zwjkbd2019v2", PackageManager.GET_SIGNATURES);
			Signature signature = packageinfo.signatures[0];
			mSign = signature.toCharsString();
		} catch (Exception e) {
		}
		return mSign;
	}
}
