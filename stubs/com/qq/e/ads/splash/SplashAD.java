// Stand-in for the GDT ad SDK, which can't be had here: no ad is ever available.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
	public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
		listener.onNoAD(new AdError(5004, "no ad"));
	}
}
