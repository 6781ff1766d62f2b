/*
 * Runs one timed mock exam: the question ID list passed in the intent becomes a new exam record
 * plus one answer row per question, and a tick thread counts down 45 or 30 minutes and posts the
 * remaining time through the handler. Each shown question is loaded from the question bank by ID,
 * and its saved answer row drives the option dots. Taps grade and store the answer, then a worker
 * thread waits one second and posts a message that moves to the next question. Buttons, swipes,
 * the jump panel and the unanswered-list popup all reach the screen through ShowByPosition and
 * DoShow, which keep mCurPosition, mCurTestBank and mCurExamWater in step. Submitting, whether by
 * the user, the timer or the wrong-answer limit, scores the exam, stamps its end time, stops the
 * clock and copies wrong answers to a separate table.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalberen.db.TExamDB;
import com.jalberen.db.TExamWaterDB;
import com.jalberen.db.TTestBankDB;
import com.jalberen.db.TWrongTitleDB;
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
import com.jalberen.obj.TWrongTitle;
import com.jalberen.ui.TLayoutAnyGo;
import com.jalberen.ui.TUndoLayout;
import com.jalberen.util.DeviceUtils;
import com.jalberen.util.TCommon;
import com.jalberen.util.TImageTool;
import com.jalberen.util.TIo;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/*
 * 这里用来做模拟考试的
 */
public class ExamActivity extends BaseActivity {
	/**
	 * Question image and text, then four option dots, each with its text. BtnChoose maps every
	 * text view to its dot, so both react the same way.
	 */
	ImageView img_question;
	TextView tv_question;
	ImageView img_c1;
	TextView tv_c1;
	ImageView img_c2;
	TextView tv_c2;
	ImageView img_c3;
	TextView tv_c3;
	ImageView img_c4;
	TextView tv_c4;
	/**
	 * Shows the countdown as mm:ss, filled by DoShowTime from the tick thread's messages.
	 */
	TextView tv_time;
	/**
	 * Visible only for type 2 questions that are not graded yet. It grades the letters toggled so
	 * far in one go.
	 */
	Button btnSubmit;
	
	
	/**
	 * mPopupWindow holds the unanswered-question list and mGoPopupWindow the jump-to-number panel.
	 * Each is rebuilt on every tap that opens it.
	 */
	private PopupWindow mPopupWindow;
	private PopupWindow mGoPopupWindow;
	
	TMediaPlayer mMediaPlayer=new TMediaPlayer();
	/**
	 * Question IDs in exam order, read from the intent XML. mCurPosition is a 0-based index into
	 * this list.
	 */
	List<MyInteger> mQuestionList=null;
	int mCurPosition=0;
	/**
	 * The question on screen and its answer row for this exam. DoShow replaces all three objects
	 * together, and mCurExam stays fixed for the whole screen.
	 */
	TTestBank mCurTestBank=null;
	TExam mCurExam=null;
	TExamWater mCurExamWater=null;
	
