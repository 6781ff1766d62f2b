/*
 * Shows previously wrong questions one at a time, lets the user answer them again, and grades each
 * answer in place. onCreate reads the "code" extra to choose which TExamControl id list to load.
 * It then builds one TExamWater record per id, and DoShow loads each question from TTestBankDB and
 * paints its text, media and four option markers from that record's state. Footer buttons, swipes,
 * the jump popup and the delayed message after a correct answer all change mCurPosition and then
 * go through ShowByPosition. Taps on options flow through BtnChoose to DoSetAnswer, and type 2
 * questions are graded by the submit button. When mIsZang is set, fonts, labels and question text
 * come from the alternative fields and strings.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.jalberen.control.NetThread;
import com.jalberen.control.TExamControl;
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
import com.jalberen.ui.TLayoutAnyGo;
import com.jalberen.util.DeviceUtils;
import com.jalberen.util.TCommon;
import com.jalberen.util.TImageTool;
import com.jalberen.util.TIo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WrongTitleActivity extends BaseActivity {
	TextView tv_question;
	TextView tv_c1;
	TextView tv_c2;
	TextView tv_c3;
	TextView tv_c4;

	TextView tv_footmiddle;
	TextView tv_lay_footrightmiddle;

	ImageView img_question;
	ImageView img_c1;
	ImageView img_c2;
	ImageView img_c3;
	ImageView img_c4;
	
	Button btnSubmit;
	
	/**
	 * Holds 0 or 1 and is flipped by the footer answer button. When it is 1, DoShow gives the
	 * correct options of a question not yet graded the select background.
	 */
	int mIsShowAnswer=0;		//是否显示答案

	/**
	 * Question ids in display order; mCurPosition indexes it. It stays null when the code extra
	 * matches none of the codes in DoLoadData.
	 */
	List<MyInteger> mQuestionList = null;

	/**
	 * One record per loaded id, found by mQuestionID in DoShow. mIsRight is -1 before grading, 0
	 * when wrong and 1 when right.
	 */
	List<TExamWater> mExamWaterList = new ArrayList<TExamWater>();

	/**
	 * Zero-based index into mQuestionList. The question prefix and the footer counter show this
	 * value plus one, so index 0 shows as "1." and "1/N".
	 */
	int mCurPosition = 0;

	/**
	 * Reloaded by DoShow for every question shown. Grading, message filtering and video playback
	 * all read the id and answer from here.
	 */
	TTestBank mCurTestBank = null;
	/**
	 * Created by DoLoadData only when there are questions. Being non-null is what makes
	 * onBackPressed post an exam record.
	 */
	TExam mCurExam = null;
	/**
	 * Points into mExamWaterList rather than at a copy, so grading through this field updates the
	 * stored record that DoShow reads when the user comes back to the question.
	 */
	TExamWater mCurExamWater = null;

	TMediaPlayer mMediaPlayer=new TMediaPlayer();
	
	/**
	 * Built anew by DoInitGoDialog on each tap of the middle footer image, so it always starts
	 * from the current position and list size.
	 */
	private PopupWindow mGoPopupWindow;

	private SurfaceView surfaceView;
	private Player player;

	@Override
	protected void onResume() {
		super.onResume();

		StartLoopThread();
	}

    /**
     * Compared as one whole string by DoCheckSign against the value getSign returns.
     */
    String mMySign="30820243308201aca003020102020453455afa300d06092a864886f70d01010505003065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e6169723020170d3134303430393134333634325a180f32313233313031353134333634325a3065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e61697230819f300d06092a864886f70d010101050003818d00308189028181008ffe464148eaa6bbb7b8582822d457f09db8553522138bb3784bc2750281220834dd140b50f89c466195b843a3c9df03f1f660d52ce7ac4457581a8794d2c354429567086a7feb1902dcaffcb1574811160bb00a7cc28af7e38ca62ae7ff62887e7ae9893de08fb6bc1e33454d7bb489ad76de5f7080a8a4ee8b3a57b11976450203010001300d06092a864886f70d0101050500038181004020618aea3b22e89fabd41ea495d0ad3ec863b99fd376ac5f7a45d44c00036f0507a2b24feed0da038fded0f71e8ff3a8f7fe665870ab32fbaadc1167c79350896d1873958d0b7aec24ca2942247b828f32e604be33f9e59589a359a7be263e57d4526976a858358198a1767d2ea23ecfa51689d8d3e6bf6bbdd7e75255c0cf";
    /**
     * Cache for getSign. It is filled on the first lookup that succeeds.
     */
    private String m_Sign = null;


    /**
     * A left swipe moves forward one question and a right swipe moves back one; ShowByPosition
     * clamps the result to the list bounds.
     */
    @Override
	protected void OnGestureLeft() {
		super.OnGestureLeft();
		 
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
		case THandlerDict.TUserControl_GetQuestion:
			DoShowQuestion(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_GoNext:
			// msg.obj is the boxed int sent by DoReSubmit. equals autoboxes mCurTestBank.mID to
			// Integer, so equal ids compare true.
			if (msg.obj.equals(mCurTestBank.mID)) {
				GoNext();
			}
			break;
		case THandlerDict.ExamSelectActivity_ButtonSelect:
			DoGoSelect(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_ButtonDismiss:
			DoDismiss();			
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Assumes the popup was already created by a tap on the middle footer image, which is where
	 * the dismiss message comes from.
	 */
	private void DoDismiss() {
		mGoPopupWindow.dismiss();
	}


	/**
	 * Builds the jump popup around a TLayoutAnyGo. The layout is given the handler, the current
	 * position and the list size, and it reports back with ButtonSelect or ButtonDismiss messages.
	 * Width is the display width minus 10 px; height is 160 dip converted to pixels by dip2px.
	 */
	private void DoInitGoDialog() {
		TLayoutAnyGo mLayout = new TLayoutAnyGo(this, mHandler, mCurPosition,
				mQuestionList.size());

		mGoPopupWindow = new PopupWindow(this);

		mGoPopupWindow.setWidth(getWindowManager().getDefaultDisplay()
				.getWidth() - 10);
		mGoPopupWindow.setHeight(dip2px(160.0F));
		mGoPopupWindow.setOutsideTouchable(true);
		mGoPopupWindow.setFocusable(true);
		mGoPopupWindow.setAnimationStyle(R.style.popupwindow_style);

		mGoPopupWindow.setContentView(mLayout);	
	}


	private void DoGoSelect(Object obj) {
		try{
			// obj is a one-based question number, so "5" becomes position 4, the fifth question.
			// Non-numeric input throws and is ignored, and numbers out of range are clamped by
			// ShowByPosition.
			mCurPosition=Integer.parseInt(obj.toString())-1;
			ShowByPosition();
		}catch(Exception e){
			
		}	
	}


	private void GoNext() {
		mCurPosition++;
		ShowByPosition();
		
	}



	/**
	 * Handles TUserControl_GetQuestion. mdata[0] is a question id and mdata[1] is XML that parses
	 * into a TQuestionDict. A reply for any id other than the current question is ignored, so a
	 * late reply cannot overwrite the question on screen. Any cast or parse failure leaves the
	 * screen as it was.
	 */
	private void DoShowQuestion(Object obj) {
		try {
			Object[] mdata = (Object[]) obj;

			if (!mdata[0].toString().equals(Integer.toString(mCurTestBank.mID))) {

			} else {
				TQuestionDict mDict = (TQuestionDict) TCommon
						.getObjectFromXml(mdata[1].toString());

				tv_question.setText( (mCurPosition+1)+"."+mDict.mQuestion);

				// Types 0 and 3 keep the fixed ✓ and X labels that DoShow sets, so only the other
				// types take option text from the reply.
				if (mCurTestBank.mType != 0 && mCurTestBank.mType != 3) {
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
		// The base class handles back first; the voice is then stopped and the exam is posted.
		// Failures in that work are swallowed, so leaving the screen is not blocked by them.
		super.onBackPressed();

		try {			
			mMediaPlayer.DoStop();
			if (mCurExam != null) {
				NetThread.postExam(DeviceUtils.getSerial(this), DeviceUtils.getPhoneModel(), TApp.mApp.mLocalConfig.mPhone,
						"", "", "", TApp.mApp.mConfig.mKeMu+"", TApp.mApp.mConfig.mCarType, 0, mHandler);
			}
		
		} catch (Exception e) {

		}

		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * The "code" extra picks the question set and "name" is the title. DoInit has to run before
	 * DoLoadData, because DoLoadData calls DoShow, which uses the views and the surfaceView that
	 * DoInit looks up. useTestCount runs on every creation, even when no data was found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrongtitle);		
		Intent intent = getIntent();
		String mName = intent.getStringExtra("name");
		String mCode = intent.getStringExtra("code");
		DoInit();
		DoLoadData(mCode, mName);

		TApp.mApp.mLocalConfig.useTestCount();		
	}

	/**
	 * Adds a banner into lay_ad that refreshes every 30 seconds. A toast appears each time an ad
	 * arrives; having no ad is ignored.
	 */
	private void setAd() {
		RelativeLayout l = findViewById(R.id.lay_ad);

		BannerView banner = new BannerView(this, ADSize.BANNER,
				"YOUR_APP_ID", "YOUR_BANNER_POS_ID");

		banner.setRefresh(30);

		banner.setADListener(new AbstractBannerADListener() {

			@Override
			public void onADReceiv() {
				Toast.makeText(WrongTitleActivity.this,
						"点击广告，支持开发者提供更好的服务", 3000).show();
			}

			@Override
			public void onNoAD(AdError error) {
			}
		});

		l.addView(banner);

		banner.loadAD();
	}

	private void SetNoData(String mName) {
		// Replaces the whole layout with the nodata screen. Only the back button and the title of
		// the new layout get set up here.
		setContentView(R.layout.nodata);
		
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());
		
		((TextView) findViewById(R.id.appname)).setText(mName);
	}

	
	/**
	 * Looks up every view, sets up the mIsZang font and label variants, and attaches all the
	 * listeners. It also runs the signature check partway through.
	 */
	private void DoInit() {
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());
		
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

		tv_lay_footrightmiddle = findViewById(R.id.tv_lay_footrightmiddle);

		tv_footmiddle = findViewById(R.id.tv_footmiddle);

		btnSubmit=findViewById(R.id.btnSubmit);
		
		// When mIsZang is set, the submit button gets the alternative font at size 25 and a fixed
		// label.
		if(TApp.mApp.mConfig.mIsZang){	
			TSetFontUtil.SetZangFontButton(btnSubmit, this, 25);			
			btnSubmit.setText("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d");
		}
			
		// The text and the image of each option share the BtnChoose listener, which maps both to
		// the image id, so either tap has the same effect.
		tv_c1.setOnClickListener(new BtnChoose());
		tv_c2.setOnClickListener(new BtnChoose());
		tv_c3.setOnClickListener(new BtnChoose());
		tv_c4.setOnClickListener(new BtnChoose());
		
		img_c1.setOnClickListener(new BtnChoose());
		img_c2.setOnClickListener(new BtnChoose());
		img_c3.setOnClickListener(new BtnChoose());
		img_c4.setOnClickListener(new BtnChoose());
	
		// The tags for options 3 and 4 are fixed. The tags for options 1 and 2 depend on the
		// question type and are set in DoShow as A/B or Y/N. The tag is the letter that gets
		// written into mMyAnswer.
		img_c3.setTag("C");
		img_c4.setTag("D");
		
		DoInitVideo();

		findViewById(R.id.titlebar_left_button).setPadding(30, 3, 0, 0);
		if(TApp.mApp.mConfig.mIsZang){
			findViewById(R.id.titlebar_left_button).setPadding(30, 12, 0, 0);
		
		   TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button), this, 18f);
		   ((TextView) findViewById(R.id.titlebar_left_button)).setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");
		   
		   TSetFontUtil.SetZangFont(findViewById(R.id.tv_footleft), this, 18f);
		   ((TextView) findViewById(R.id.tv_footleft)).setText("\u0f66\u0f94\u0f7c\u0f53\u0f0b\u0f58");
		   
		   TSetFontUtil.SetZangFont(findViewById(R.id.tv_footright), this, 18f);
		   ((TextView) findViewById(R.id.tv_footright)).setText("\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f0d");
		   
		   TSetFontUtil.SetZangFont(findViewById(R.id.tv_lay_footrightmiddle), this, 18f);
		   ((TextView) findViewById(R.id.tv_lay_footrightmiddle)).setText("\u0f51\u0fb2\u0f72\u0f66\u0f0b\u0f63\u0f53\u0f0b\u0f63\u0f9f\u0f0b\u0f5e\u0f72\u0f56\u0f0d");
		   
		   TSetFontUtil.SetZangFont(findViewById(R.id.tv_lay_remove), this, 18f);
		   ((TextView) findViewById(R.id.tv_lay_remove)).setText("\u0f66\u0f74\u0f56\u0f0b\u0f54\u0f0b");
		   
		   // When mIsZang is set, all five footer groups share these wrap-content params with a 22
		   // px left margin.
		   LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   lp.setMargins(22, 0, 0, 0);
		   
		   findViewById(R.id.lay_footleft).setLayoutParams(lp);
		   findViewById(R.id.lay_footrightmiddle).setLayoutParams(lp);
		   findViewById(R.id.lay_footmiddle).setLayoutParams(lp);
		   findViewById(R.id.lay_remove).setLayoutParams(lp);	 
		   findViewById(R.id.lay_footright).setLayoutParams(lp);	        
			
		}

		findViewById(R.id.img_footmiddle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DoInitGoDialog();

						// The popup is placed 5 px from the left edge and 300 px above the bottom
						// of the display height.
						int y = getWindowManager().getDefaultDisplay()
								.getHeight();
						y -= 300;

						mGoPopupWindow.showAtLocation(v, Gravity.TOP
								| Gravity.LEFT, 5, y);
					}
				});

		findViewById(R.id.img_footleft).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {						
						mCurPosition--;
						ShowByPosition();
					}
				});

		// Flips mIsShowAnswer and swaps the button's label and icon. It then redraws through
		// ShowByPosition so DoShow can apply or clear the highlight on the correct options.
		findViewById(R.id.img_lay_footrightmiddle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {						
						if(mIsShowAnswer==0){
							mIsShowAnswer=1;
							if(TApp.mApp.mConfig.mIsZang){
								tv_lay_footrightmiddle.setText("\u0f63\u0f53\u0f0b\u0f60\u0f51\u0f7a\u0f56\u0f66\u0f0b\u0f62\u0fa3\u0f58\u0f0b\u0f54");
							}else{
								tv_lay_footrightmiddle.setText("答题模式");
							}
							v.setBackgroundResource(R.drawable.exam_answer);
						}else{
							mIsShowAnswer=0;
							if(TApp.mApp.mConfig.mIsZang){
								tv_lay_footrightmiddle.setText("\u0f51\u0fb2\u0f72\u0f66\u0f0b\u0f63\u0f53\u0f0b\u0f63\u0f9f\u0f0b\u0f5e\u0f72\u0f56\u0f0d ");
							}else{
								tv_lay_footrightmiddle.setText("显示答案");
							}
							v.setBackgroundResource(R.drawable.exam_undo);
						}
						
						ShowByPosition();
					}
				});

        // Runs during setup. On a mismatch every activity is finished through TApplication.
        DoCheckSign();
        findViewById(R.id.img_lay_remove).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the current question from the wrong-title store, then from the
                        // in-memory list. The position is pulled back when the last entry was
                        // removed, so it stays a valid index; an empty list has nothing to remove.
                        if (mQuestionList.isEmpty()) {
                            return;
                        }
                        // The stored record is deleted using the id of the question now shown,
                        // before the entry leaves the in-memory list.
                        TWrongTitleDB.DoDelete(mCurTestBank.mID);

                        mQuestionList.remove(mQuestionList.get(mCurPosition));

                        if (mCurPosition >= mQuestionList.size()) {
                            mCurPosition = mQuestionList.size() - 1;
                        }

                        ShowByPosition();

                    }
                });

		// Moves forward one question; at the end ShowByPosition keeps the position on the last
		// question and shows a toast.
		findViewById(R.id.img_footright).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCurPosition++;
						ShowByPosition();
					}
				});
		
		// DoPlayVoice returns at once unless mIsZang is set, so this button only plays sound in
		// that mode.
		findViewById(R.id.titlebar_Right_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DoPlayVoice(0);
					}
				});
		
		// Swipes over sv_area reach OnGestureLeft and OnGestureRight.
		DoInitGesture(this, findViewById(R.id.sv_area));
		
		if(TApp.mApp.mConfig.mIsZang){			
			TSetFontUtil.SetZangFont(tv_question, this, TAppConfig.mTitleFontSize);		
			TSetFontUtil.SetZangFont(tv_c1, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c2, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c3, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c4, this, TAppConfig.mBodyFontSize);
		}
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A question already submitted is not graded again.
				if (mCurExamWater.mIsRight != -1) {
					return;
				}
				//给A B C D排好序
				char[] mRes=mCurExamWater.mMyAnswer.toCharArray();
				Arrays.sort(mRes);
				// Sorting puts the letters in the same order whatever order they were tapped in.
				// For example, tapping D and then A gives "DA", which is stored as "AD".
				mCurExamWater.mMyAnswer=new String(mRes);
				
				// The right answer is copied into the record here, so the exact comparison below
				// and later redraws in DoShow both use it. For example, mine "AC" against right
				// "AC" sets mIsRight to 1, and against "ABC" sets it to 0.
				mCurExamWater.mRightAnswer = mCurTestBank.mAnswerName;

				// Each option then gets one of four backgrounds: ok when chosen and correct, error
				// when chosen but not correct, select when correct but not chosen, and normal
				// otherwise. A and Y both count for option 1, and B and N both count for option 2.
				// For example, mine "AB" and right "AC" give ok, error, select, normal.
				if (mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)) {
					mCurExamWater.mIsRight = 1;
				} else {
					mCurExamWater.mIsRight = 0;
				}
				
				//A
				if((mCurExamWater.mMyAnswer.contains("A")||
					mCurExamWater.mMyAnswer.contains("Y"))&&
				   (mCurExamWater.mRightAnswer.contains("A")||
					mCurExamWater.mRightAnswer.contains("Y"))){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("A")||
						mCurExamWater.mMyAnswer.contains("Y"))&&
					   !(mCurExamWater.mRightAnswer.contains("A")||
						 mCurExamWater.mRightAnswer.contains("Y"))){
						img_c1.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("A")||
						   mCurExamWater.mMyAnswer.contains("Y"))&&
						 (mCurExamWater.mRightAnswer.contains("A")||
						  mCurExamWater.mRightAnswer.contains("Y"))){
							img_c1.setBackgroundResource(R.drawable.select);
				}else{
					img_c1.setBackgroundResource(R.drawable.normal);
				}
					
				//B
				if((mCurExamWater.mMyAnswer.contains("B")||
					mCurExamWater.mMyAnswer.contains("N"))&&
				   (mCurExamWater.mRightAnswer.contains("B")||
					mCurExamWater.mRightAnswer.contains("N"))){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else if((mCurExamWater.mMyAnswer.contains("B")||
						mCurExamWater.mMyAnswer.contains("N"))&&
					   !(mCurExamWater.mRightAnswer.contains("B")||
						 mCurExamWater.mRightAnswer.contains("N"))){
						img_c2.setBackgroundResource(R.drawable.error);
				}else if(!(mCurExamWater.mMyAnswer.contains("B")||
						   mCurExamWater.mMyAnswer.contains("N"))&&
						 (mCurExamWater.mRightAnswer.contains("B")||
						  mCurExamWater.mRightAnswer.contains("N"))){
							img_c2.setBackgroundResource(R.drawable.select);
				}else{
					img_c2.setBackgroundResource(R.drawable.normal);
				}							
				//C
				if (mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.contains("C") && !mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.error);
				} else if (!mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				//D
				if (mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.contains("D") && !mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.error);
				} else if (!mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}	
				
				// Only a fully correct answer moves on by itself, after DoReSubmit's delay. A
				// wrong answer stays on screen with its markers.
				if (mCurExamWater.mIsRight == 1) {
					DoReSubmit();
				}
			}
	});
}

	private void DoInitVideo() {
		// The player draws into this surface. Tapping the surface plays the current question's
		// video again.
		surfaceView = this.findViewById(R.id.suview);
		player = new Player(surfaceView);

		surfaceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		
				
				if(mCurTestBank!=null){
					DoPlayVideo(mCurTestBank.mID);	
				}

			}
		});
	}
	
	/**
	 * Each call starts its own thread. The thread waits 500 ms, then under the lock pauses the
	 * player, writes the question's bytes from TTestBankDB to the fixed file and plays that path.
	 * Any failure inside the thread is dropped without a message.
	 */
	private void DoPlayVideo(final int mID) {

			try {

				Thread mVideoThread = new Thread() {
					public void run() {
						super.run();

						try {
							sleep(500);


							// The video bytes are stored under TAppConfig's fixed path and name,
							// so every video overwrites the same file, one play at a time.
							synchronized (TAppConfig.class) {
								player.pause();

								TIo.SaveByteFile(TTestBankDB.GetImage(mID),
										TAppConfig.mVideoName,
										TAppConfig.mVideoPath);
								String mPath = TIo.SDPATH + TAppConfig.mVideoPath
										+ TAppConfig.mVideoName;
								player.playUrl(mPath);
							}
						} catch (Exception ex) {
						}
					}
				};

				mVideoThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
	
	}
	
	private void DoPlayVoice(int isReCreate){
		// Plays only when mIsZang is set, a question is loaded and isInCollecVoice accepts its id.
		// Playback errors are ignored.
		if(!TApp.mApp.mConfig.mIsZang) return;		
		
		 if(mCurTestBank==null){
			 return;
		 }

		
		if (isInCollecVoice(mCurTestBank.mID)) {

			try {
				mMediaPlayer.AsyncPlay(mCurTestBank.mVoice);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Each known code, from "060" to "065", selects one TExamControl query for the current mKeMu.
	 * A null or empty result switches to the nodata layout. Otherwise the title is set, a new
	 * TExam gets a fresh code, and each id gets an ungraded TExamWater with an empty answer before
	 * the first question is shown. Exceptions are swallowed.
	 */
	private void DoLoadData(String mCode, String mName) {
		try {

			if (mCode.equals("060")) {
				mQuestionList = TExamControl.GetAllWrongTitle(TApp.mApp.mConfig.mKeMu);
			} else if (mCode.equals("061")) {
				mQuestionList = TExamControl.GetImageQuestion_WT(TApp.mApp.mConfig.mKeMu);
			} else if (mCode.equals("062")) {
				mQuestionList = TExamControl.GetSwfQuestion_WT(TApp.mApp.mConfig.mKeMu);
			} else if (mCode.equals("063")) {
				mQuestionList = TExamControl.GetSingleQuestion_WT(TApp.mApp.mConfig.mKeMu);
			} else if (mCode.equals("064")) {
				mQuestionList = TExamControl.GetMultiQuestion_WT(TApp.mApp.mConfig.mKeMu);
			} else if (mCode.equals("065")) {
				mQuestionList = TExamControl.GetJudgeQuestion_WT(TApp.mApp.mConfig.mKeMu);
			}

			if (mQuestionList == null || mQuestionList.size() == 0) {
				SetNoData(mName);
			} else {
				((TextView) findViewById(R.id.appname)).setText(mName);
				
				if(TApp.mApp.mConfig.mIsZang){
					TSetFontUtil.SetZangFont(findViewById(R.id.appname), this, 18);

					// Where mIsZang is set, mKeMu 0 picks one fixed title and any other value
					// picks the second.
					if(TApp.mApp.mConfig.mKeMu==0){
						((TextView) findViewById(R.id.appname)).setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d");
					}else{
						((TextView) findViewById(R.id.appname)).setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");
					}						
				}

				mCurExam = new TExam();
				mCurExam.mCarCode = TApp.mApp.mConfig.mCarType;
				mCurExam.mCode = TCommon.getNewID();
				mCurExam.mType = TApp.mApp.mConfig.mKeMu;

				for (MyInteger mID : mQuestionList) {
					TExamWater mWater = new TExamWater();
					mWater.mExamCode = mCurExam.mCode;
					mWater.mQuestionID = mID.mID;
					// -1 marks a question that has not been graded yet. DoSetAnswer and the submit
					// button only accept answers while the value is -1.
					mWater.mIsRight = -1;
					mWater.mMyAnswer = "";
					mExamWaterList.add(mWater);
				}

				if (mQuestionList != null && mQuestionList.size() > 0) {
					DoShow(mQuestionList.get(0).mID);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * When a move goes past either end, the position is pulled back and a toast is shown, but
	 * DoShow is not called, so the question on screen stays as it was. For example, with 10
	 * questions, moving to position 10 sets it back to 9 and the tenth question remains on screen.
	 */
	private void ShowByPosition() {

		if (mCurPosition < 0) {
			mCurPosition = 0;
			Toast.makeText(this, "这已经是第一题了", 3000).show();			
		}else if (mCurPosition >= mQuestionList.size()) {
			mCurPosition = mQuestionList.size() - 1;
			Toast.makeText(this, "这已经是最后一题了", 3000).show();	
		}else{
			DoShow(mQuestionList.get(mCurPosition).mID);
		}
		
		
	}

	/**
	 * Updates the counter, finds the answer record and loads the question. The submit button is
	 * shown only for type 2 questions not yet graded. Option markers are then drawn from the
	 * grading state, and finally media, question text and option labels are filled in, taken from
	 * the Zang fields when mIsZang is set.
	 */
	private void DoShow(int mID) {

		tv_footmiddle.setText(( mCurPosition+1)+ "/"
				+ (mQuestionList.size()));
		
		// This is a linear scan that stops at the first record with a matching id. The chosen
		// record is the one grading writes to.
		for (TExamWater mWater : mExamWaterList) {
			if (mWater.mQuestionID == mID) {
				mCurExamWater = mWater;
				break;
			}
		}

		// Loaded here so that the type and answer checks below see the current question. It is
		// loaded again with the handler once the mode is known.
		mCurTestBank = TTestBankDB.DoLoadById(mID);

		if(TApp.mApp.mConfig.mIsZang){
			DoPlayVoice(1);
		}
		
		if(mCurTestBank.mType == 2 && mCurExamWater.mIsRight==-1){
			btnSubmit.setVisibility(View.VISIBLE);
		}
		else{
			btnSubmit.setVisibility(View.GONE);
		}
		
		// For a correct single answer, only the option matching the right answer is marked ok. For
		// a correct type 2 answer, every chosen letter is marked ok, since the chosen set equalled
		// the right answer exactly.
		if (mCurExamWater.mIsRight == 1) {
			if(mCurTestBank.mType != 2){
				if (mCurExamWater.mRightAnswer.equals("A")||mCurExamWater.mRightAnswer.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mRightAnswer.equals("B")||mCurExamWater.mRightAnswer.equals("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mRightAnswer.equals("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mRightAnswer.equals("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			}else if(mCurTestBank.mType == 2){				
				if (mCurExamWater.mMyAnswer.contains("A")||mCurExamWater.mMyAnswer.contains("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mMyAnswer.contains("B")||mCurExamWater.mMyAnswer.contains("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mMyAnswer.contains("C")){
					img_c3.setBackgroundResource(R.drawable.ok);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurExamWater.mMyAnswer.contains("D")){
					img_c4.setBackgroundResource(R.drawable.ok);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			}
		} else if (mCurExamWater.mIsRight == 0) {
			if (mCurTestBank.mType != 2) {
				if (mCurExamWater.mRightAnswer.equals("A")||mCurExamWater.mRightAnswer.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.ok);
				}else{
					if (mCurExamWater.mMyAnswer.equals("A")||mCurExamWater.mMyAnswer.equals("Y")){
						img_c1.setBackgroundResource(R.drawable.error);
					}else{
						img_c1.setBackgroundResource(R.drawable.normal);
					}
				}
	
				if (mCurExamWater.mRightAnswer.equals("B")||mCurExamWater.mRightAnswer.equals("N")){
					img_c2.setBackgroundResource(R.drawable.ok);
				}else{
					if (mCurExamWater.mMyAnswer.equals("B")||mCurExamWater.mMyAnswer.equals("N")){
						img_c2.setBackgroundResource(R.drawable.error);
					}else{
						img_c2.setBackgroundResource(R.drawable.normal);
					}
				}
	
				if (mCurExamWater.mRightAnswer.equals("C")) {
					img_c3.setBackgroundResource(R.drawable.ok);
				} else {
					if (mCurExamWater.mMyAnswer.equals("C")) {
						img_c3.setBackgroundResource(R.drawable.error);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}
				}
	
				if (mCurExamWater.mRightAnswer.equals("D")) {
					img_c4.setBackgroundResource(R.drawable.ok);
				} else {
					if (mCurExamWater.mMyAnswer.equals("D")) {
						img_c4.setBackgroundResource(R.drawable.error);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			} else if (mCurTestBank.mType == 2) {		
				if ((mCurExamWater.mMyAnswer.contains("A")|| mCurExamWater.mMyAnswer.contains("Y")) && 
					(mCurExamWater.mRightAnswer.contains("A")|| mCurExamWater.mRightAnswer.contains("Y")))	{
					img_c1.setBackgroundResource(R.drawable.ok);
				} else if ((mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer.contains("Y")) && 
						 !(mCurExamWater.mRightAnswer.contains("A")|| mCurExamWater.mRightAnswer.contains("Y"))) {
						img_c1.setBackgroundResource(R.drawable.error);
				} else if (!(mCurExamWater.mMyAnswer.contains("A")|| mCurExamWater.mMyAnswer.contains("Y")) && 
						   (mCurExamWater.mRightAnswer.contains("A")|| mCurExamWater.mRightAnswer.contains("Y"))) {
						img_c1.setBackgroundResource(R.drawable.select);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				if ((mCurExamWater.mMyAnswer.contains("B")|| mCurExamWater.mMyAnswer.contains("N")) && 
					(mCurExamWater.mRightAnswer.contains("B")|| mCurExamWater.mRightAnswer.contains("N")))	{
					img_c2.setBackgroundResource(R.drawable.ok);
				} else if ((mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer.contains("N")) && 
						 !(mCurExamWater.mRightAnswer.contains("B")|| mCurExamWater.mRightAnswer.contains("N"))) {
						img_c2.setBackgroundResource(R.drawable.error);
				} else if (!(mCurExamWater.mMyAnswer.contains("B")|| mCurExamWater.mMyAnswer.contains("N")) && 
						   (mCurExamWater.mRightAnswer.contains("B")|| mCurExamWater.mRightAnswer.contains("N"))) {
						img_c2.setBackgroundResource(R.drawable.select);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
				
				//C
				if (mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.contains("C") && !mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.error);
				} else if (!mCurExamWater.mMyAnswer.contains("C") && mCurExamWater.mRightAnswer.contains("C")) {
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}
				//D
				if (mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.contains("D") && !mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.error);
				} else if (!mCurExamWater.mMyAnswer.contains("D") && mCurExamWater.mRightAnswer.contains("D")) {
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}		
			}
		}

		if(TApp.mApp.mConfig.mIsZang){
			// Reloaded with flag 1 in this mode and flag 0 in the other. Apart from that, the two
			// branches differ only in reading the Zang text fields.
			mCurTestBank = TTestBankDB.DoLoadById(mID, mHandler, 1);
			//点击显示答案
			if(mCurExamWater.mIsRight==-1&&mIsShowAnswer==1){
				if (mCurTestBank.mAnswerName.equals("A")||mCurTestBank.mAnswerName.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.select);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurTestBank.mAnswerName.equals("B")||mCurTestBank.mAnswerName.equals("N")){
					img_c2.setBackgroundResource(R.drawable.select);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurTestBank.mAnswerName.equals("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}	
				
				if (mCurTestBank.mAnswerName.equals("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}	
				
				if(mCurTestBank.mType == 2){
					if (mCurTestBank.mAnswerName.contains("A") || mCurTestBank.mAnswerName.contains("Y")) {
						img_c1.setBackgroundResource(R.drawable.select);
					} else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("B") || mCurTestBank.mAnswerName.contains("N")) {
						img_c2.setBackgroundResource(R.drawable.select);
					} else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("C")) {
						img_c3.setBackgroundResource(R.drawable.select);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("D")) {
						img_c4.setBackgroundResource(R.drawable.select);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}		
				}		
			}else if(mCurExamWater.mIsRight==-1&&mIsShowAnswer==0){
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}
			
			// mImage is only inspected as text here. A value containing "mp4" shows the video
			// surface and starts playback. Any other non-empty value decodes the image bytes to
			// the display width and a height argument of 130, and image failures are ignored. Both
			// cases run only when isInCollec accepts the id.
			if (mCurTestBank.mImage != null && mCurTestBank.mImage.length() > 0) {
				if (mCurTestBank.mImage.contains("mp4")) {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.GONE);
						surfaceView.setVisibility(View.VISIBLE);

						DoPlayVideo(mCurTestBank.mID);
					}
				} else {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.VISIBLE);
						surfaceView.setVisibility(View.GONE);
						try {
							img_question
									.setImageDrawable(TImageTool
											.byte2Drawable(
													TTestBankDB.GetImage(mID),
													getWindowManager()
															.getDefaultDisplay()
															.getWidth(), 130));
						} catch (Exception e) {

						}
					}
				}
			} else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}

			// A null question text becomes empty, so the prefix shows as "3." rather than
			// "3.null".
			if (mCurTestBank.mQNameZang == null) {
				mCurTestBank.mQNameZang = "";
			}
			tv_question.setText( (mCurPosition+1)+"."+mCurTestBank.mQNameZang);

			// Types 0 and 3 have two options: options 3 and 4 are hidden, the labels are ✓ and X,
			// and the tags become Y and N. All other types show four options tagged A to D.
			if (mCurTestBank.mType != 0 && mCurTestBank.mType != 3) {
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
		}else{
			mCurTestBank = TTestBankDB.DoLoadById(mID, mHandler, 0);
			//点击显示答案
			if(mCurExamWater.mIsRight==-1&&mIsShowAnswer==1){
				if (mCurTestBank.mAnswerName.equals("A")||mCurTestBank.mAnswerName.equals("Y")){
					img_c1.setBackgroundResource(R.drawable.select);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurTestBank.mAnswerName.equals("B")||mCurTestBank.mAnswerName.equals("N")){
					img_c2.setBackgroundResource(R.drawable.select);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}
	
				if (mCurTestBank.mAnswerName.equals("C")){
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}	
				
				if (mCurTestBank.mAnswerName.equals("D")){
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}	
				
				if(mCurTestBank.mType == 2){
					if (mCurTestBank.mAnswerName.contains("A") || mCurTestBank.mAnswerName.contains("Y")) {
						img_c1.setBackgroundResource(R.drawable.select);
					} else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("B") || mCurTestBank.mAnswerName.contains("N")) {
						img_c2.setBackgroundResource(R.drawable.select);
					} else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("C")) {
						img_c3.setBackgroundResource(R.drawable.select);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("D")) {
						img_c4.setBackgroundResource(R.drawable.select);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}		
				}		
			}else if(mCurExamWater.mIsRight==-1&&mIsShowAnswer==0){
				img_c1.setBackgroundResource(R.drawable.normal);
				img_c2.setBackgroundResource(R.drawable.normal);
				img_c3.setBackgroundResource(R.drawable.normal);
				img_c4.setBackgroundResource(R.drawable.normal);
			}
						
			// Same media handling as the other branch. A name containing "mp4" plays as video, and
			// any other name is decoded as an image.
			if (mCurTestBank.mImage != null && mCurTestBank.mImage.length() > 0) {
				if (mCurTestBank.mImage.contains("mp4") ) {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.GONE);
						surfaceView.setVisibility(View.VISIBLE);

						DoPlayVideo(mCurTestBank.mID);
					}
				} else {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.VISIBLE);
						surfaceView.setVisibility(View.GONE);
						
						try {
							img_question
									.setImageDrawable(TImageTool
											.byte2Drawable(
													TTestBankDB.GetImage(mID),
													getWindowManager()
															.getDefaultDisplay()
															.getWidth(), 130));
						} catch (Exception e) {

						}
					}
				}
			} else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}

			// A null question text becomes empty so the number prefix still reads cleanly.
			if (mCurTestBank.mQName == null) {
				mCurTestBank.mQName = "";
			}
			tv_question.setText( (mCurPosition+1)+"."+mCurTestBank.mQName);
				
			// As in the other branch, types 0 and 3 become a two-option question tagged Y and N.
			if (mCurTestBank.mType != 0 && mCurTestBank.mType != 3) {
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
	
	//设置答案的四种情况
	private void DoSetAnswer(int mid){
		// Taps only count while the question is ungraded. Single answers are graded on the first
		// tap, while type 2 taps only toggle letters until the submit button is pressed.
		if (mCurExamWater.mIsRight == -1) {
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

			if (mCurExamWater.mIsRight == 0&&mCurTestBank.mType!=2) {
				// Once a single answer is found wrong, the correct option is also marked ok. The
				// else-if chain marks exactly one option, since a single answer holds one letter.
				if(mCurExamWater.mRightAnswer.equals("A")||mCurExamWater.mRightAnswer.equals("Y"))
					img_c1.setBackgroundResource(R.drawable.ok);
				else if(mCurExamWater.mRightAnswer.equals("B")||mCurExamWater.mRightAnswer.equals("N"))
					img_c2.setBackgroundResource(R.drawable.ok);
				else if (mCurExamWater.mRightAnswer.equals("C"))
					img_c3.setBackgroundResource(R.drawable.ok);
				else if (mCurExamWater.mRightAnswer.equals("D"))
					img_c4.setBackgroundResource(R.drawable.ok);
			}
			// A correct single answer moves on to the next question after DoReSubmit's delay.
			if (mCurExamWater.mIsRight == 1&&mCurTestBank.mType!=2) {
				DoReSubmit();
			}
		}
	}
	
	
	//签名校验
	public void DoCheckSign() {
        // Any difference between the cached package signature and mMySign finishes every activity.
        if(!getSign(this).equals(mMySign)){
            // 清空所有Activity
            TApplication.getInstance().finishAllActivity();
        }
    }
	
    /**
     * Reads the first signature of the named package and caches its hex character form. A failed
     * lookup leaves m_Sign null, so the next call tries again.
     */
    public String getSign(Context context) {
        if(m_Sign == null){
            try {
                PackageInfo packageinfo = context.getPackageManager().getPackageInfo("com.jalberen.zwjkbd2019v2",PackageManager.GET_SIGNATURES);
                Signature signature = packageinfo.signatures[0];

                m_Sign = signature.toCharsString();

            } catch (Exception e) {
            }
        }
        return m_Sign;

    }
	
	/**
	 * For single answers, the tapped tag becomes the whole answer and is graded by exact
	 * comparison; for example, tag "C" against answer "C" gives ok. For type 2, the tapped letter
	 * is toggled in mMyAnswer, so "AC" and a tap on C gives "A", and a tap on B after that gives
	 * "AB". Letters stay in tap order until submit sorts them.
	 */
	private void DoReSetAnswer(ImageView view) {
		if (mCurTestBank.mType != 2) {
			view.setBackgroundResource(R.drawable.select);
			mCurExamWater.mMyAnswer = view.getTag().toString();
			
			mCurExamWater.mRightAnswer = mCurTestBank.mAnswerName;

			if (mCurExamWater.mMyAnswer.equals(mCurExamWater.mRightAnswer)) {
				mCurExamWater.mIsRight = 1;
				view.setBackgroundResource(R.drawable.ok);
			} else {
				mCurExamWater.mIsRight = 0;
				view.setBackgroundResource(R.drawable.error);
			}
		}else{
			if (mCurExamWater.mMyAnswer.contains(view.getTag().toString())){
				mCurExamWater.mMyAnswer=mCurExamWater.mMyAnswer.replace(view.getTag().toString(), "");
				
				view.setBackgroundResource(R.drawable.normal);
			}else{
				mCurExamWater.mMyAnswer = mCurExamWater.mMyAnswer + view.getTag().toString();
				view.setBackgroundResource(R.drawable.select);
			}											
		}
	}

	private void DoReSubmit() {
		// The 1000 ms wait runs off the UI thread. Message 502 then reaches the handler, which
		// calls GoNext on the UI thread if the answered question is still shown.
		final int mID = mCurTestBank.mID;
		Thread mThread = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					sleep(1000);
					mHandler.obtainMessage(THandlerDict.ExamSelectActivity_GoNext, mID).sendToTarget();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		};

		mThread.start();
	}
	
	/**
	 * Maps each option's text view and image to that option's image id before calling DoSetAnswer,
	 * so both views of an option behave the same.
	 */
	class BtnChoose implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			switch (id) {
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
			default:
				break;
			}
		}		
	}
}
