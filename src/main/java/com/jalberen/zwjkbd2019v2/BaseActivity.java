/*
 * Common base for the app's screens. Each activity registers with TApplication on create and calls
 * finishActivity on destroy. Resume and pause are reported to Umeng analytics only when the
 * network check passes. A shared Handler passes each message first to the RecMsgFromHandler hook,
 * then shows a no-network dialog for StartActivity_NetStatusError. Horizontal flings on a view
 * given to DoInitGesture become OnGestureLeft or OnGestureRight calls, and TBackClick routes
 * title-bar clicks to onBackPressed so subclass overrides run.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalberen.dict.THandlerDict;
import com.jalberen.event.TGetNetWorkStatus;
import com.jalberen.util.TCommon;

public class BaseActivity extends Activity implements View.OnTouchListener {
	// Handler
	protected Handler mHandler = new Handler() {
		// The subclass hook runs before the null check, so overrides see the message first.
		// BaseActivity_FinishActivity matches here but takes no action.
		public void handleMessage(Message msg) {
			RecMsgFromHandler(msg);
			if (msg != null) {
				if (msg.what == THandlerDict.BaseActivity_FinishActivity) {
				} else if (msg.what == THandlerDict.StartActivity_NetStatusError) {
					ShowNetWorkStatus();
				}
			}
		}
	};
 

	// 手势
	private GestureDetector mGestureDetector = null;
	/**
	 * Minimum horizontal travel in pixels for a fling to count; checked together with minVelocity
	 * in onFling.
	 */
	private int verticalMinDistance = 80;
	private int minVelocity = 10;
	private boolean mFlag=true;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		try{
		if (GetNetWorkStatus()) {
			MobclickAgent.onResume(this);
		}
		}catch(Exception er){}
	}
	

	/**
	 * Converts dp to pixels, rounding to nearest. Density 2.0 with 10dp gives 20.5, truncated to
	 * 20. Density 1.5 with 15dp gives 23.
	 */
	public int dip2px( float dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
		if (GetNetWorkStatus()) {
			MobclickAgent.onPause(this);
		}
		}catch(Exception er){}
	}



	/**
	 * Returns false when mID is in the fixed table and true for any other id; 460 gives false, 461
	 * gives true.
	 */
	public boolean isInCollec(int mID){
		boolean mR=false;
		int[] dataArr={460,861,1751,1752,1761,1775,1809,1816,1825,1833,1836,1839,1855,1863,2077,2085,2147,2211,2240,2241};
		for (int data:dataArr){
			if (data==mID){
				return mR;
			}
		}
		mR=true;
		return mR;
	}
    
	/**
	 * Same rule as isInCollec over a shorter table: 253 gives false, 254 gives true.
	 */
	public boolean isInCollecVoice(int mID){
		boolean mR=false;
		int[] dataArr={253,1716,1743,2022,2041};
		for (int data:dataArr){
			if (data==mID){
				return mR;
			}
		}
		mR=true;
		return mR;
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Counterpart of the addActivity call made in onCreate.
		TApplication.getInstance().finishActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCommon.DoCloseStatusBar(this);
		TApplication.getInstance().addActivity(this);// 管理Activity
	}

	public boolean GetNetWorkStatus() {
		TGetNetWorkStatus mStatus = new TGetNetWorkStatus(this);
		return mStatus.checkNetworkInfo();
	}

	private void ShowNetWorkStatus() {
		try {
			// Both buttons call finishAllActivity, so either choice ends the same way.
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("无网络")
					.setMessage("未检测到网络,部分题库需要通过网络请求,请先连接网络")
					.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									TApplication.getInstance()
									.finishAllActivity();
								}
							})
					.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									TApplication.getInstance()
									.finishAllActivity();
								}
							}).show();
		} catch (Exception er) {
		}
	}

 
	protected void RecMsgFromHandler(Message msg) {
	}

	protected void StartLoopThread() {
	}

	protected void StopLoopThread() {
	}

	// ------------------------------手势操作------------------------------//
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Slope dy/dx of the fling; a value of |k| under 0.5 means mostly horizontal.
				// Example: a fling from (300,100) to (150,140) travels 150 > 80 with k about
				// -0.27, so with |velocityX| above 10 OnGestureLeft fires.
				float k = (e2.getY() - e1.getY())
						/ (e2.getX() - e1.getX());
				if (e1.getX() - e2.getX() > verticalMinDistance
						&& Math.abs(velocityX) > minVelocity) {
					// 向左手势
					if (Math.abs(k) < 0.5) {
						OnGestureLeft();
					}
				} else if (e2.getX() - e1.getX() > verticalMinDistance
						&& Math.abs(velocityX) > minVelocity) {
					// 向右手势
					if (Math.abs(k) < 0.5) {
						OnGestureRight();
					}
				} else if (e1.getY() - e2.getY() > 20
						&& Math.abs(velocityY) > 10) {
					// 向上手势，不处理
				} else if (e2.getY() - e1.getY() > 20
						&& Math.abs(velocityY) > 10) {
					// 向下手势，不处理
				}
			} catch (Exception e) {
			}

			// Returning false leaves the fling unconsumed.
			return false;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// The detector stays null until DoInitGesture runs, so touches before that are
			// ignored.
			if (mGestureDetector != null) {
				mGestureDetector.onTouchEvent(event);
			}
		} catch (Exception e) {
		}
		// Returning false lets the view handle the touch as well. Only because DoInitGesture makes
		// the view long-clickable does it accept the down event, so later move and up events keep
		// arriving here.
		return false;
	}

	protected void DoInitGesture(Context c, View view) {
		// 创建手势
		mGestureDetector = new GestureDetector(c, new LearnGestureListener());

		view.setOnTouchListener(this);
		view.setLongClickable(true);
	}

	protected void OnGestureLeft() {
	}

	protected void OnGestureRight() {
	}

	// ------------------------------手势------------------------------//

	
	
	protected class TBackClick implements View.OnClickListener {
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