	/**
	 * Seconds left, written by the TTimeTick thread once a second and set by DoLoadData before
	 * that thread starts.
	 */
	int mSeconds=0;
	TTimeTick mTick=null;
	/**
	 * A shared mFromResult of 1 makes the resumed screen reset the flag and close itself through
	 * onBackPressed. Any other value restarts the base class loop thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(TApp.mApp.mFromResult==1){
			TApp.mApp.mFromResult=0;
			onBackPressed();
		}else{
			StartLoopThread();
		}
	} 

	/**
	 * A left swipe moves forward and a right swipe moves back. ShowByPosition clamps the index at
	 * either end.
	 */
	@Override
	protected void OnGestureLeft() {
		super.OnGestureLeft();
		mCurPosition=mCurPosition+1;
		ShowByPosition();
	}
	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		mCurPosition=mCurPosition-1;
		ShowByPosition();
	}
	
	/**
	 * Routes handler messages from the tick thread, the answer worker thread, the question loader
	 * and the two popups to their actions.
	 */
	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch(msg.what){
		case THandlerDict.ExamActivity_ShowTime:
			DoShowTime(msg.obj);
			break;
		case THandlerDict.ExamActivity_TimeEnd:
			DoTimeEnd();
			break;
		case THandlerDict.ExamSelectActivity_GoNext:
			// Both sides are boxed ints, so equals compares values. The move happens only if the
			// answered question is still the one shown, so navigating during the one-second pause
			// cancels the advance.
			if(msg.obj.equals(mCurTestBank.mID))
				GoNext();
			break;
		case THandlerDict.TUserControl_GetQuestion:
			DoShowQuestion(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_ButtonSelect:
			DoGoSelect(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_ButtonDismiss:
			DoDismiss();
			break;
			
		}
	}

	/**
	 * Closes the jump panel when its layout sends the dismiss message.
	 */
	private void DoDismiss() {
		mGoPopupWindow.dismiss();
	}
	/**
	 * The panel gets the current index and the question count, so it must be rebuilt after each
	 * move. It is the screen width minus 10 wide and 160 dp tall.
	 */
	private void DoInitGoDialog() {
		TLayoutAnyGo mLayout=new TLayoutAnyGo(this,mHandler,mCurPosition,mQuestionList.size());
		mGoPopupWindow = new PopupWindow(this);
		mGoPopupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth()-10);
		mGoPopupWindow.setHeight(dip2px(160));
		mGoPopupWindow.setOutsideTouchable(true);
		mGoPopupWindow.setFocusable(true);
		mGoPopupWindow.setAnimationStyle(R.style.popupwindow_style);
		mGoPopupWindow.setContentView(mLayout);
	}
	/**
	 * Wraps the unanswered-list layout for this exam code in a ScrollView, so a long list can
	 * scroll inside a fixed-height popup.
	 */
	private void DoInitUndoDialog() {
		ScrollView mScroll=new ScrollView(this);
		LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT                                
				,LinearLayout.LayoutParams.WRAP_CONTENT);
		mScroll.setLayoutParams(p);
		
		TUndoLayout mLayout=new TUndoLayout(this,mHandler,mCurExam.mCode);
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth()-10);
		// For subject 1 the popup is 250 px shorter than the screen, otherwise 100 px shorter.
		// These match the y offsets of 150 and 100 used when it is shown.
		if(TApp.mApp.mConfig.mKeMu==1){
			mPopupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight()-250);
		}else{
			mPopupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight()-100);
		}
		
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.popupwindow_style);
		
		mScroll.addView(mLayout);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialogbg));
		mPopupWindow.setContentView(mScroll);
	} 
	
    /**
     * Handles a question number chosen in a popup: it closes the unanswered list if open, then
     * jumps to that question.
     */
    private void DoGoSelect(Object obj) {
		try{
			
			if(mPopupWindow!=null){
				try{
					mPopupWindow.dismiss();
				}catch(Exception ex){
					
				}
			}
		    // The popup sends a 1-based number, so "5" becomes index 4. Text that is not a number
		    // throws, and the catch below ignores it, leaving the position as it was.
		    mCurPosition=Integer.parseInt(obj.toString())-1;
		    ShowByPosition();
		}catch(Exception ex){
			
		}
	}

	private void GoNext() {
		mCurPosition++;
		ShowByPosition();
	}

	/**
	 * Time running out goes through the same DoSubmit as a manual submit, which also stops the
	 * clock.
	 */
	private void DoTimeEnd() {
		DoSubmit("考试时间已到,不能再继续答题.");
	}
	

	/**
	 * Receives the mm:ss string built by TTimeTick and shows it in the footer.
	 */
	private void DoShowTime(Object obj) {
		try{
			tv_time.setText(obj.toString());
		}catch(Exception ex){
			
		}
	}
	

	/**
	 * Shows question text that the bank loader posts as a two-element array of ID and XML. It only
	 * applies if the ID still matches the current question, so a late reply for a question already
	 * left is dropped.
	 */
	private void DoShowQuestion(Object obj) { 
		try{
			Object[] mdata=(Object[])obj;
			// The ID is compared as text, because the message carries it as an Object.
			if(mdata[0].toString().equals(Integer.toString(mCurTestBank.mID)))
			{
				TQuestionDict mDict=(TQuestionDict)TCommon.getObjectFromXml(mdata[1].toString());
				tv_question.setText((mCurPosition+1)+"."+mDict.mQuestion);
				// Types 0 and 3 show only the two fixed marks set in DoShow, so their option texts
				// are kept.
				if(mCurTestBank.mType!=0&&mCurTestBank.mType!=3){
					tv_c1.setText(mDict.mC1);
					tv_c2.setText(mDict.mC2);
					tv_c3.setText(mDict.mC3);
					tv_c4.setText(mDict.mC4);
				}
			}
		}catch(Exception ex){
			
		}
	}
	 
	/**
	 * While the exam has no end time, Back asks whether to end it. Once DoSubmit stamps the end
	 * time, Back stops the audio and leaves with a slide-out animation.
	 */
	@Override
	public void onBackPressed() {
		if(mCurExam.mEndTime==null||mCurExam.mEndTime.length()==0){
			AskExit();
		}else{
			super.onBackPressed();
			mMediaPlayer.DoStop();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right); 
		}
	}
	/**
	 * Plays the question audio only in mIsZang mode, once a question is loaded and its ID passes
	 * isInCollecVoice. Playback errors are ignored.
	 */
	private void DoPlayVoice(int isReCreate) {
		if(TApp.mApp.mConfig.mIsZang&&mCurTestBank!=null){
			if(isInCollecVoice(mCurTestBank.mID)){
				try{
					mMediaPlayer.AsyncPlay(mCurTestBank.mVoice);
				}catch(Exception ex2){
				}
			}
		}
	
	}
	
	/**
	 * The intent gives the title in "name" and the serialized question ID list in "data". Init
	 * must run before loading, because DoLoadData ends by showing the first question in the views
	 * DoInit finds.
	 */
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.exam);
			// a new exam is not a return from its result
			TApp.mApp.mFromResult=0;
			Intent intent = getIntent();
			String mName = intent.getStringExtra("name");
			String mData=intent.getStringExtra("data");
			
			DoInit(mName);
			DoLoadData(mData);
			// Counts one more test as used for each exam started.
			TApp.mApp.mLocalConfig.useTestCount();
		
			// Ads are added only when the app-wide flag is exactly "1".
			if(TApp.mApp.is_show_ad.equals("1"))
				setAd();
			}

	/**
	 * Picks one of two ad libraries by is_gdt_ad. Each may show a full-screen ad at random and
	 * always adds a banner to lay_ad.
	 */
	private void setAd() {
		if(TApp.mApp.is_gdt_ad){
			
			Random random = new Random();
	        // nextInt(n) gives 0 to n-1, so index runs 1 to ad_count. With ad_count 3, about one
	        // exam in three loads the full-screen ad, which shows as soon as it arrives.
	        int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count))+1;
	        if(index==1){
	        	//插屏 	
				final InterstitialAD iad =new InterstitialAD(this,"YOUR_GDT_APP_ID","YOUR_GDT_INTERSTITIAL_POS_ID");
				iad.setADListener(new AbstractInterstitialADListener() {
					@Override
					public void onADReceive() {
						iad.show();
					}
					
					@Override
					public void onNoAD(AdError error) {
						
					}
				});
				iad.loadAD();
	        }
			
			//常驻
			
			RelativeLayout l = findViewById(R.id.lay_ad);
			String appkey = "YOUR_GDT_APP_ID";
			String bannerPosid = "YOUR_GDT_BANNER_POS_ID";
			BannerView banner=new BannerView(this,ADSize.BANNER, appkey, bannerPosid);
			// The banner asks for a new ad on an interval of 30.
			banner.setRefresh(30);
			banner.setADListener(new AbstractBannerADListener() {
				
				@Override
				public void onADReceiv() {
					
				}
				
				@Override
				public void onNoAD(AdError error) {
					
				}
			});
			l.addView(banner);
			banner.loadAD();
		}else{
			
			Random random = new Random();
	        // Here the bound is ad_count+1, so index runs 1 to ad_count+1. With ad_count 3, the
	        // chance is one in four.
	        int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count)+1)+1;
	        if(index==1){
	        	String adPlaceId = "YOUR_BAIDU_INTERSTITIAL_PLACE_ID";
				final InterstitialAd interAd = new InterstitialAd(this, adPlaceId);
				interAd.setListener(new InterstitialAdListener() {
					@Override
					public void onAdReady() {
						interAd.showAd(ExamActivity.this);
					}
					
					@Override
					public void onAdPresent() {}
					
					@Override
					public void onAdFailed(String reason) {}
					
					@Override
					public void onAdDismissed() {
					}
						
					@Override
					public void onAdClick(InterstitialAd ad) {
					}
				});
				interAd.loadAd();
	        }
				
			
			RelativeLayout l = findViewById(R.id.lay_ad);
		 	AdSettings.setKey(new String[] {"西藏","驾考" });
		 	String adPlaceID = "YOUR_BAIDU_BANNER_PLACE_ID";
		 	AdView adView = new AdView(this, adPlaceID);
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
		 	l.addView(adView);			
		}
	}

	/**
	 * Finds all views, sets the title, wires the option, footer and title-bar buttons, and
	 * attaches swipe gestures to the scroll area. In mIsZang mode it also switches fonts and
	 * replaces labels with fixed script text.
	 */
	private void DoInit(String name) {
			
			// 左侧Button
			View leftView = findViewById(R.id.titlebar_left_button);
			leftView.setOnClickListener(new TBackClick());
			
			TextView titlebar_name = findViewById(R.id.appname);
			titlebar_name.setText(name);
			img_question = findViewById(R.id.img_question);
			tv_question = findViewById(R.id.tv_question);
			img_c1 = findViewById(R.id.img_c1);
			tv_c1 = findViewById(R.id.tv_c1);
			img_c2 = findViewById(R.id.img_c2);
			tv_c2 = findViewById(R.id.tv_c2);
			img_c3 = findViewById(R.id.img_c3);
			tv_c3 = findViewById(R.id.tv_c3);
			img_c4 = findViewById(R.id.img_c4);
			tv_c4 = findViewById(R.id.tv_c4);
			tv_time = findViewById(R.id.tv_footmiddle);
			btnSubmit = findViewById(R.id.btnSubmit);

		
			// In mIsZang mode the submit button gets the special font at size 25 and its own
			// label.
			if(TApp.mApp.mConfig.mIsZang){
				TSetFontUtil.SetZangFontButton(btnSubmit, this,25);
				btnSubmit.setText("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d");
			}
			
			tv_c1.setOnClickListener(new BtnChoose());
			tv_c2.setOnClickListener(new BtnChoose());
			tv_c3.setOnClickListener(new BtnChoose());
			tv_c4.setOnClickListener(new BtnChoose());
			img_c1.setOnClickListener(new BtnChoose());
			img_c2.setOnClickListener(new BtnChoose());
			img_c3.setOnClickListener(new BtnChoose());
			img_c4.setOnClickListener(new BtnChoose());
			
			// Dots 3 and 4 always stand for C and D. Dots 1 and 2 get their tags per question in
			// DoShow, because they mean A/B or Y/N depending on the question type.
			img_c3.setTag("C");
			img_c4.setTag("D");
			
			DoInitVideo();
			findViewById(R.id.titlebar_left_button).setPadding(30, 3, 0, 0);
			if(TApp.mApp.mConfig.mIsZang)
			{
				
			  // The larger top padding makes room for the taller script font on the back button.
			  findViewById(R.id.titlebar_left_button).setPadding(30, 12, 0, 0);
				
			  TSetFontUtil.SetZangFont(findViewById(R.id.appname), this,18);
			  if(TApp.mApp.mConfig.mKeMu==0)
		      ((TextView) findViewById(R.id.appname)).setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d"); 
			  else
			  ((TextView) findViewById(R.id.appname)).setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");  
				
				TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button),this,18);
				((TextView) findViewById(R.id.titlebar_left_button)).setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");

				TSetFontUtil.SetZangFont(findViewById(R.id.tv_footleft),this,18);
				((TextView) findViewById(R.id.tv_footleft)).setText("\u0f66\u0f94\u0f7c\u0f53\u0f0b\u0f58");
				
				TSetFontUtil.SetZangFont(findViewById(R.id.tv_footright),this,18);
				((TextView) findViewById(R.id.tv_footright)).setText("\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f0d");
				
				TSetFontUtil.SetZangFont(findViewById(R.id.tv_footleftmiddle),this,18);
				((TextView) findViewById(R.id.tv_footleftmiddle)).setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f54\u0f0d");
			   
				TSetFontUtil.SetZangFont(findViewById(R.id.tv_lay_footrightmiddle),this,18);
				((TextView) findViewById(R.id.tv_lay_footrightmiddle)).setText("\u0f56\u0f62\u0fa9\u0f72\u0f0b\u0f62\u0f92\u0fb1\u0f74");
				
			}
			// Opens a fresh jump panel 300 px above the bottom of the screen, so it shows the
			// current position.
			findViewById(R.id.img_footmiddle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DoInitGoDialog();
				    int y =getWindowManager().getDefaultDisplay().getHeight()-300;
					mGoPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,5, y);
				}
			});
			
			findViewById(R.id.img_footleftmiddle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AskSubmit();
				}
			});
			findViewById(R.id.img_footleft).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Previous button. ShowByPosition undoes the decrement at the first question.
					mCurPosition--;
					ShowByPosition();
				}
			});
			// Opens the unanswered-question list, placed lower for subject 1 to match its shorter
			// height.
			findViewById(R.id.img_lay_footrightmiddle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DoInitUndoDialog();
					if(TApp.mApp.mConfig.mKeMu==1){
						mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,5, 150);
					}else{
						mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,5, 100);
					}
				}
			});
			findViewById(R.id.img_footright).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Next button. ShowByPosition undoes the increment at the last question.
					mCurPosition++;
					ShowByPosition();
				}
			});
			findViewById(R.id.titlebar_Right_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DoPlayVoice(0);
				}
			});
			
			// Swipes on the question area call OnGestureLeft and OnGestureRight above.
			DoInitGesture(this, findViewById(R.id.sv_area));
			
			if(TApp.mApp.mConfig.mIsZang)
			{
				TSetFontUtil.SetZangFont(tv_question, this,TAppConfig.mTitleFontSize);
				TSetFontUtil.SetZangFont(tv_c1,this,TAppConfig.mBodyFontSize);
				TSetFontUtil.SetZangFont(tv_c2,this,TAppConfig.mBodyFontSize);
				TSetFontUtil.SetZangFont(tv_c3,this,TAppConfig.mBodyFontSize);
				TSetFontUtil.SetZangFont(tv_c4,this,TAppConfig.mBodyFontSize);
			}
	
			
			
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					// A question already submitted is not graded again.
					if(mCurExamWater.mIsRight!=-1)
						return;
				    // Letters are toggled in tap order, so they are sorted before comparing. For
				    // example, taps on C then A give "CA", which becomes "AC" and matches an
				    // expected answer of "AC".
				    char[] mRes=mCurExamWater.mMyAnswer.toCharArray();
				    Arrays.sort(mRes);
				    mCurExamWater.mMyAnswer=new String(mRes);
					mCurExamWater.mRightAnswer=mCurTestBank.mAnswerName;
					if(mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)){
						mCurExamWater.mIsRight=1;
					}else{
						mCurExamWater.mIsRight=0;
					}
					TExamWaterDB.DoUpdate(mCurExamWater);
					DoReSubmit();
				} 
			});
		}
	
	
	/**
	 * One shared surface and player serve every video question. DoPlayVideo reuses them for each
	 * new question.
	 */
	private SurfaceView surfaceView;
	private Player player;
		
	/**
	 * Tapping the video area replays the current question's video, but only if isInCollec allows
	 * it.
	 */
	private void DoInitVideo() {
		surfaceView = this.findViewById(R.id.suview);
		player = new Player(surfaceView);
		surfaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurTestBank!=null){
					if(isInCollec(mCurTestBank.mID)){
						DoPlayVideo(mCurTestBank.mID); 
					}
				}
			}
		});
	}
	/**
	 * The stored media bytes of question mID become the video file that gets played.
	 */
	private void DoPlayVideo(final int mID) {
		try {
			// This runs off the UI thread. After a half-second wait it pauses playback, writes the
			// video bytes to a single fixed file that every call overwrites, and plays from that
			// file, one call at a time.
			Thread mThread = new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						  sleep(500);
						  
						  synchronized (TAppConfig.class) {
							  player.pause();
							  TIo.SaveByteFile(TTestBankDB.GetImage(mID), TAppConfig.mVideoName,
									  TAppConfig.mVideoPath);

							  String mPath = TIo.SDPATH + TAppConfig.mVideoPath + TAppConfig.mVideoName;
							  player.playUrl(mPath);
						  }
					} catch (Exception ex) {
					}
				}
			};
			mThread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	 
	
	
	/**
	 * Creates the exam record and then one answer row per question before anything is shown, so
	 * DoShow can always find the row for its question. Any failure, such as bad XML, is swallowed
	 * and leaves the screen without questions.
	 */
	private void DoLoadData(String mdata) {
		try{
			mQuestionList=(List<MyInteger>)TCommon.getObjectFromXml(mdata);
			mCurExam=new TExam();
			mCurExam.mCarCode=TApp.mApp.mConfig.mCarType;
			mCurExam.mCode=TCommon.getNewID();
			mCurExam.mScore=0;
			mCurExam.mStartTime=TCommon.GetCurTime();
			mCurExam.mType=TApp.mApp.mConfig.mKeMu;
			// The exam is saved first, because every answer row below points to its newly created
			// code.
			TExamDB.DoAdd(mCurExam);
			
			for(MyInteger mID:mQuestionList){
				TExamWater mWater=new TExamWater();
				mWater.mExamCode=mCurExam.mCode;
				mWater.mQuestionID=mID.mID;
				// -1 marks a question as unanswered. DoShow, DoSetAnswer and btnSubmit all test
				// for it.
				mWater.mIsRight=-1;
				mWater.mMyAnswer="";
				TExamWaterDB.DoAdd(mWater);
			}
			
			
			// Subject 0 gets 45 × 60 = 2700 seconds, and any other subject gets 30 × 60 = 1800.
			if(TApp.mApp.mConfig.mKeMu==0){
				mSeconds=45*60;
			}else{
				mSeconds=30*60;
			}
			mTick=new TTimeTick();
			mTick.start();
			
			// An empty list starts the clock but shows nothing.
			if(mQuestionList!=null&&mQuestionList.size()>0){
				DoShow(mQuestionList.get(0).mID);
			}
		}catch(Exception ex){
			
		}
	}
	/**
	 * Shows the question at mCurPosition after clamping it. With 100 questions, moving next from
	 * index 99 gives 100, which is reset to 99 with a toast and no reload, since that question is
	 * already on screen.
	 */
	private void ShowByPosition() {
		if(mCurPosition<0){
			mCurPosition=0;
	        Toast.makeText(this, "这已经是第一题了",3000).show();
		}else if(mCurPosition>=mQuestionList.size()){
			mCurPosition=mQuestionList.size()-1;
	        Toast.makeText(this, "这已经是最后一题了",3000).show();
		}else{
			DoShow(mQuestionList.get(mCurPosition).mID);
		}
		
	}
	
	/**
	 * Loads this exam's answer row for question mID, sets the dots from it, then loads the bank
	 * entry and fills the media, the text and the options.
	 */
	private void DoShow(int mID){
		mCurExamWater=TExamWaterDB.DoGetExamWaterByIdDB(mCurExam.mCode,mID);
		//处理圆点
		if(mCurExamWater.mIsRight==-1)
		{
			img_c1.setBackgroundResource(R.drawable.normal);
			img_c2.setBackgroundResource(R.drawable.normal);
			img_c3.setBackgroundResource(R.drawable.normal);
			img_c4.setBackgroundResource(R.drawable.normal);
		}else{
			// An exact single letter selects just that dot. Y and N share dots 1 and 2 with A and
			// B.
			if(mCurExamWater.mMyAnswer.equals("A")||mCurExamWater.mMyAnswer.equals("Y")){
				img_c1.setBackgroundResource(R.drawable.select);
			    img_c2.setBackgroundResource(R.drawable.normal);
			    img_c3.setBackgroundResource(R.drawable.normal);
			    img_c4.setBackgroundResource(R.drawable.normal);
			}else if(mCurExamWater.mMyAnswer.equals("B")||mCurExamWater.mMyAnswer.equals("N")){
				img_c2.setBackgroundResource(R.drawable.select);
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}else if(mCurExamWater.mMyAnswer.equals("C")){ 
				img_c3.setBackgroundResource(R.drawable.select);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}else if(mCurExamWater.mMyAnswer.equals("D")){
				img_c4.setBackgroundResource(R.drawable.select);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c1.setBackgroundResource(R.drawable.normal);
			}else{
				// Any other non-empty answer is treated as a letter set. For example, "AC" selects
				// dots 1 and 3 and clears 2 and 4.
				if(mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y")){
					img_c1.setBackgroundResource(R.drawable.select);
				}else{
					img_c1.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N")){
					img_c2.setBackgroundResource(R.drawable.select);
				}else{
					img_c2.setBackgroundResource(R.drawable.normal); 
				}
				if(mCurExamWater.mMyAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				}else{
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				if(mCurExamWater.mMyAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				}else{
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			}
		}
		  
		// The two branches differ only in the loader's mode argument (1 or 0) and in which name
		// fields they display.
		if(TApp.mApp.mConfig.mIsZang){
			mCurTestBank=TTestBankDB.DoLoadById(mID, mHandler, 1); 
		    DoPlayVoice(1);  
		    // The submit button appears only for a type 2 question not yet graded. All other types
		    // are graded on the first tap.
		    if(mCurTestBank.mType==2&&mCurExamWater.mIsRight==-1){
		    	btnSubmit.setVisibility(View.VISIBLE);
		    }else{
		    	btnSubmit.setVisibility(View.GONE);
		    }
			// An image name containing "mp4" plays as video in the surface. Any other image is
			// decoded to the screen width and a height of 130 and shown in the image view.
			if(mCurTestBank.mImage!=null&&mCurTestBank.mImage.length()>0){	
				if(mCurTestBank.mImage.contains("mp4")&&isInCollec(mCurTestBank.mID)){
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);
					DoPlayVideo(mCurTestBank.mID);
				}else{
					
					//判断是否看图
					if(isInCollec(mCurTestBank.mID)){
				        img_question.setVisibility(View.VISIBLE);
				        surfaceView.setVisibility(View.GONE);
						try{
							img_question.setImageDrawable(TImageTool.byte2Drawable(TTestBankDB.GetImage(mID),getWindowManager().getDefaultDisplay().getWidth(),130));
						}catch(Exception ex){ 
						}
					}
				}	
			}else{
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			
			// A missing name becomes empty, so the text shows "n." and not "n.null".
			if(mCurTestBank.mQNameZang==null){
			   mCurTestBank.mQNameZang="";
			}
			
			tv_question.setText((mCurPosition+1)+"."+mCurTestBank.mQNameZang);
			
			// Types other than 0 and 3 show four options with A/B tags on the first two dots.
			if(mCurTestBank.mType!=0&&mCurTestBank.mType!=3){
				img_c3.setVisibility(View.VISIBLE);
				tv_c3.setVisibility(View.VISIBLE);
				img_c4.setVisibility(View.VISIBLE);
				tv_c4.setVisibility(View.VISIBLE);
				tv_c1.setText(mCurTestBank.mC1NameZang);
			    tv_c2.setText(mCurTestBank.mC2NameZang);
			    tv_c3.setText(mCurTestBank.mC3NameZang);
			    tv_c4.setText(mCurTestBank.mC4NameZang);	
			    
			    img_c1.setTag("A");
				img_c2.setTag("B");
				
			}else{
				img_c3.setVisibility(View.GONE);
				tv_c3.setVisibility(View.GONE);
				img_c4.setVisibility(View.GONE);
				tv_c4.setVisibility(View.GONE);
				// Types 0 and 3 show only two choices, a check mark and X, tagged Y and N. That is
				// why the dot logic above treats Y like A and N like B.
				tv_c1.setText("✓");
				tv_c2.setText("X");
				img_c1.setTag("Y");
				img_c2.setTag("N");
			}
		}else{
			mCurTestBank=TTestBankDB.DoLoadById(mID, mHandler, 0); 
		    DoPlayVoice(1);  
		    if(mCurTestBank.mType==2&&mCurExamWater.mIsRight==-1){
		    	btnSubmit.setVisibility(View.VISIBLE);
		    }else{
		    	btnSubmit.setVisibility(View.GONE);
		    }
			if(mCurTestBank.mImage!=null&&mCurTestBank.mImage.length()>0){	
				if(mCurTestBank.mImage.contains("mp4")&&isInCollec(mCurTestBank.mID)){
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);
					DoPlayVideo(mCurTestBank.mID);
				}else{
					//判断是否看图
					if(isInCollec(mCurTestBank.mID)){
				        img_question.setVisibility(View.VISIBLE);
				        surfaceView.setVisibility(View.GONE);
						try{
							img_question.setImageDrawable(TImageTool.byte2Drawable(TTestBankDB.GetImage(mID),getWindowManager().getDefaultDisplay().getWidth(),130));
						}catch(Exception ex){ 
						}
					}
				}	
			}else{
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			
			if(mCurTestBank.mQName==null){
				mCurTestBank.mQName="";
			}
			
			tv_question.setText((mCurPosition+1)+"."+mCurTestBank.mQName);
			
			if(mCurTestBank.mType!=0&&mCurTestBank.mType!=3){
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
			}else{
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
	 * Scores the exam from the right answers, closes it, reports it, copies wrong answers in the
	 * background and shows the score dialog.
	 */
	private void DoSubmit(String msg){ 
		int mCount=TExamWaterDB.GetRightCount(mCurExam.mCode);
		// Subject 0 gives one point per right answer, and other subjects give two. For example, 45
		// right answers in a later subject score 90.
		if( TApp.mApp.mConfig.mKeMu==0){
			mCurExam.mScore=mCount;
		}else{
			mCurExam.mScore=mCount*2;
		}
		// Setting the end time marks the exam finished, which lets onBackPressed leave without
		// asking. The clock stops, so time running out cannot submit the exam again.
		mCurExam.mEndTime=TCommon.GetCurTime();
		if(mTick!=null){
			mTick.interrupt();
		}
		TExamDB.DoUpdate(mCurExam);
	    
		// Reports the finished exam with the device serial, phone model, stored phone number,
		// subject and car type. The reply goes to mHandler.
		NetThread.postExam(DeviceUtils.getSerial(this),
				DeviceUtils.getPhoneModel(),
				TApp.mApp.mLocalConfig.mPhone,
				"",
				"",
				"",
				""+TApp.mApp.mConfig.mKeMu,
				TApp.mApp.mConfig.mCarType,0,mHandler);	
		
		// 把本次考试的错题写入错题本
		Thread mThread = new Thread() {
			@Override
			public void run() {
			super.run();
			// Each wrong answer of this exam becomes a new wrong-question entry with a count of 1.
			List<TExamWater> mList=TExamWaterDB.DoGetAllErrorExamDB(mCurExam.mCode);
			if (mList!=null){
				for(TExamWater mInfo:mList){
					TWrongTitle mTitle=new TWrongTitle();
					mTitle.mMyAnswer=mInfo.mMyAnswer;
					mTitle.mQuestionID=mInfo.mQuestionID;
					mTitle.mType=TApp.mApp.mConfig.mKeMu;
					mTitle.mTimes=1;
					TWrongTitleDB.DoAdd(mTitle);
				}
			}	
			}
		};
		mThread.start();
		try {
			    // "返回" calls onBackPressed, which now leaves because the end time is set. "查看答案"
			    // stops the audio, opens ResultActivity for this exam code and closes this screen.
			    AlertDialog dialog = new AlertDialog.Builder(this).setTitle("得分")
						.setMessage("您本次考试成绩为"+mCurExam.mScore+"分")
						.setPositiveButton("返回", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onBackPressed();
							}
						})
						.setNegativeButton("查看答案", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mMediaPlayer.DoStop();
								TCommon.StartNewActivity(ExamActivity.this, ResultActivity.class,
										R.anim.in_from_right,R.anim.out_to_left,new String[]{"examcode","name"},
										new String[]{mCurExam.mCode,"查看答案"});
								
								finish();
							}
						}).create();
				dialog.show();
				
		} catch (Exception ex) {
		}	
	}
	
	/**
	 * With no unanswered questions it submits at once. Otherwise it shows the count and asks
	 * first.
	 */
	private void AskSubmit(){ 
		int mCount=TExamWaterDB.GetUndoCount(mCurExam.mCode);
		if(mCount==0){
			DoSubmit("");
		}else{
			try {
				Dialog dialog = new AlertDialog.Builder(this).setTitle("提交试卷")
						.setMessage("您还有"+mCount+"题未做,是否提交考试")
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setNegativeButton("提交", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								DoSubmit("");
							}
						}).create();
				dialog.show();
				
			} catch (Exception ex) {
			}
		}
	}
	/**
	 * Shown by Back while the exam is running. Only the "结束" button submits.
	 */
	private void AskExit(){ 
			try {
				Dialog dialog = new AlertDialog.Builder(this).setTitle("提交试卷")
						.setMessage("考试还未结束,您是否结束考试")
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
						})
						.setNegativeButton("结束", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								DoSubmit("");
							}
						}).create();
				dialog.show();
				
			} catch (Exception ex) {
			}	
	}
	
	/**
	 * Shown when the wrong-answer limit is reached. Either button submits, so the dialog only
	 * announces it.
	 */
	private void AskAutoSubmit(int mCount){ 
		try {
			Dialog dialog = new AlertDialog.Builder(this).setTitle("提交试卷")
					.setMessage("当前错题数达到了"+mCount+",即将自动提交本次模拟考试")
					.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DoSubmit("");
						}
					})
					.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							DoSubmit("");
						}
					}).create();
			dialog.show();
			
		} catch (Exception ex) {
		}	
	}
	
	
	/*
	 * 点击 选择
	 */
	private void DoSetAnswer(int mid) {
		// Graded questions ignore taps. Type 2 questions stay at -1 until btnSubmit, so their dots
		// keep toggling.
		if(mCurExamWater.mIsRight==-1){
			switch(mid){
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
			}
			// A single-choice tap is already graded by DoReSetAnswer, so it goes straight to the
			// limit check and the auto-advance. Type 2 waits for btnSubmit.
			if(mCurTestBank.mType!=2){
				DoReSubmit();
			}	
		}
	} 
	/**
	 * Non-type-2 questions take the tapped tag as the whole answer, grade it and save the row.
	 * Type 2 toggles the letter in the answer held in memory only, so leaving the question before
	 * submitting drops those taps.
	 */
	private void DoReSetAnswer(ImageView view){
		if(mCurTestBank.mType!=2){
			view.setBackgroundResource(R.drawable.select);
			mCurExamWater.mMyAnswer=view.getTag().toString();
			mCurExamWater.mRightAnswer=mCurTestBank.mAnswerName;
			if(mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)){
				mCurExamWater.mIsRight=1;
			}else{
				mCurExamWater.mIsRight=0;
			}
			TExamWaterDB.DoUpdate(mCurExamWater);
		}else{
			
			  // Tapping C, then A, then C again gives "" → "C" → "CA" → "A", with the dot lit and
			  // unlit to match.
			  if(mCurExamWater.mMyAnswer.contains(view.getTag().toString())){
				 mCurExamWater.mMyAnswer=mCurExamWater.mMyAnswer.replace(view.getTag().toString(), "");
				 view.setBackgroundResource(R.drawable.normal);
			  }else{
				 mCurExamWater.mMyAnswer=mCurExamWater.mMyAnswer+view.getTag().toString();  
				 view.setBackgroundResource(R.drawable.select);
			  }
		}
	}
	
	/**
	 * Checks the wrong-answer limit before moving on, so reaching it opens the auto-submit dialog
	 * in place of the advance.
	 */
	private void DoReSubmit(){
		int mCount=TExamWaterDB.GetErrorCount(mCurExam.mCode);
		// 错题数达到不合格标准(科目一11道,科目四6道)时自动交卷
		if(mCount>=(TApp.mApp.mConfig.mKeMu==0?11:6)){
			AskAutoSubmit(mCount);
			return;
		}
		// The question is captured now, so the delayed update and the message refer to the
		// answered question even if the user moves away meanwhile.
		final TTestBank mBank=mCurTestBank;
		Thread mThread = new Thread() {
			@Override
			public void run() {
			super.run();
			try {
				// The one-second pause runs on a worker thread, so the chosen dot stays visible
				// before message 502 advances to the next question on the UI thread, if the
				// answered question is still the one shown.
				sleep(1000);
				// Flags the bank entry as tested and saves it before asking the UI thread to
				// advance.
				mBank.mIsTest=1;
				TTestBankDB.DoUpdate(mBank);
				mHandler.obtainMessage(THandlerDict.ExamSelectActivity_GoNext, mBank.mID).sendToTarget();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			}
		};
		mThread.start();
	}
	
	
	/**
	 * Every option text view forwards to its dot's ID, so DoSetAnswer only handles the four dot
	 * IDs.
	 */
	class BtnChoose implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch(id){
			case R.id.img_c1:
				DoSetAnswer(R.id.img_c1);
				break;
			case R.id.tv_c1:
				DoSetAnswer(R.id.img_c1);
				break;
			case R.id.img_c2:
				DoSetAnswer(R.id.img_c2);
				break;
			case R.id.tv_c2:
				DoSetAnswer(R.id.img_c2);
				break;
			case R.id.img_c3:
				DoSetAnswer(R.id.img_c3);
				break;
			case R.id.tv_c3:
				DoSetAnswer(R.id.img_c3);
				break;
			case R.id.img_c4:
				DoSetAnswer(R.id.img_c4);
				break;
			case R.id.tv_c4:
				DoSetAnswer(R.id.img_c4);
				break;
			}
		}
	}
	
	/**
	 * Counts mSeconds down once a second and posts the formatted time each tick. At zero it posts
	 * the time-end message and stops after one last display. DoSubmit's interrupt breaks the sleep
	 * and ends the thread through the catch.
	 */
	class TTimeTick extends Thread{
		boolean mFlag=true;
		@Override
		public void run() {
			super.run();
			try{
				while(mFlag){
					mSeconds--;
					// Only the exact value 0 ends the loop, and the time-end message is posted
					// before the final "00:00" display.
					if(mSeconds==0){
						mFlag=false;
						mHandler.obtainMessage(THandlerDict.ExamActivity_TimeEnd).sendToTarget();
					}
					// For example, 2699 seconds gives 44 minutes and 59 seconds, shown as "44:59".
					// Values under 10 get a leading zero, so 5 minutes and 3 seconds show as
					// "05:03".
					int seconds=mSeconds%60;
					int minutes=mSeconds/60;
					
					 String mTime=(minutes>9?""+minutes:"0"+minutes)+":"+
							(seconds>9?""+seconds:"0"+seconds)
							 ;
					mHandler.obtainMessage(THandlerDict.ExamActivity_ShowTime, mTime).sendToTarget();
					sleep(1000);
				}
			}catch(Exception ex){
				
			}
		}
	}
		
}
