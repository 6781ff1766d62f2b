/*
 * Shows the contact page in a WebView. When the network check passes, it requests
 * TAppConfig.mRemoteContactusUrl with the school code as the code query parameter. Right after
 * building the screen, it compares the result of TGetSign.getSign with the stored mMySign string
 * and calls TApplication.finishAllActivity on any mismatch. A left fling or the right title-bar
 * button goes back, with a transition sliding in from the right.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalberen.dict.TApp;
import com.jalberen.dict.TAppConfig;
import com.jalberen.event.TGetSign;

public class ContactUsActivity extends BaseActivity {

	/**
	 * DoCheckSign compares this with an exact string equality, so any difference, including letter
	 * case, triggers finishAllActivity.
	 */
	String mMySign="30820243308201aca003020102020453455afa300d06092a864886f70d01010505003065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e6169723020170d3134303430393134333634325a180f32313233313031353134333634325a3065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e61697230819f300d06092a864886f70d010101050003818d00308189028181008ffe464148eaa6bbb7b8582822d457f09db8553522138bb3784bc2750281220834dd140b50f89c466195b843a3c9df03f1f660d52ce7ac4457581a8794d2c354429567086a7feb1902dcaffcb1574811160bb00a7cc28af7e38ca62ae7ff62887e7ae9893de08fb6bc1e33454d7bb489ad76de5f7080a8a4ee8b3a57b11976450203010001300d06092a864886f70d0101050500038181004020618aea3b22e89fabd41ea495d0ad3ec863b99fd376ac5f7a45d44c00036f0507a2b24feed0da038fded0f71e8ff3a8f7fe665870ab32fbaadc1167c79350896d1873958d0b7aec24ca2942247b828f32e604be33f9e59589a359a7be263e57d4526976a858358198a1767d2ea23ecfa51689d8d3e6bf6bbdd7e75255c0cf";	
	
	@Override
	protected void onResume() {
		super.onResume();
		StartLoopThread();
	}

	@Override
	protected void OnGestureLeft() {
		super.OnGestureLeft();
		// On this screen a left fling means back, while the other screens here use right flings.
		onBackPressed();
	}
 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		DoInit();
		// This runs after DoInit, so the page may already be loading when a mismatch closes the
		// screens.
		DoCheckSign();
	}

	/**
	 * 检测签名
	 */
	public void DoCheckSign(){
		String sign=TGetSign.getSign(this);
		if(!sign.equals(mMySign)){
			TApplication.getInstance().finishAllActivity();				
		}
	}
	
	
	private void DoInit() {
		try {
			findViewById(R.id.titlebar_right_button).setOnClickListener(new TBackClick());
			if (GetNetWorkStatus()) {
				WebView wv = findViewById(R.id.wb2);
				// For example, a school code ABC produces the configured URL followed by
				// ?code=ABC.
				wv.loadUrl(TAppConfig.mRemoteContactusUrl + "?code="
						+ TApp.mApp.mDSchoolCode);
			}
			DoInitGesture(this, findViewById(R.id.wb2));
		} catch (Exception er) {
		}
	}
}
