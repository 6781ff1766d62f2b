/*
 * Reports whether the device has a connected network by asking the context's ConnectivityManager
 * on each call; having no active network counts as not connected.
 */
package com.jalberen.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TGetNetWorkStatus {
	private Context mContext;

	public TGetNetWorkStatus(Context context) {
		mContext = context;
	}

	// true when a network is connected
	public boolean checkNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
