/*
 * Runs a practice session over a list of question IDs chosen by the intent's code. It shows one
 * question at a time and grades taps against the answer stored in TTestBank. DoLoadData builds the
 * ID list and one TExamWater record per ID. Every move (footer buttons, swipes, the jump popup,
 * auto-advance) changes mCurPosition and goes through ShowByPosition into DoShow, which loads the
 * question, repaints the four option marks from the record and fills text, image or video.
 * Background threads hand their results back through mHandler to RecMsgFromHandler.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.jalberen.control.NetThread;
import com.jalberen.control.TExamControl;
import com.jalberen.db.TTestBankDB;
import com.jalberen.dict.TApp;
import com.jalberen.dict.TAppConfig;
import com.jalberen.dict.THandlerDict;
import com.jalberen.event.Player;
import com.jalberen.event.TMediaPlayer;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TExam;
import com.jalberen.obj.TExamWater;
import com.jalberen.obj.TQuestionDict;
import com.jalberen.obj.TTestBank;
import com.jalberen.ui.TLayoutAnyGo;
import com.jalberen.util.DeviceUtils;
import com.jalberen.util.TCommon;
import com.jalberen.util.TImageTool;
import com.jalberen.util.TIo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class PracticeActivity extends BaseActivity {
	
	/**
	 * The image views carry each option's mark (ok, error, select or normal) and are click
	 * targets. Their tags hold the answer letter that option stands for, and grading compares
	 * those letters with mAnswerName.
	 */
	ImageView img_question,img_c1,img_c2,img_c3,img_c4;
	/**
	 * tv_footmiddle shows the one-based "position/total" counter; tv_lay_footrightmiddle labels
	 * the show-answer toggle.
	 */
	TextView tv_question,tv_c1,tv_c2,tv_c3,tv_c4,tv_lay_footrightmiddle,tv_footmiddle;
	/**
	 * Visible only for an ungraded multi-select question (mType 2); it grades the letters
	 * collected by DoReSetAnswer.
	 */
	Button btnSubmit;
	/**
	 * When 1, unanswered questions show their correct options with the select mark; graded
	 * questions keep their graded marks either way.
	 */
	int mIsShowAnswer=0;//0不显示答案
	/**
	 * Question IDs in display order, indexed by mCurPosition. Stays null when the intent's code
	 * matches no query.
	 */
	List<MyInteger> mQuestionList=null;//所有题目ID
	/**
	 * One record per question, created in DoLoadData with mIsRight -1 and an empty answer. Records
	 * live for the whole session, so a question graded once stays graded when the user comes back
	 * to it.
	 */
	List<TExamWater> mExamWaterList=new ArrayList<TExamWater>();
	/**
	 * Zero-based index into mQuestionList; ShowByPosition pulls it back into 0..size-1 after every
	 * step.
	 */
	int mCurPosition=0;
	/**
	 * Reloaded by DoShow for each question; its mID also filters handler messages that belong to a
	 * question no longer shown.
	 */
	TTestBank mCurTestBank=null;
	/**
	 * Created only when questions were found; onBackPressed posts the session only when it exists.
	 */
	TExam mCurExam=null;
	/**
	 * Record for the question on screen, found by question ID in DoShow. Grading writes mMyAnswer,
	 * mRightAnswer and mIsRight on it, and that is how the grade survives navigation.
	 */
	TExamWater mCurExamWater=null;
	TMediaPlayer mMediaPlayer=new TMediaPlayer();
	/**
	 * Rebuilt on every tap of the jump button, so it is null until the first tap.
	 */
	private PopupWindow mGoPopupWindow;
	private SurfaceView surfaceView;
	private Player player;
	@Override
    protected void onResume() {
        super.onResume();
        StartLoopThread();
    }
	@Override
	protected void OnGestureLeft() {
		super.OnGestureLeft();
		// A left swipe moves forward and a right swipe moves back; at either end ShowByPosition
		// undoes the step.
		mCurPosition++;
		ShowByPosition();
	}
	 @Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		mCurPosition--;
		ShowByPosition();
	}

	
	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch (msg.what) {
		// Question text that arrives asynchronously; DoShowQuestion drops it when it is for
		// another question.
		case THandlerDict.TUserControl_GetQuestion:
			DoShowQuestion(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_GoNext:
			// obj is the boxed ID that DoReSubmit posted one second earlier. equals matches only
			// if that question is still shown, so a user who moved on during the wait is not
			// pulled forward. Example: a right answer on question 12, then a swipe to 13 within
			// the second; the message carries 12, mCurTestBank.mID is 13, and nothing happens.
			if(msg.obj.equals(mCurTestBank.mID))
				GoNext();
			break;
		case THandlerDict.ExamSelectActivity_ButtonSelect:
			// The popup reports a one-based question number.
			DoGoSelect(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_ButtonDismiss:
			DoDismiss();
			break;
		default:
			break;
		}
	}
	private void DoDismiss() {
		// Works only after DoInitGoDialog has created the popup.
		mGoPopupWindow.dismiss();
	}
	private void DoInitGoDialog() {
		// The layout receives the current position and the question count, and reports the chosen
		// number back through mHandler.
		TLayoutAnyGo mLayout=new TLayoutAnyGo(this, mHandler, mCurPosition, mQuestionList.size());
		mGoPopupWindow=new PopupWindow(this);
		// The popup is shown at x=5, so a width of screen width minus 10 leaves a 5 px margin on
		// both sides.
		mGoPopupWindow.setWidth(this.getWindowManager().getDefaultDisplay().getWidth()-10);
		mGoPopupWindow.setHeight(dip2px(160));
		// Outside touches dismiss the popup, and focus lets it take input.
		mGoPopupWindow.setOutsideTouchable(true);
		mGoPopupWindow.setFocusable(true);
		mGoPopupWindow.setAnimationStyle(R.style.popupwindow_style);
		mGoPopupWindow.setContentView(mLayout);
	}
	private void DoGoSelect(Object obj) {
		try {
			// Converts the one-based number to a zero-based position: "5" becomes 4. Text that is
			// not a number throws and is ignored, so the position stays the same. A number out of
			// range is clamped by ShowByPosition.
			mCurPosition=Integer.parseInt(obj.toString())-1;
			ShowByPosition();
		} catch (Exception e) {
		}
	}
	private void GoNext() {
		mCurPosition++;
		ShowByPosition();
	}
	private void DoShowQuestion(Object obj) {
		try {
			// mdata[0] is the question ID and mdata[1] is XML that TCommon turns into a
			// TQuestionDict.
			Object[]mdata=(Object[])obj;
			// The comparison is on text, so mdata[0] matches whatever type carries the ID.
			if(mdata[0].toString().equals(Integer.toString(mCurTestBank.mID))){
				TQuestionDict mDict=(TQuestionDict) TCommon.getObjectFromXml(mdata[1].toString());
				tv_question.setText((mCurPosition+1)+"."+mDict.mQuestion);
				
				// Types 0 and 3 are true/false, with two options whose labels DoShow has already
				// set, so only the other types get four option texts.
				if(mCurTestBank.mType!=0 &&mCurTestBank.mType!=3){
					tv_c1.setText(mDict.mC1);
					tv_c2.setText(mDict.mC2);
					tv_c3.setText(mDict.mC3);
					tv_c4.setText(mDict.mC4);
		    	}
			}
			
		} catch (Exception e) {
		}
	}
	@Override
public void onBackPressed() {
		// super.onBackPressed runs first; the cleanup below still runs while the activity
		// finishes.
		super.onBackPressed();
		try {
			// Stops any voice that is playing, so it does not continue after the screen closes.
			mMediaPlayer.DoStop();
			if(mCurExam!=null){
				// Posts the session with device serial, phone model, configured phone, subject and
				// car type, plus the literal blanks and 0. Any exception is swallowed, so leaving
				// the screen is never blocked.
				NetThread.postExam(DeviceUtils.getSerial(this), DeviceUtils.getPhoneModel(), TApp.mApp.mLocalConfig.mPhone, "",
						"", "", TApp.mApp.mConfig.mKeMu+"", TApp.mApp.mConfig.mCarType,0, mHandler);
			}
		} catch (Exception e) {
		}
		// Uses the slide-to-right transition for going back.
		PracticeActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice);
		Intent intent=getIntent();
		// "code" selects the question set in DoLoadData; "name" becomes the title.
		String mName=intent.getStringExtra("name");
		String mCode=intent.getStringExtra("code");
		// DoInit must run before DoLoadData, because DoLoadData ends in DoShow, which writes to
		// the views DoInit looks up.
		DoInit();
		DoLoadData(mCode,mName);
		// Ads load only when the flag is exactly the string "1".
		if (TApp.mApp.is_show_ad.equals("1")) {
			setAd();
		}
	}
	private void setAd() {
		// is_gdt_ad chooses which of the two ad SDKs supplies both the interstitial and the
		// banner.
		if (TApp.mApp.is_gdt_ad) {
			Random random = new Random();
			// The index falls in 1..ad_count, so the interstitial loads about once in ad_count
			// visits. With ad_count "3" the index is 1, 2 or 3, and only 1 loads it. ad_count must
			// parse to a positive integer, because nextInt rejects a bound of zero or less.
			int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count) ) + 1;
			if(index == 1){
            final InterstitialAD iad = new InterstitialAD(PracticeActivity.this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
            iad.setADListener(new AbstractInterstitialADListener() {
				
				@Override
				public void onNoAD(AdError error) {
					
				}
				
				@Override
				public void onADReceive() {
					// The interstitial is shown from the receive callback, so it appears only once
					// an ad has arrived.
					iad.show();
				}
			});
            iad.loadAD();
			}
			RelativeLayout layAd= findViewById(R.id.lay_ad);
			BannerView banner = new BannerView(PracticeActivity.this,
					ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
			banner.setRefresh(30);
			banner.setADListener(new AbstractBannerADListener() {

				@Override
				public void onNoAD(AdError error) {

				}

				@Override
				public void onADReceiv() {

				}
			});
			 layAd.addView(banner);
			banner.loadAD();
		} else {
			Random random = new Random();
			String adPlaceId="YOUR_BAIDU_INTERSTITIAL_PLACE_ID";
			// The bound here is ad_count+1, so the index falls in 1..ad_count+1. With ad_count "3"
			// the interstitial loads one time in four, less often than in the other branch.
			int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count) + 1) + 1;
			if(index == 1){
			    final InterstitialAd interAd = new InterstitialAd(PracticeActivity.this, adPlaceId);
			    interAd.setListener(new InterstitialAdListener() {
			    	
	 			@Override
	 			public void onAdClick(InterstitialAd ad) {
	 			
	 			}
	 			
	 			@Override
	 			public void onAdDismissed() {
	 			
	 			}
	 			
	 			@Override
	 			public void onAdFailed(String reason) {
	 			
	 			}
	 			
	 			@Override
	 			public void onAdPresent() {
	 			
	 			}
	 			
	 			@Override
	 			public void onAdReady() {
	 			// Shown only once the SDK reports the ad ready.
	 			interAd.showAd(PracticeActivity.this); 
	 			}
	 			
	 			});
			    interAd.loadAd();
			}
			RelativeLayout layAd= findViewById(R.id.lay_ad);
	 		// Sets the SDK keyword list before the banner view is created.
	 		AdSettings.setKey(new String[]{"西藏","驾考"});
			String adPlaceID = "YOUR_BAIDU_BANNER_PLACE_ID";
			AdView adView = new AdView(PracticeActivity.this, adPlaceID);
			adView.setListener(new AdViewListener() {
 
				@Override
				public void onAdSwitch() {
					
				}
				
				@Override
				public void onAdShow(JSONObject info) {
					
				}
				 
				@Override
				public void onAdReady(AdView adView) {
					
				}
				
				@Override
				public void onAdFailed(String reason) {
					
				}
				
				@Override
				public void onAdClose(JSONObject info) {
					
				}
				
				@Override
				public void onAdClick(JSONObject info) {
					
				}
			});
			 // No load call follows in this branch; the AdView is only added to lay_ad.
			 layAd.addView(adView);
		}

	}
	private void SetNoData(String mName) {
		// Replaces the whole layout, so the title bar from the practice layout is gone, and the
		// new view's back button and title must be wired again.
		setContentView(R.layout.nodata);
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		((TextView)findViewById(R.id.appname)).setText(mName);
	}
	private void DoInit() {
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		img_question=findViewById(R.id.img_question);
		tv_question=findViewById(R.id.tv_question);
		
		img_c1=findViewById(R.id.img_c1);
		tv_c1=findViewById(R.id.tv_c1);
		
		img_c2=findViewById(R.id.img_c2);
		tv_c2=findViewById(R.id.tv_c2);
		
		img_c3=findViewById(R.id.img_c3);
		tv_c3=findViewById(R.id.tv_c3);
		
		img_c4=findViewById(R.id.img_c4);
		tv_c4=findViewById(R.id.tv_c4);
		
		tv_lay_footrightmiddle=findViewById(R.id.tv_lay_footrightmiddle);
		tv_footmiddle=findViewById(R.id.tv_footmiddle);
		btnSubmit=findViewById(R.id.btnSubmit);
		// mIsZang switches the screen to the Zang font and fixed Zang labels throughout DoInit and
		// DoShow.
		if(TApp.mApp.mConfig.mIsZang){
			TSetFontUtil.SetZangFontButton(btnSubmit, this, 25);
			btnSubmit.setText("གཏན་འཁེལ།");
		}
		
		// An option's text and image each get a BtnChoose, which maps both to the image ID, so
		// tapping either one picks the same option.
		tv_c1.setOnClickListener(new BtnChoose());
		tv_c2.setOnClickListener(new BtnChoose());
		tv_c3.setOnClickListener(new BtnChoose());
		tv_c4.setOnClickListener(new BtnChoose());
		
		img_c1.setOnClickListener(new BtnChoose());
		img_c2.setOnClickListener(new BtnChoose());
		img_c3.setOnClickListener(new BtnChoose());
		img_c4.setOnClickListener(new BtnChoose());
		
		// The C and D tags are fixed. DoShow resets the tags of options 1 and 2 to A/B or Y/N for
		// each question.
		img_c3.setTag("C");
		img_c4.setTag("D");
		DoInitVideo();
		findViewById(R.id.titlebar_left_button).setPadding(30, 3, 0, 0);
		if(TApp.mApp.mConfig.mIsZang){
			findViewById(R.id.titlebar_left_button).setPadding(30, 12, 0, 0);
			TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button), PracticeActivity.this, 18);
			((TextView)findViewById(R.id.titlebar_left_button)).setText("ཕྱིར་ལོག");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_footleft), PracticeActivity.this, 18);
			((TextView)findViewById(R.id.tv_footleft)).setText("སྔོན་མ");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_footright), PracticeActivity.this, 18);
			((TextView)findViewById(R.id.tv_footright)).setText("རྗེས་མ།");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_lay_footrightmiddle), PracticeActivity.this, 18);
			((TextView)findViewById(R.id.tv_lay_footrightmiddle)).setText("དྲིས་ལན་ལྟ་ཞིབ། ");
		}
		
		findViewById(R.id.img_footmiddle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DoInitGoDialog();
				// Places the popup 300 px above the bottom of the screen: on a 1920 px display, y
				// is 1620.
				int h=PracticeActivity.this.getWindowManager().getDefaultDisplay().getHeight()-300;
				mGoPopupWindow.showAtLocation(v, Gravity.LEFT|Gravity.TOP, 5, h);
			}
		});
		findViewById(R.id.img_footleft).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCurPosition--;
				ShowByPosition();
			}
		});
		
		findViewById(R.id.img_lay_footrightmiddle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips reveal mode, relabels the toggle and swaps its background. It then redraws
				// the current question so the select marks appear or clear at once.
				if(mIsShowAnswer==0){
					mIsShowAnswer=1;
					if(TApp.mApp.mConfig.mIsZang){
						tv_lay_footrightmiddle.setText("ལན་འདེབས་རྣམ་པ");
					}else {
						tv_lay_footrightmiddle.setText("答题模式");
					}
					v.setBackgroundResource(R.drawable.exam_answer);
				}else {
					mIsShowAnswer=0;
					if(TApp.mApp.mConfig.mIsZang){
						tv_lay_footrightmiddle.setText("དྲིས་ལན་ལྟ་ཞིབ། ");
					}else {
						tv_lay_footrightmiddle.setText("显示答案");
					}
					
					v.setBackgroundResource(R.drawable.exam_undo);
				}
				ShowByPosition();
			}
		});
		
		findViewById(R.id.img_footright).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCurPosition++;
				ShowByPosition();
			}
		});
		
		 findViewById(R.id.titlebar_Right_button).setOnClickListener(new  View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Replays the question's voice; DoPlayVoice does nothing outside Zang mode.
					DoPlayVoice(0);
				}
			});
		// Swipes detected over sv_area arrive as OnGestureLeft and OnGestureRight.
		DoInitGesture(this,findViewById(R.id.sv_area));
		if(TApp.mApp.mConfig.mIsZang){
			TSetFontUtil.SetZangFont(tv_question, PracticeActivity.this, TAppConfig.mTitleFontSize);
			TSetFontUtil.SetZangFont(tv_c1, PracticeActivity.this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c2, PracticeActivity.this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c3, PracticeActivity.this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c4, PracticeActivity.this, TAppConfig.mBodyFontSize);
		}
		//提交多选
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A question already submitted is not graded again.
				if(mCurExamWater.mIsRight!=-1)
					return;
				// Sorts the letters so the order of taps does not matter: tapping D then A stores
				// "DA", which becomes "AD". The comparison below is exact, so it matches only when
				// mAnswerName lists its letters in the same ascending order.
				char[] mRes=mCurExamWater.mMyAnswer.toCharArray();
				Arrays.sort(mRes);
				mCurExamWater.mMyAnswer=new String(mRes);

				// The right answer is stored on the record so that DoShow can repaint the graded
				// marks when the user returns.
				mCurExamWater.mRightAnswer=mCurTestBank.mAnswerName;
				if(mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)){
					mCurExamWater.mIsRight=1;
				}else {
					mCurExamWater.mIsRight=0;
				}
				
				// Each option gets one of four marks: ok (chosen and right), error (chosen, not
				// right), select (right but missed) or normal. Options 1 and 2 also accept the Y/N
				// letters. Example: chosen "AC", right "AB" gives option 1 ok, 2 select, 3 error,
				// 4 normal, and mIsRight 0.
				if((mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer.contains("Y"))
						&&(mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer.contains("Y"))
						&&! (mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer.contains("Y"))
						&&(mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.select);
				}else{
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				if((mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer.contains("N"))
						&&(mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer.contains("N"))
						&&!(mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer.contains("N"))
						&&(mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.select);
				}else{
					img_c2.setBackgroundResource(R.drawable.normal);
				}

				if(mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				}else if(mCurExamWater.mMyAnswer.contains("C") && !mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.error);
				}else if(!mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				}else{
					img_c3.setBackgroundResource(R.drawable.normal);
				}

				if(mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				}else if(mCurExamWater.mMyAnswer.contains("D") && !mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.error);
				}else if(!mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				}else{
					img_c4.setBackgroundResource(R.drawable.normal);
				}

				// Only a right answer moves on automatically; a wrong one stays on screen with its
				// marks.
				if(mCurExamWater.mIsRight==1){
					DoReSubmit();
				}

			}
		});
	}
	private void DoInitVideo() {
		surfaceView=findViewById(R.id.suview);
		// Player renders video into this surface.
		player=new Player(surfaceView);
		 surfaceView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the surface replays the current question's video; it does nothing before
				// a question has loaded.
				if(mCurTestBank!=null){
					DoPlayVideo(mCurTestBank.mID);
				}
			}
		});
		
	}
	private void DoPlayVideo( final int mID) {
		try {
			// Runs off the main thread because it reads the media bytes from the database and
			// writes them to a file.
			new Thread(){
				@Override
				public void run() {
					super.run();
					try {
						sleep(500);
						// Every video is written to the same file, TAppConfig.mVideoPath plus
						// mVideoName. The lock keeps overlapping threads, for example from fast
						// swiping, from rewriting and opening that file at the same time. Each
						// thread pauses the player, rewrites the file and then plays it.
						synchronized (TAppConfig.class) {
							player.pause();
							TIo.SaveByteFile(TTestBankDB.GetImage(mID), TAppConfig.mVideoName, TAppConfig.mVideoPath);
							String mPath=TIo.SDPATH+TAppConfig.mVideoPath+TAppConfig.mVideoName;
							player.playUrl(mPath);
						}
					} catch (Exception e) {
					}
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void DoPlayVoice(int index) {
		// Voice plays only in Zang mode and only for IDs that isInCollecVoice accepts. Playback
		// failures are ignored.
		if(TApp.mApp.mConfig.mIsZang){
			if(mCurTestBank!=null){
				if(isInCollecVoice(mCurTestBank.mID)){
					try {
						mMediaPlayer.AsyncPlay(mCurTestBank.mVoice);
					} catch (Exception e) {
					}
				}
			}
		}
	}
	private void DoLoadData(String mCode, String mName) {
		try {
			
			// Each code picks a TExamControl query for the current subject mKeMu. A code without a
			// branch leaves mQuestionList null, which leads to the no-data screen below.
			if(mCode.equals("055")){//随机考试
				mQuestionList=TExamControl.GetRandTest(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("040")){
				mQuestionList=TExamControl.GetUndoQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("046")){//文本题
				mQuestionList=TExamControl.GetTextQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("041")){//图片题
				mQuestionList=TExamControl.GetImageQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("042")){//视频题
				mQuestionList=TExamControl.GetSwfQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("043")){//单选题
				mQuestionList=TExamControl.GetSingleQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("044")){//多选题
				mQuestionList=TExamControl.GetMultiQuestion(TApp.mApp.mConfig.mKeMu);
			}else if(mCode.equals("045")){//判断题
				mQuestionList=TExamControl.GetJudgeQuestion(TApp.mApp.mConfig.mKeMu);
			}
			
			// With no questions, the no-data layout replaces the screen, and mCurExam stays null,
			// so nothing is posted on back.
			if(mQuestionList==null || mQuestionList.size()==0){
				SetNoData(mName);
				return;
			}
			
			((TextView)findViewById(R.id.appname)).setText(mName);
			// In Zang mode the title is replaced by one of two fixed Zang titles, chosen by
			// whether mKeMu is 0.
			if(TApp.mApp.mConfig.mIsZang){
				TSetFontUtil.SetZangFont(findViewById(R.id.appname), this,18);
				if(TApp.mApp.mConfig.mKeMu==0){
					((TextView)findViewById(R.id.appname)).setText("༼གཞུང་ལུགས་ཡིག་རྒྱུགས༽");
				}else {
					((TextView)findViewById(R.id.appname)).setText("མཚན་པོ་བཞི་པ།ཡ་རབ་བདེ་འཇག");
				}
				
			}
		
			// A new session with a fresh ID, tagged with the configured car type and subject.
			mCurExam=new TExam();
			mCurExam.mCarCode=TApp.mApp.mConfig.mCarType;
			mCurExam.mCode=TCommon.getNewID();
			mCurExam.mType=TApp.mApp.mConfig.mKeMu;
			
			// mIsRight -1 marks a question as unanswered. DoShow, DoSetAnswer and the submit
			// button all check this value before they grade or repaint.
			for(MyInteger mID:mQuestionList){
				TExamWater mWater=new TExamWater();
				mWater.mExamCode=mCurExam.mCode;
				mWater.mQuestionID=mID.mID;
				mWater.mIsRight=-1;
				mWater.mMyAnswer="";
				mExamWaterList.add(mWater);
			}
			if(mQuestionList!=null && mQuestionList.size()>0){
				// Shows the first question while mCurPosition is still 0.
				DoShow(mQuestionList.get(0).mID);
			}
			
		} catch (Exception e) {
		}
	}
	private void ShowByPosition() {
		// An out-of-range step is undone and a toast is shown without a redraw, so the current
		// question stays. Example: on the last of 50 questions, "next" sets 50, which is reset to
		// 49.
		if(mCurPosition<0){
			mCurPosition=0;
			Toast.makeText(this, "这已经是第一题了", 3000).show();
		}else {
			if(mCurPosition>=mQuestionList.size()){
				mCurPosition=mQuestionList.size()-1;
				Toast.makeText(this, "这已经是最后一题了", 3000).show();
			}else {
				DoShow(mQuestionList.get(mCurPosition).mID);
			}
			
		}
	}
	private void DoShow(int mID) {
		// The counter shows one-based positions, for example "3/50".
		tv_footmiddle.setText((mCurPosition+1)+"/"+mQuestionList.size());
		// Linear search by question ID; if an ID repeats, the first record wins.
		for(TExamWater mWater:mExamWaterList){
			if(mWater.mQuestionID==mID){
				mCurExamWater=mWater;
				break;
			}
		}
		// This first load supplies the mType and mID used by the voice call and the submit-button
		// check. It is replaced by the three-argument load further down.
		mCurTestBank=TTestBankDB.DoLoadById(mID);
		DoPlayVoice(1);
		if(mCurTestBank.mType==2 && mCurExamWater.mIsRight==-1){
			btnSubmit.setVisibility(View.VISIBLE);
		}else {
			btnSubmit.setVisibility(View.GONE);
		}
		
		// Answered right. A single-choice question marks only its right option ok. A multi-select
		// question marks each chosen letter ok, since its sorted answer matched the right one
		// exactly.
		if(mCurExamWater.mIsRight==1){//已回答：对
			if(mCurTestBank.mType!=2){
				if(mCurExamWater.mRightAnswer.equals("A") || mCurExamWater.mRightAnswer.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mRightAnswer.equals("B")|| mCurExamWater.mRightAnswer.equals("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mRightAnswer.equals("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				}else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mRightAnswer.equals("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				}else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			}else if(mCurTestBank.mType==2) {//多选题
				if(mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mMyAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				}else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mMyAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				}else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			}
			
		}else if(mCurExamWater.mIsRight==0) {//已回答，错
			if(mCurTestBank.mType!=2){
				
				if(mCurExamWater.mRightAnswer.equals("A")|| mCurExamWater.mRightAnswer.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else {
					if(mCurExamWater.mMyAnswer.equals("A")|| mCurExamWater.mMyAnswer.equals("Y")){
						img_c1.setBackgroundResource(R.drawable.error);
					}else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}
				}
				
				if(mCurExamWater.mRightAnswer.equals("B")|| mCurExamWater.mRightAnswer.equals("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else {
					if(mCurExamWater.mMyAnswer.equals("B")|| mCurExamWater.mMyAnswer.equals("N")){
						img_c2.setBackgroundResource(R.drawable.error);
					}else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}
				}
				
				
				
				if(mCurExamWater.mRightAnswer.equals("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				}else {
					if(mCurExamWater.mMyAnswer.equals("C")){
						img_c3.setBackgroundResource(R.drawable.error);
					}else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}
				}
				
				if(mCurExamWater.mRightAnswer.equals("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				}else {
					if(mCurExamWater.mMyAnswer.equals("D")){
						img_c4.setBackgroundResource(R.drawable.error);
					}else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
				
				
			}else if(mCurTestBank.mType==2) { //多选
				
				//A
				if((mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y"))
						&& (mCurExamWater.mRightAnswer.contains("A")||mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y"))
						&& (!mCurExamWater.mRightAnswer.contains("A")&&!mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y"))
						&& (mCurExamWater.mRightAnswer.contains("A")||mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.select);
				}else  {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				
				//B
				if((mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N"))
						&& (mCurExamWater.mRightAnswer.contains("B")||mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N"))
						&& (!mCurExamWater.mRightAnswer.contains("B")&&!mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N"))
						&& (mCurExamWater.mRightAnswer.contains("B")||mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.select);
				}else  {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				
				//C
				if(mCurExamWater.mMyAnswer.contains("C")&& mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				}else if(mCurExamWater.mMyAnswer.contains("C")&& !mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.error);
				}else if(!mCurExamWater.mMyAnswer.contains("C")&&  mCurExamWater.mRightAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				}else  {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				
				//D
				if(mCurExamWater.mMyAnswer.contains("D")&& mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				}else if(mCurExamWater.mMyAnswer.contains("D")&&! mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.error);
				}else if(!mCurExamWater.mMyAnswer.contains("D")&& mCurExamWater.mRightAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				}else  {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
		
			}
			
		}
		
		
		
		
		
		// Both language branches run the same steps. Zang mode loads with flag 1 and reads the
		// Zang text fields; the other branch uses flag 0 and the plain fields.
		if(TApp.mApp.mConfig.mIsZang){
			mCurTestBank=TTestBankDB.DoLoadById(mID,mHandler,1);
			// Reveal mode on an unanswered question marks the correct options select. The equals
			// checks cover single-letter answers. A multi answer such as "ABD" fails every equals,
			// so the type-2 block repaints with contains and marks options 1, 2 and 4.
			if(mCurExamWater.mIsRight==-1 && mIsShowAnswer==1){
				if(mCurTestBank.mAnswerName.equals("A") || mCurTestBank.mAnswerName.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.select);
				}else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("B")|| mCurTestBank.mAnswerName.equals("N")){
					img_c2.setBackgroundResource(R.drawable.select);
				}else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				}else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				}else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mType==2){
					if(mCurTestBank.mAnswerName.contains("A")||mCurTestBank.mAnswerName.contains("Y")){
						img_c1.setBackgroundResource(R.drawable.select);
					}else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("B")||mCurTestBank.mAnswerName.contains("N")){
						img_c2.setBackgroundResource(R.drawable.select);
					}else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("C")){
						img_c3.setBackgroundResource(R.drawable.select);
					}else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("D")){
						img_c4.setBackgroundResource(R.drawable.select);
					}else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}else if (mCurExamWater.mIsRight==-1 && mIsShowAnswer==0) {
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}
			
			
			// isInCollec gates all media. A name containing "mp4" plays as video on the surface;
			// any other name is decoded as an image.
			if(mCurTestBank.mImage!=null && mCurTestBank.mImage.length()>0){
				if(mCurTestBank.mImage.contains("mp4")&& isInCollec(mCurTestBank.mID)){
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);
					DoPlayVideo(mCurTestBank.mID);
				}else if(isInCollec(mCurTestBank.mID)) {
					img_question.setVisibility(View.VISIBLE);
					surfaceView.setVisibility(View.GONE);
					try {
						// Decodes the stored bytes into a drawable sized to the screen width and
						// 130; a decode failure leaves the image as it was.
						img_question.setImageDrawable(TImageTool.byte2Drawable(TTestBankDB.GetImage(mID),this.getWindowManager().getDefaultDisplay().getWidth(), 130));
					} catch (Exception e) {
					}
				}
				
			}else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			
			// A null text becomes "", so the label reads "3." instead of "3.null".
			if(mCurTestBank.mQNameZang==null){
				mCurTestBank.mQNameZang="";
			}
			tv_question.setText((mCurPosition+1)+"."+mCurTestBank.mQNameZang);
	    	// Types 0 and 3 hide options 3 and 4 and show check and cross labels; every other type
	    	// shows all four option texts.
	    	if(mCurTestBank.mType!=0 &&mCurTestBank.mType!=3){
	    		img_c3.setVisibility(View.VISIBLE);
		    	tv_c3.setVisibility(View.VISIBLE);
		    	img_c4.setVisibility(View.VISIBLE);
		    	tv_c4.setVisibility(View.VISIBLE);
	    	
	    	tv_c1.setText(mCurTestBank.mC1NameZang);
			tv_c2.setText(mCurTestBank.mC2NameZang);
			tv_c3.setText(mCurTestBank.mC3NameZang);
			tv_c4.setText(mCurTestBank.mC4NameZang);
			
			// The tags become the letters graded against mAnswerName: A and B for choice
			// questions, Y and N for true/false.
			img_c1.setTag("A");
			img_c2.setTag("B");
	    	}else {
	    		img_c3.setVisibility(View.GONE);
		    	tv_c3.setVisibility(View.GONE);
		    	img_c4.setVisibility(View.GONE);
		    	tv_c4.setVisibility(View.GONE);
		    	
		    	tv_c1.setText("✓");
				tv_c2.setText("X");
				img_c1.setTag("Y");
				img_c2.setTag("N");
			}

		}else {
			// The same steps as the Zang branch, using flag 0 and the plain-language fields.
			mCurTestBank=TTestBankDB.DoLoadById(mID,mHandler,0);
			if(mCurExamWater.mIsRight==-1 && mIsShowAnswer==1){
				if(mCurTestBank.mAnswerName.equals("A") || mCurTestBank.mAnswerName.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.select);
				}else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("B")|| mCurTestBank.mAnswerName.equals("N")){
					img_c2.setBackgroundResource(R.drawable.select);
				}else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				}else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mAnswerName.equals("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				}else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
				if(mCurTestBank.mType==2){
					if(mCurTestBank.mAnswerName.contains("A")||mCurTestBank.mAnswerName.contains("Y")){
						img_c1.setBackgroundResource(R.drawable.select);
					}else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("B")||mCurTestBank.mAnswerName.contains("N")){
						img_c2.setBackgroundResource(R.drawable.select);
					}else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("C")){
						img_c3.setBackgroundResource(R.drawable.select);
					}else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}
					if(mCurTestBank.mAnswerName.contains("D")){
						img_c4.setBackgroundResource(R.drawable.select);
					}else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}else if (mCurExamWater.mIsRight==-1 && mIsShowAnswer==0) {
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}
			
			
			if(mCurTestBank.mImage!=null && mCurTestBank.mImage.length()>0){
				if(mCurTestBank.mImage.contains("mp4")&& isInCollec(mCurTestBank.mID)){
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);
					DoPlayVideo(mCurTestBank.mID);
				}else if(isInCollec(mCurTestBank.mID)) {
					img_question.setVisibility(View.VISIBLE);
					surfaceView.setVisibility(View.GONE);
					try {
						img_question.setImageDrawable(TImageTool.byte2Drawable(TTestBankDB.GetImage(mID),this.getWindowManager().getDefaultDisplay().getWidth(), 130));
					} catch (Exception e) {
					}
				}
				
			}else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			
			if(mCurTestBank.mQName==null){
				mCurTestBank.mQName="";
			}
			tv_question.setText((mCurPosition+1)+"."+mCurTestBank.mQName);
	    	if(mCurTestBank.mType!=0 &&mCurTestBank.mType!=3){
	    		img_c3.setVisibility(View.VISIBLE);
		    	tv_c3.setVisibility(View.VISIBLE);
		    	img_c4.setVisibility(View.VISIBLE);
		    	tv_c4.setVisibility(View.VISIBLE);
	    	
	    	tv_c1.setText(mCurTestBank.mC1Name);
			tv_c2.setText(mCurTestBank.mC2Name);
			tv_c3.setText(mCurTestBank.mC3Name);
			tv_c4.setText(mCurTestBank.mC4Name);
			
			img_c1.setTag("A");
			img_c2.setTag("B");
	    	}else {
	    		img_c3.setVisibility(View.GONE);
		    	tv_c3.setVisibility(View.GONE);
		    	img_c4.setVisibility(View.GONE);
		    	tv_c4.setVisibility(View.GONE);
		    	
		    	tv_c1.setText("✓");
				tv_c2.setText("X");
				img_c1.setTag("Y");
				img_c2.setTag("N");
			}
		}
		
	}
	/**
	 * Maps a tap on an option's text or image to that option's image ID, so DoSetAnswer handles
	 * one ID per option.
	 */
	class BtnChoose implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			 int id = v.getId();
             switch (id) {
                  case R.id.img_c1:
                  {
                	  DoSetAnswer(R.id.img_c1);
                     
                  }
                      break;
                  case R.id.tv_c1:
                  {
                	  DoSetAnswer(R.id.img_c1);
                  }
                      break;
                  case R.id.img_c2:
                  {
                	  DoSetAnswer(R.id.img_c2);
                     
                  }
                      break;
                  case R.id.tv_c2:
                  {
                	  DoSetAnswer(R.id.img_c2);
                     
                  }
                      break;
                  case R.id.img_c3:{
                	  DoSetAnswer(R.id.img_c3);
                  }
                      break;
                  case R.id.tv_c3:
                  {
                	  DoSetAnswer(R.id.img_c3);
                     
                  }
                      break;
                  case R.id.img_c4:
                  {
                	  DoSetAnswer(R.id.img_c4);
                     
                  }
                      break;
                  case R.id.tv_c4:
                  {
                	  DoSetAnswer(R.id.img_c4);
                     
                  }
                      break;
                  default:
                      break;
             }
        
		}


		
	}
	
	
	private void DoSetAnswer(int mid) {
		// Only unanswered questions react, so a single-choice question is locked after its first
		// tap.
		if(mCurExamWater.mIsRight==-1){
			switch (mid) {
			case R.id.img_c1:
				DoReSetAnswer(img_c1);
				break;
			case R.id.img_c2:
				DoReSetAnswer(img_c2);
				break;
			case R.id.img_c3:
				DoReSetAnswer(img_c3);
				break;
			case R.id.img_c4:
				DoReSetAnswer(img_c4);
				break;
			default:
				break;
			}
			
			// A wrong single-choice answer also marks the right option ok next to the error mark.
			// Example: right "B", tapped A gives A error and B ok. Multi-select never changes
			// mIsRight here, so it skips both blocks.
			if(mCurExamWater.mIsRight==0){//回答错误，显示出正确答案
				if(mCurTestBank.mType==2){
					//多选不进这里 ，不显示对错
				}else {
					if((mCurExamWater.mRightAnswer.equals("A")|| mCurExamWater.mRightAnswer.equals("Y") )){
						img_c1.setBackgroundResource(R.drawable.ok);
					}else if((mCurExamWater.mRightAnswer.equals("B")|| mCurExamWater.mRightAnswer.equals("N") )){
						img_c2.setBackgroundResource(R.drawable.ok);
					}else if((mCurExamWater.mRightAnswer.equals("C") )){
						img_c3.setBackgroundResource(R.drawable.ok);
					}else if((mCurExamWater.mRightAnswer.equals("D") )){
						img_c4.setBackgroundResource(R.drawable.ok);
					}
				}
				
			}
			// A right single-choice answer moves on automatically after the one-second pause.
			if(mCurExamWater.mIsRight==1){
				if(mCurTestBank.mType==2){
					//多选不进这里
				}else {
					DoReSubmit();
				}
				
			}
		}
		
	}
	private void DoReSetAnswer(ImageView view) {
		
		 // Single choice is graded on the tap itself: the select mark is replaced at once by ok or
		 // error.
		 if(mCurTestBank.mType!=2){//非多选
			
			view.setBackgroundResource(R.drawable.select);
		
			 // The tag set in DoInit or DoShow supplies the letter, A-D or Y/N.
			 mCurExamWater.mMyAnswer=view.getTag().toString();
			 mCurExamWater.mRightAnswer=mCurTestBank.mAnswerName;
				
				if(mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)){
					mCurExamWater.mIsRight=1;
					view.setBackgroundResource(R.drawable.ok);
				}else {
					mCurExamWater.mIsRight=0;
					view.setBackgroundResource(R.drawable.error);
				}
			 
		 }else {//多选
			 // Multi-select toggles the tapped letter. Example: "" plus A gives "A", plus C gives
			 // "AC", and A again gives "C". A letter is appended only when it is absent, so
			 // replace removes a single copy.
			 if(mCurExamWater.mMyAnswer.contains(view.getTag().toString())){
				 mCurExamWater.mMyAnswer=mCurExamWater.mMyAnswer.replace(view.getTag().toString(), "");
				 view.setBackgroundResource(R.drawable.normal);
			 }else {
				 mCurExamWater.mMyAnswer=mCurExamWater.mMyAnswer+view.getTag().toString();
				 view.setBackgroundResource(R.drawable.select);
				
			 }
		 }
		
		
	}

	

	/**
	 * Waits one second on a background thread, then posts 502 so the handler calls GoNext on the
	 * main thread, if the answered question is still shown. The pause keeps the ok mark visible
	 * before the next question is drawn.
	 */
	private void DoReSubmit() {
		// The ID is captured now because mCurTestBank may point at another question by the time
		// the message is handled.
		final int mID=mCurTestBank.mID;
		new Thread(){
			public void run() {
				super.run();
				try {
					sleep(1000);
					mHandler.obtainMessage(THandlerDict.ExamSelectActivity_GoNext, mID).sendToTarget();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

}
