// Stand-in for the GDT ad SDK, which can't be had here: no ad is ever available.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
	private AbstractInterstitialADListener mListener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		mListener = listener;
	}

	public void loadAD() {
		if (mListener != null) {
			mListener.onNoAD(new AdError(5004, "no ad"));
		}
	}

	public void show() {
	}
}
