// Stand-in for the Baidu ad SDK, which can't be had here: no ad is ever available.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();

	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdFailed(String reason);

	void onAdClose(JSONObject info);

	void onAdClick(JSONObject info);
}
