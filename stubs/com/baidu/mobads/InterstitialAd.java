// Stand-in for the Baidu ad SDK, which can't be had here: no ad is ever available.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	private InterstitialAdListener mListener;

	public InterstitialAd(Context context, String adPlaceId) {
	}

	public void setListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		if (mListener != null) {
			mListener.onAdFailed("no ad");
		}
	}

	public void showAd(Activity activity) {
	}
}
