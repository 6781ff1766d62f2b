// Stand-in for the Baidu ad SDK, which can't be had here: no ad is ever available.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	public static void setAppSid(Context context, String appSid) {
	}

	// the banner asks for an ad as soon as it has a listener; none is available
	public void setListener(AdViewListener listener) {
		listener.onAdFailed("no ad");
	}
}
