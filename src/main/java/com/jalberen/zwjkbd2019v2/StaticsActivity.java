/*
 * Shows practice statistics for the current subject TApp.mApp.mConfig.mKeMu: done, total, right
 * and error counts, the GetSimCount count, and max, min, average and last-three-times average
 * scores, all taken from TStaticControl. The title comes from the "name" intent extra. The back
 * button or a right swipe closes the screen with the reverse slide animation.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalberen.control.TStaticControl;
import com.jalberen.dict.TApp;
import com.jalberen.util.TSetFontUtil;

public class StaticsActivity extends BaseActivity {
	@Override
	protected void onResume()
	{
		super.onResume();
		StartLoopThread();
	}
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statics);
		Intent intent = getIntent();
		String mName = intent.getStringExtra("name");
		DoInit(mName);
		DoInitGesture(this, findViewById(R.id.root));
	}
	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		onBackPressed();
	}
	private void DoInit(String name)
	{
		// Each label is passed to TSetFontUtil together with an alternative text and mIsZang; the
		// title is given an empty alternative.
		TSetFontUtil.setFontsAuto(this, findViewById(R.id.titlebar_left_button), "返回", "ཕྱིར་ལོག", TApp.mApp.mConfig.mIsZang, 22f);
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		TSetFontUtil.setFontsAuto(this, findViewById(R.id.appname), name, "", TApp.mApp.mConfig.mIsZang, 22f);
		((TextView)findViewById(R.id.tv_done)).setText(TStaticControl.GetDoneCount(TApp.mApp.mConfig.mKeMu)+"道题,总共有"+ TStaticControl.GetTotalCount(TApp.mApp.mConfig.mKeMu)+"道题");
		((TextView)findViewById(R.id.tv_right)).setText(TStaticControl.GetRightCount(TApp.mApp.mConfig.mKeMu)+"道题");
		((TextView)findViewById(R.id.tv_error)).setText(TStaticControl.GetErrorCount(TApp.mApp.mConfig.mKeMu)+"道题");
		((TextView)findViewById(R.id.tv_simcount)).setText(TStaticControl.GetSimCount(TApp.mApp.mConfig.mKeMu)+"次");
		((TextView)findViewById(R.id.tv_max)).setText(TStaticControl.GetMaxScore(TApp.mApp.mConfig.mKeMu)+"分");
		((TextView)findViewById(R.id.tv_min)).setText(TStaticControl.GetMinScore(TApp.mApp.mConfig.mKeMu)+"分");
		((TextView)findViewById(R.id.tv_avge)).setText(TStaticControl.GetAvgeScore(TApp.mApp.mConfig.mKeMu)+"分");
		((TextView)findViewById(R.id.tv_lastthreetimes)).setText(TStaticControl.GetLastThreeTimesAvgeScore(TApp.mApp.mConfig.mKeMu)+"分");
	}
}
