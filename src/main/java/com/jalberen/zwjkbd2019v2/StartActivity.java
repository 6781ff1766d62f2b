/*
 * Splash screen that decides on each launch whether to show a GDT splash ad, a Baidu splash ad or
 * none, and then routes the user. onCreate reads ad settings from preferences into TApp, advances
 * the stored rotation counters, and starts the chosen ad or a 1.5 s timer. When an ad ends or
 * fails, or the timer runs out, StartActivity_ToHomePage is posted with "001". DoHomePage then
 * sends unregistered users to RegActivity with code 071 and everyone else to JalbeRenActivity.
 * After an ad click, or right after registration (mFromReg), onResume opens JalbeRenActivity
 * instead.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.jalberen.dict.TApp;
import com.jalberen.dict.THandlerDict;
import com.jalberen.util.FileUtil;
import com.jalberen.util.TCommon;

public class StartActivity extends BaseActivity implements SplashADListener{

	private ViewGroup container;
	private TextView skipView;
	private SplashAD splashAD;
	/**
	 * Set by the click callback of either ad provider; while it is true, DoHomePage skips
	 * navigation and onResume opens the main screen when the user returns.
	 */
	public boolean is_click = false;
	@Override
	protected void onResume()
	{
		super.onResume();
		// mFromReg is reset before navigating, so this jump happens once per registration.
		if(TApp.mApp.mFromReg==1)
		{
			TApp.mApp.mFromReg=0;
			TCommon.StartNewActivity(this,JalbeRenActivity.class,R.anim.in_from_right,R.anim.out_to_left);
			finish();
		}
		if(is_click)
		{
			TCommon.StartNewActivity(this,JalbeRenActivity.class,R.anim.in_from_right,R.anim.out_to_left);
			finish();
		}
	}
	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch(msg.what)
		{
			case THandlerDict.StartActivity_NoReg:
				DoReg();
				break;
			case THandlerDict.StartActivity_NetStatusError:
				ShowNetWorkStatus();
				break;
			case THandlerDict.StartActivity_ToHomePage:
				DoHomePage(msg.obj);
				break;
		}
	}
	private void DoReg()
	{
		TCommon.StartNewActivity(this, RegActivity.class,R.anim.in_from_right,R.anim.out_to_left,new String[]{"code"},new String[]{"071"});
	}
	private void DoHomePage(Object obj)
	{
		String mRes = obj.toString();
		// "002" and "004" both lead to code 074; any unknown reply does nothing and leaves the
		// splash open.
		if(mRes.equals("001"))
		{
			// mIsCheck is 1 only after RegActivity's database copy has succeeded, so a user
			// without it goes through registration.
			if(TApp.mApp.GetUser().mIsCheck!=1)
				mHandler.obtainMessage(THandlerDict.StartActivity_NoReg).sendToTarget();
			else if(!is_click)
			{
				TCommon.StartNewActivity(this, JalbeRenActivity.class, R.anim.in_from_right, R.anim.out_to_left);
				finish();
			}
		}
		else if(mRes.equals("002"))
		{
			DoForbidden();
		}
		else if(mRes.equals("003"))
		{
			DoNoCheck();
		}
		else if(mRes.equals("004"))
		{
			DoForbidden();
		}
		else if(mRes.equals("005"))
		{
			DoDelete();
		}
	}
	private void DoNoCheck()
	{
		TCommon.StartNewActivity(this, RegActivity.class,R.anim.in_from_right,R.anim.out_to_left,new String[]{"code"},new String[]{"072"});
	}
	private void DoNoFinishDownload()
	{
		TCommon.StartNewActivity(this, RegActivity.class,R.anim.in_from_right,R.anim.out_to_left,new String[]{"code"},new String[]{"073"});
	}
	private void DoForbidden()
	{
		TCommon.StartNewActivity(this, RegActivity.class,R.anim.in_from_right,R.anim.out_to_left,new String[]{"code"},new String[]{"074"});
	}
	private void DoDelete()
	{
		TCommon.StartNewActivity(this, RegActivity.class,R.anim.in_from_right,R.anim.out_to_left,new String[]{"code"},new String[]{"075"});
	}
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
		splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		String is_show_ad = FileUtil.getPreferences(this,"is_show_ad");
		// Without a saved is_show_ad value, ads are off for this launch.
		if(is_show_ad!=null&&is_show_ad.length()>0) {
			TApp.mApp.is_show_ad = is_show_ad;
			TApp.mApp.ad_count = FileUtil.getPreferences(this, "ad_count");
			String is_gdt_ad = FileUtil.getPreferences(this,"gdt_ad_count");
			if(is_gdt_ad!=null&&is_gdt_ad.length()>0) {
				TApp.mApp.gdt_ad_count = FileUtil.getPreferences(this, "gdt_ad_count");
				TApp.mApp.baidu_ad_count = FileUtil.getPreferences(this,"baidu_ad_count");
				TApp.mApp.baidu_cur_count = FileUtil.getIntPreferences(this,"baidu_cur_count");
				TApp.mApp.gdt_cur_count = FileUtil.getIntPreferences(this,"gdt_cur_count");
				// A baidu_cur_count of -1 resets both counters to 0, which starts the rotation
				// with GDT.
				if(TApp.mApp.baidu_cur_count==-1)
				{
					TApp.mApp.baidu_cur_count = 0;
					TApp.mApp.gdt_cur_count = 0;
				}
				// Each provider is shown for its configured number of consecutive launches. With
				// gdt_ad_count "2" and baidu_ad_count "1", the counters (gdt, baidu) go (1,0) GDT,
				// (2,0) GDT, (0,1) Baidu, then (1,0) GDT again.
				if(TApp.mApp.gdt_cur_count==0&&TApp.mApp.baidu_cur_count==0)
				{
					TApp.mApp.gdt_cur_count=1;
					TApp.mApp.is_gdt_ad=true;
				}
				else if(TApp.mApp.gdt_cur_count>0&&TApp.mApp.baidu_cur_count==0)
				{
					if(Integer.parseInt(TApp.mApp.gdt_ad_count)==TApp.mApp.gdt_cur_count)
					{
						TApp.mApp.baidu_cur_count=1;
						TApp.mApp.gdt_cur_count=0;
						TApp.mApp.is_gdt_ad=false;
					}
					else
					{
						TApp.mApp.gdt_cur_count++;
						TApp.mApp.is_gdt_ad=true;
					}
				}
				else if(TApp.mApp.baidu_cur_count>0&&TApp.mApp.gdt_cur_count==0)
				{
					if(Integer.parseInt(TApp.mApp.baidu_ad_count)==TApp.mApp.baidu_cur_count)
					{
						TApp.mApp.gdt_cur_count=1;
						TApp.mApp.baidu_cur_count=0;
						TApp.mApp.is_gdt_ad=true;
					}
					else
					{
						TApp.mApp.baidu_cur_count++;
						TApp.mApp.is_gdt_ad=false;
					}
				}
				// The counters are saved before the zero-count overrides below, so the rotation
				// advances even when an override picks the provider.
				FileUtil.addIntPreferences(this,"baidu_cur_count",TApp.mApp.baidu_cur_count);
				FileUtil.addIntPreferences(this,"gdt_cur_count",TApp.mApp.gdt_cur_count);
				// A count of "0" removes that provider: if both counts are zero ads are turned
				// off, and if one is zero the other provider is forced.
				if(TApp.mApp.gdt_ad_count.equals("0")&&TApp.mApp.baidu_ad_count.equals("0"))
					TApp.mApp.is_show_ad="0";
				else if(TApp.mApp.gdt_ad_count.equals("0"))
					TApp.mApp.is_gdt_ad=false;
				else if(TApp.mApp.baidu_ad_count.equals("0"))
					TApp.mApp.is_gdt_ad=true;
			}

		}
		else
		{
			TApp.mApp.is_show_ad = "0";
		}
		// Any is_show_ad value other than "1" takes the timed path with no ad.
		if(TApp.mApp.is_show_ad.equals("1"))
		{
			if(TApp.mApp.is_gdt_ad)
			{
				// GDT receives the skip view and updates its text through onADTick, with this
				// activity as its listener.
				container = this.findViewById(R.id.splash_container);
				skipView = findViewById(R.id.btn_skip);
				fetchSplashAD(this, container, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
			}
			else
			{
				AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
				SplashAd.setMaxVideoCacheCapacityMb(30); //设置预加载视频的缓存大小
				SplashAdListener listener = new SplashAdListener() {
					@Override
					public void onAdDismissed() {
						mHandler.obtainMessage(THandlerDict.StartActivity_ToHomePage, "001").sendToTarget();
					}

					@Override
					public void onAdFailed(String reason) {
						mHandler.obtainMessage(THandlerDict.StartActivity_ToHomePage, "001").sendToTarget();
					}

					@Override
					public void onAdPresent() {
					}

					@Override
					public void onAdClick() {
						is_click=true;
					}
				};
				container = this.findViewById(R.id.splash_container);
				skipView = findViewById(R.id.btn_skip);
				// The Baidu splash is given no skip view, so the view is hidden.
				skipView.setVisibility(View.GONE);
				String adPlaceId = "YOUR_BAIDU_AD_PLACE_ID";
				new SplashAd(this, container, listener, adPlaceId, true);
			}
		}
		else
		{
			new Thread()
			{
				public void run()
				{
					super.run();
					try
					{
						// Without an ad, the splash stays for 1.5 s and then routes exactly as a
						// finished ad does.
						sleep(1500);
						mHandler.obtainMessage(THandlerDict.StartActivity_ToHomePage,"001").sendToTarget();
					}
					catch (Exception e)
					{}
				}
			}.start();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键和Home键
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void ShowNetWorkStatus()
	{
		Toast.makeText(this, "未检测到网络,请检查网络连接", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onADClicked() {
		is_click = true;
	}

	@Override
	public void onADDismissed() {
		mHandler.obtainMessage(THandlerDict.StartActivity_ToHomePage, "001").sendToTarget();
	}

	@Override
	public void onADPresent() {

	}

	@Override
	public void onADTick(long millisUntilFinished) {
		// Rounds to whole seconds; for example, 2600 ms becomes 2.6 and is shown as 3.
		skipView.setText("剩余" + Math.round(millisUntilFinished / 1000f) + "秒");
	}

	@Override
	public void onNoAD(AdError adError) {
		mHandler.obtainMessage(THandlerDict.StartActivity_ToHomePage, "001").sendToTarget();
	}
}
