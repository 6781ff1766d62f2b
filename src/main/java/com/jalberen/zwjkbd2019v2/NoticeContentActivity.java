/*
 * Shows one notice page chosen by the "code" extra and titled with the "name" extra. onCreate sets
 * up the title bar first. DoSetContent then puts either a fixed string in the zang TextView or an
 * .htm asset in the wb2 WebView, depending on TApp.mApp.mConfig.mIsZang and the code. The screen
 * closes by the back key or a right swipe, and both slide it out with the same animation pair. The
 * base loop thread is restarted on every resume.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalberen.dict.TApp;
import com.jalberen.util.TSetFontUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NoticeContentActivity extends BaseActivity {
	
	@Override
	protected void onResume() {
		super.onResume();
		// StartLoopThread from BaseActivity runs on each resume, including returns from other
		// screens, not only after onCreate.
		StartLoopThread();
	}
	
	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		// A right swipe is routed through onBackPressed so it closes the screen with the same exit
		// animation as the back key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Has to come after super.onBackPressed(), which finishes the activity; the pair slides
		// this screen out to the right while the previous one comes in from the left.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticecontent);
		Intent intent = getIntent();
		String mCode = intent.getStringExtra("code");
		String mName = intent.getStringExtra("name");
		// DoInit runs before DoSetContent, and DoSetContent swallows its own exceptions, so the
		// back button is wired whatever the content step does.
		DoInit(mName);
		DoSetContent(mCode);
	}

	private void DoSetContent(String mCode) {
		try {
			String mPath = "file:///android_asset/doc/";
			TextView mView = findViewById(R.id.zang);
			// Under mIsZang a null code still gets through the path concatenation but throws at
			// the first equals call; the outer catch swallows it and leaves the views as the
			// layout set them.
			if (TApp.mApp.mConfig.mIsZang) {
				mPath += "zang/" + mCode + ".htm";
				// Tibetan text is shown directly for a few notice codes, the Tibetan page for others
				String mZang = "";
				if(mCode.equals("020")){
					mZang = "\u0f66\u0fa4\u0fb1\u0f72\u0f62\u0f0b\u0f56\u0f4f\u0f44\u0f0b\u0f60\u0f42\u0fb2\u0f7c\u0f66\u0f9f\u0f44\u0f66\u0f0b\u0f63\u0f9f\u0f62\u0f0b\u0f63\u0f7c\u0f0b18\u0f61\u0f72\u0f53\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f54\u0f7c\u0f60\u0f72\u0f0b\u0f61\u0f53\u0f0b\u0f63\u0f42\u0f0b\u0f46\u0f0b\u0f5a\u0f44\u0f0b\u0f56\u0f0b\u0f63\u0f0b\u0f53\u0f74\u0f66\u0f0b\u0f54\u0f0b\u0f51\u0f44\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f54\u0f0d  \u0f50\u0f7c\u0f0b\u0f56\u0f40\u0f7c\u0f51\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f50\u0f44\u0f0b\u0f63\u0f42\u0f0b\u0f60\u0f41\u0fb1\u0f7a\u0f62\u0f0b\u0f51\u0f44\u0f0b\u0f51\u0f7a\u0f60\u0f72\u0f0b\u0f63\u0f95\u0f42\u0f66\u0f0b\u0f54\u0f62\u0f0b\u0f56\u0f62\u0f92\u0fb1\u0f56\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f51\u0f54\u0f62\u0f0b\u0f58\u0f0b\u0f60\u0f41\u0fb1\u0f7a\u0f62\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f0d \u0f62\u0f92\u0fb1\u0f56\u0f0b\u0f63\u0f97\u0f7c\u0f44\u0f66\u0f0b\u0f51\u0f40\u0f62\u0f0b\u0f54\u0f7c\u0f0b\u0f61\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f9f\u0f7c\u0f51\u0f0b\u0f51\u0f54\u0f62\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f0b\u0f66\u0f7c\u0f42\u0f66\u0f0d";
				}else if(mCode.equals("022")){
					mZang = "\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f62\u0f9f\u0f42\u0f0b\u0f51\u0f54\u0fb1\u0f51\u0f0d  \u0f62\u0fa3\u0f60\u0f72\u0f0b\u0f50\u0f7c\u0f66\u0f0b\u0f64\u0f74\u0f42\u0f66\u0f0b \u0f58\u0f72\u0f42\u0f0b\u0f42\u0f72\u0f0b\u0f58\u0f50\u0f7c\u0f44\u0f0b\u0f64\u0f74\u0f42\u0f66\u0f0d \u0f5a\u0f7c\u0f66\u0f0b\u0f60\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f53\u0f74\u0f66\u0f0b\u0f54\u0f0d \u0f62\u0f90\u0f44\u0f0b\u0f54\u0f0d \u0f63\u0f42\u0f0b\u0f54\u0f0d \u0f63\u0f74\u0f66\u0f0d \u0f58\u0f47\u0f72\u0f44\u0f0b\u0f54\u0f0d \u0f58\u0f72\u0f0b\u0f42\u0f5e\u0f53\u0f0b\u0f42\u0fb1\u0f72\u0f0b\u0f5a\u0f56\u0f0b\u0f56\u0fb1\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d      606      \u0f51\u0f7c\u0f58   899  ";
 				}else if(mCode.equals("023")){
 					mZang = "\u0f5a\u0f53\u0f0b\u0f54\u0f0b\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f0b\u2192 \u0f62\u0fb3\u0f44\u0f66\u0f0b\u0f60\u0f41\u0f7c\u0f62\u0f0b\u0f41\u0f0b\u0f63\u0f7c\u0f0b\u0f56\u0f66\u0f92\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f51\u0f44\u0f0b\u0f0d \u0f42\u0f5e\u0f7c\u0f42\u0f66\u0f0b\u0f55\u0fb1\u0f7c\u0f42\u0f66\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f58\u0f5a\u0f58\u0f66\u0f0b\u0f56\u0f5e\u0f42\u0f0b\u0f66\u0f9f\u0f7a\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0b\u0f42\u0fb1\u0f72\u0f0b\u0f62\u0fb3\u0f44\u0f66\u0f0b\u0f60\u0f41\u0f7c\u0f62\u0f0b\u0f60\u0f47\u0f7c\u0f42\u0f0b\u0f51\u0f44\u0f0b\u0f42\u0fb1\u0f7a\u0f53\u0f0b\u0f60\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f66\u0f0b\u0f0d \u0f51\u0fb2\u0f44\u0f0b\u0f5f\u0f74\u0f62\u0f0b\u0f50\u0f7c\u0f63\u0f0b\u0f51\u0f40\u0fb1\u0f7c\u0f42\u0f0b, \u0f63\u0f58\u0f0b\u0f41\u0f0b\u2192 5 \u2192 S \u0f60\u0f41\u0fb1\u0f7c\u0f42\u0f0b5 \u0f60\u0f51\u0f7a\u0f58\u0f66\u0f0b\u0f58\u0f5a\u0f53\u0f0b\u0f58\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u2192 \u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0b\u0f0d \u0f53\u0f44\u0f0b\u0f5a\u0f53\u0f0b\u0f51\u0f74\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f0d";
				}else if(mCode.equals("025")){
					mZang = "A \u0f51\u0f44\u0f0b\u0f56\u0f66\u0fb3\u0f56\u0f0b\u0f5a\u0f53\u0f0b\u0f5a\u0f44\u0f0b\u0f58\u0f0b\u0f44\u0f7a\u0f66\u0f0b\u0f54\u0f62\u0f0b\u0f51\u0f74\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f51\u0f74\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f44\u0f0b\u0f49\u0f72\u0f51\u0f0b\u0f51\u0f44\u0f0b\u0f0d \u0f42\u0f5e\u0f53\u0f0b\u0f42\u0fb1\u0f72\u0f66\u0f0b\u0f5a\u0f56\u0f0b\u0f51\u0f74\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d \u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f0d\u0f41\u0f0b\u0f56\u0f0b\u0f0d \u0f51\u0f54\u0f7a\u0f62\u0f0b\u0f53\u0f0b\u0f0d \u0f41\u0f0b\u0f54\u0f62\u0f0b\u0f60\u0f41\u0fb1\u0f7a\u0f62\u0f0b\u0f51\u0f44\u0f0b\u0f0d \u0f66\u0f90\u0f74\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f46\u0f66\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f62\u0f60\u0f72\u0f0b\u0f62\u0f7a\u0f51\u0f0b\u0f0d";
				}
				
				// The empty string marks "no fixed text". GONE removes the TextView from the
				// layout entirely, so it takes no space above the WebView.
				if(mZang.equals("")){
					mView.setVisibility(View.GONE);
					((WebView)findViewById(R.id.wb2)).loadUrl(mPath);
				}else{
					// The font is applied before the text, at size 28; in this case wb2 gets no
					// URL, and mPath is built but not loaded.
					TSetFontUtil.SetZangFont(mView, this, 28);
					mView.setText(mZang);
				}
			} else {
				// Outside mIsZang the fixed strings are never considered: the TextView is always
				// hidden and the page is doc/<code>.htm.
				mView.setVisibility(View.GONE);
				mPath += mCode + ".htm";
				WebView web = findViewById(R.id.wb2);
				web.loadUrl(mPath);
			}
			// Gestures are attached to wb2 after either branch has chosen the content, provided
			// nothing above threw.
			DoInitGesture(this,findViewById(R.id.wb2));
		} catch (Exception e) {

		}
	}

	/**
	 * Reads a whole asset as text. readLine drops line terminators, so a file holding "a\nb"
	 * yields "ab". Returns the empty string if the asset can't be opened or read, and prints both
	 * the path and the full content to standard output.
	 */
	private String GetAssetText(String mPath) {
		String mRes = "";
		try {
			System.out.println("mPath=" + mPath);
			try {
				AssetManager assetManager = getAssets();
				InputStream inputStream = assetManager.open(mPath);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						inputStream));
				String line;
				StringBuffer buffer = new StringBuffer();
				while ((line = br.readLine()) != null) {
					buffer.append(line);
				}
				mRes = buffer.toString();
				System.out.println("mRes=" + mRes);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {

		}
		return mRes;
	}

	/**
	 * Wires the back button and titles the bar with the name at size 22, passing an empty second
	 * text. Under mIsZang the back button also gets the zang font at size 18 and a fixed label.
	 */
	private void DoInit(String name) {
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		TSetFontUtil.setFontsAuto(this, findViewById(R.id.appname), name, "", TApp.mApp.mConfig.mIsZang, 22);
		if(TApp.mApp.mConfig.mIsZang){
			TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button), this, 18);
			((TextView)findViewById(R.id.titlebar_left_button)).setText("\u0f66\u0f94\u0f7c\u0f53\u0f0b\u0f58");
		}
	}
}
