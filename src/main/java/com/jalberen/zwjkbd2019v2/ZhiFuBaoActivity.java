/*
 * Shows a purchase page in a WebView: setup fills the title bar, then loads a server page only
 * when the network check passes, identifying the device by serial and stored phone number.
 * Pressing back sets PayActivity.fromPay to 1 before the slide-out animation.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalberen.control.NetThread;
import com.jalberen.dict.TApp;
import com.jalberen.util.DeviceUtils;

public class ZhiFuBaoActivity extends BaseActivity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The flag is static, so it stays set after this activity closes.
		PayActivity.fromPay = 1;
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticecontent);
		DoInit();
	}
	private void DoInit()
	{
		try {

			findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
			findViewById(R.id.zang).setVisibility(View.GONE);
			TextView txt = (TextView)findViewById(R.id.appname);
			txt.setText("支付宝购买");
			// Without network the WebView stays blank, but gesture setup below still runs.
			if (GetNetWorkStatus()) {
				WebView wb = (WebView) findViewById(R.id.wb2);
				wb.getSettings().setJavaScriptEnabled(true);
				
				wb.setWebViewClient(new webViewClient ());
				wb.loadUrl(NetThread.serverUrl + "/zhifubao/defaultPage2.aspx?mac="+ DeviceUtils.getSerial(this) +"&phone="+  TApp.mApp.mLocalConfig.mPhone	);
			}
			DoInitGesture(this, findViewById(R.id.wb2));
		} catch (Exception e) {
		}
	}
	// Keeps link navigation inside the WebView.
	class  webViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView this method already handled the load.
			view.loadUrl(url);
			return true;
		}
	}
}
