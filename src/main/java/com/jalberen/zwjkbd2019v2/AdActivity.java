/*
 * Shows a notice screen with a title-bar back button and a WebView. When the network check passes,
 * the WebView loads TAppConfig.mRemoteAdpUrl with JavaScript on and keeps every followed link
 * inside itself. Going back plays a slide-to-the-right transition.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalberen.dict.TAppConfig;

public class AdActivity extends BaseActivity {


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// TBackClick on the title-bar button also calls this method, so both ways out play the
		// same animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticecontent);
		DoInit();
	}
	
	private void DoInit() {
		try {
			findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
			findViewById(R.id.zang).setVisibility(View.GONE);
			((TextView) findViewById(R.id.appname)).setText("消息通知");
			// Without network the WebView stays empty, but gestures are still attached below.
			if (GetNetWorkStatus()) {
				WebView wv = findViewById(R.id.wb2);
				WebSettings setting = wv.getSettings();
				setting.setJavaScriptEnabled(true);
				wv.setWebViewClient(new webViewClient());
				wv.loadUrl(TAppConfig.mRemoteAdpUrl);
			 
			}
			 DoInitGesture(this, findViewById(R.id.wb2));
		} catch (Exception er) {
		}
	}
	
	/**
	 * Returning true after loading the URL in the same view keeps link navigation inside this
	 * WebView instead of handing it elsewhere.
	 */
	class webViewClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); // 直接在WebView中打开

			return true;
		}
	}
	 
	
	
}
