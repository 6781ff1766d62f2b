/*
 * Shows a finished exam one question at a time, marking each answer option as correct, wrongly
 * chosen, a correct option that was missed, or neutral. onCreate reads the title and exam code
 * from the intent, binds the views, loads the exam's ordered question ids and draws the first
 * question. Swipes, the footer arrows, the jump popup and handler messages all change mCurPosition
 * and then call ShowByPosition, which clamps the index before DoShow redraws. DoShow combines the
 * stored answer record with the question-bank entry and fills either the Zang fields or the plain
 * ones, depending on mIsZang. Ads are optionally attached once, at creation.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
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
import com.jalberen.db.TExamDB;
import com.jalberen.db.TExamWaterDB;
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
import com.jalberen.ui.TUndoLayout;
import com.jalberen.util.TCommon;
import com.jalberen.util.TImageTool;
import com.jalberen.util.TIo;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class ResultActivity extends BaseActivity {

	
	@Override
	protected void onResume() {
		super.onResume();
		StartLoopThread();
	}
	
	ImageView img_question, img_c1, img_c2, img_c3, img_c4;
	TextView tv_question, tv_c1, tv_c2, tv_c3, tv_c4, tv_footmiddle;
	TMediaPlayer mMediaPlayer = new TMediaPlayer();
	List<MyInteger> mQuestionList = null;
	/**
	 * Zero-based index into mQuestionList; the number shown to the user is mCurPosition + 1.
	 * Callers may push it out of range, and ShowByPosition pulls it back to 0..size-1.
	 */
	int mCurPosition = 0;
	TTestBank mCurTestBank = null;
	/**
	 * Set once in DoLoadData. Its mCode keys the per-question answer lookups in DoShow and the
	 * list in the undo popup.
	 */
	TExam mCurExam = null;
	/**
	 * Answer record for the question on screen: mIsRight (1 right, 0 wrong, -1 takes the
	 * unanswered path), mMyAnswer and mRightAnswer as option letters.
	 */
	TExamWater mCurExamWater = null;

	@Override
	protected void OnGestureLeft() {
		super.OnGestureLeft();
		// A left swipe moves forward and a right swipe moves back, the same as the footer right
		// and left arrows.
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
		// Handler messages are routed here: question text loaded in the background, "next", a jump
		// to a chosen number, and closing the jump popup.
		switch (msg.what) {
		case THandlerDict.TUserControl_GetQuestion:// 加载题库
			DoShowQuestion(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_GoNext:
			GoNext();
			break;
		case THandlerDict.ExamSelectActivity_ButtonSelect:// 跳到指定
			DoGoSelect(msg.obj);
			break;
		case THandlerDict.ExamSelectActivity_ButtonDismiss:// 隐藏
			DoDismiss();
			break;
		}
	}

	private void DoDismiss() {
		// Closes the jump popup built by DoInitGoDialog. The undo popup is closed separately, in
		// DoGoSelect.
		mGoPopupWindow.dismiss();
	}

	private PopupWindow mGoPopupWindow;

	private void DoInitGoDialog() {
		// The layout and the popup are rebuilt on every open, so the layout always gets the
		// current position and the current question count.
		TLayoutAnyGo mLayout = new TLayoutAnyGo(ResultActivity.this, mHandler,
				mCurPosition, mQuestionList.size());

		mGoPopupWindow = new PopupWindow(this);
		mGoPopupWindow.setWidth(getWindowManager().getDefaultDisplay()
				.getWidth() - 10);
		// 160 dp is converted to pixels so the popup has the same physical height on every screen
		// density.
		mGoPopupWindow.setHeight(dip2px(160));
		// 允许点击外部
		mGoPopupWindow.setOutsideTouchable(true);
		mGoPopupWindow.setFocusable(true);
		mGoPopupWindow.setAnimationStyle(R.style.popupwindow_style);
		mGoPopupWindow.setContentView(mLayout);
	}

	PopupWindow mPopupWindow;

	private void DoInitUndoDialog() {
		ScrollView mScroll = new ScrollView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mScroll.setLayoutParams(params);

		// The undo list is built from the current exam's code, so mCurExam must already be loaded
		// by DoLoadData.
		TUndoLayout mLayout = new TUndoLayout(ResultActivity.this, mHandler,
				mCurExam.mCode);

		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() - 10);
		
		// For mKeMu 1 the popup is shorter and is later shown lower (y 150 instead of 100). On a
		// 1920-pixel-high display the height is 1670 for mKeMu 1, and 1820 otherwise.
		if (TApp.mApp.mConfig.mKeMu == 1) {
			mPopupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() - 250);
		}
		else{
			mPopupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() - 100);
		}
		// 允许点击外部
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.popupwindow_style);

		mScroll.addView(mLayout);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.dialogbg));
		mPopupWindow.setContentView(mScroll);
	}

	private void DoGoSelect(Object obj) {
		try {
			// The undo popup is closed before jumping so the chosen question is not hidden behind
			// it. Any failure while dismissing it is ignored.
			if (mPopupWindow != null) {
				try {
					mPopupWindow.dismiss();
				} catch (Exception error) {
				}
			}

			// The incoming value is a 1-based question number: "5" gives mCurPosition 4. Text that
			// cannot be parsed is swallowed by the outer catch, and numbers out of range are
			// clamped by ShowByPosition.
			mCurPosition = Integer.parseInt(obj.toString()) - 1;

			ShowByPosition();
		} catch (Exception error) {

		}
	}

	private void GoNext() {
		mCurPosition++;
		ShowByPosition();
	}

	private void DoShowQuestion(Object obj) {
		try {
			Object[] mdata = (Object[]) obj;
			// The result is applied only when its id (mdata[0]) matches the question now shown, so
			// text that arrives late for a question the user has already left is dropped.
			if (mdata[0].toString().equals(Integer.toString(mCurTestBank.mID))) {
				TQuestionDict mDict = (TQuestionDict) TCommon
						.getObjectFromXml(mdata[1].toString());
				tv_question.setText((mCurPosition + 1) + "." + mDict.mQuestion);

				// True/false types 0 and 3 keep the ✓/X labels that DoShow set, so only the
				// question line is replaced for them.
				if (mCurTestBank.mType == 0 || mCurTestBank.mType == 3) {

				} else {
					tv_c1.setText(mDict.mC1);
					tv_c2.setText(mDict.mC2);
					tv_c3.setText(mDict.mC3);
					tv_c4.setText(mDict.mC4);
				}
			}
		} catch (Exception error) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sets a flag on the shared application object, then stops any voice playback before the
		// activity finishes.
		TApp.mApp.mFromResult = 1;
		mMediaPlayer.DoStop();
		finish();
	}

	private void DoPlayVoice(int isReCreate) {
		if (TApp.mApp.mConfig.mIsZang) {
			if (mCurTestBank != null && isInCollecVoice(mCurTestBank.mID)) {
				try {
					mMediaPlayer.AsyncPlay(mCurTestBank.mVoice);
				} catch (Exception error) {

				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		Intent intent = getIntent();

		String mName = intent.getStringExtra("name");
		String mExamcode = intent.getStringExtra("examcode");

		// DoInit must run first, because DoLoadData calls DoShow, which writes into the views that
		// DoInit binds.
		DoInit(mName);
		DoLoadData(mExamcode);
		
		// Ads are set up only when is_show_ad is exactly "1". Any other value, including an empty
		// one, skips setAd.
		if (TApp.mApp.is_show_ad.equals("1")) {
			setAd();
		}
	}

	private void setAd() {
		if (TApp.mApp.is_gdt_ad) {
			Random random = new Random();
			// index is uniform over 1..ad_count, and only 1 shows the interstitial. With ad_count
			// "3" that happens in 1 of 3 openings. A non-numeric ad_count throws here.
			int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count)) + 1;
			switch (index) {
			case 1:// 展示插屏
				final InterstitialAD iad = new InterstitialAD(this,
						"YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
				// The interstitial is shown from its receive callback, so it appears only after
				// the load finishes. If no ad is returned, nothing happens.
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
				break;
			case 2:
				break;
			case 3:
				break;

			default:
				break;
			}

			// The banner is added on every opening, whatever index was drawn above. It goes into
			// lay_ad and reloads every 30 units set by setRefresh.
			RelativeLayout l = findViewById(R.id.lay_ad);

			BannerView banner = new BannerView(this, ADSize.BANNER,
					"YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
			
			// 设置轮播时间
			banner.setRefresh(30);
			
			banner.setADListener(new AbstractBannerADListener() {
				@Override
				public void onNoAD(AdError error) {
				}

				@Override
				public void onADReceiv() {
				}
			});
			l.addView(banner);
			banner.loadAD();
		} else {
			Random random = new Random();
			// In this branch the bound is ad_count + 1, so index runs 1..ad_count+1. With ad_count
			// "3" the interstitial (index 1) shows in 1 of 4 openings.
			int index = random.nextInt(Integer.parseInt(TApp.mApp.ad_count) + 1) + 1;
			switch (index) {
			case 1:// 展示插屏
				String adPlaceId = "YOUR_BAIDU_INTERSTITIAL_PLACE_ID";
				final InterstitialAd interAd = new InterstitialAd(this,
				        adPlaceId);
				interAd.setListener(new InterstitialAdListener() {

				    @Override
				    public void onAdReady() {
				        // The interstitial is shown only once onAdReady fires after loadAd.
				        // Failures are ignored.
				        interAd.showAd(ResultActivity.this);
				    }

				    @Override
				    public void onAdPresent() {

				    }

				    @Override
				    public void onAdClick(InterstitialAd ad) {

				    }

				    @Override
				    public void onAdDismissed() {

				    }

				    @Override
				    public void onAdFailed(String reason) {

				    }
				});

				interAd.loadAd();
				break;
			case 2:
				break;

			default:
				break;
			}

			RelativeLayout l = findViewById(R.id.lay_ad);
			
			// Sets keyword hints on the ad settings before the banner AdView is created and added
			// to lay_ad.
			AdSettings.setKey(new String[] { "西藏", "驾考" });
			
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

	private void DoInit(String name) {

		// The title-bar left button finishes the screen through TBackClick. Its text and padding
		// are changed further down in Zang mode.
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());

		((TextView) findViewById(R.id.appname)).setText(name);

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

		tv_footmiddle = findViewById(R.id.tv_footmiddle);

		DoInitVideo();

		findViewById(R.id.titlebar_left_button).setPadding(30, 3,
				0, 0);
		// In Zang mode the default top padding of 3 is replaced with 12, and the title bar and
		// footer labels get the Zang font at size 18 plus fixed Zang texts. The title text depends
		// on whether mKeMu is 0.
		if (TApp.mApp.mConfig.mIsZang) {

			findViewById(R.id.titlebar_left_button).setPadding(30,
					12, 0, 0);

			TSetFontUtil.SetZangFont(
					findViewById(R.id.appname), this,
					18);
			if (TApp.mApp.mConfig.mKeMu == 0)
				((TextView) findViewById(R.id.appname))
						.setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d");
			else
				((TextView) findViewById(R.id.appname))
						.setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");

			TSetFontUtil.SetZangFont(
					findViewById(R.id.titlebar_left_button), this,
					18);
			((TextView) findViewById(R.id.titlebar_left_button))
					.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");

			TSetFontUtil.SetZangFont(findViewById(R.id.tv_footleft),
					this, 18);
			((TextView) findViewById(R.id.tv_footleft)).setText("\u0f66\u0f94\u0f7c\u0f53\u0f0b\u0f58");

			TSetFontUtil.SetZangFont(findViewById(R.id.tv_footright),
					this, 18);
			((TextView) findViewById(R.id.tv_footright)).setText("\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f0d");

			TSetFontUtil.SetZangFont(
					findViewById(R.id.tv_lay_footrightmiddle), this,
					18);
			((TextView) findViewById(R.id.tv_lay_footrightmiddle))
					.setText("\u0f46\u0f0b\u0f5a\u0f44\u0f0b\u0f0d ");
		}
		

		// The middle footer icon opens the jump popup. It is placed at the left edge, 300 pixels
		// above the bottom of the display.
		findViewById(R.id.img_footmiddle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						DoInitGoDialog();
						int y = getWindowManager().getDefaultDisplay().getHeight() - 300;					
						mGoPopupWindow.showAtLocation(view, Gravity.LEFT|Gravity.TOP, 5, y);										
					}
				});

		findViewById(R.id.img_footleft).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						mCurPosition--;
						ShowByPosition();
					}
				});		

		findViewById(R.id.img_lay_footrightmiddle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						DoInitUndoDialog();
						// The undo popup's y offset is tied to the height chosen in
						// DoInitUndoDialog: 150 for mKeMu 1, 100 otherwise.
						if (TApp.mApp.mConfig.mKeMu == 1) {
							mPopupWindow.showAtLocation(view, Gravity.LEFT|Gravity.TOP, 5, 150);
						}
						else{
							mPopupWindow.showAtLocation(view, Gravity.LEFT|Gravity.TOP, 5, 100);
						}						
					}
				});		

		findViewById(R.id.img_footright).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						mCurPosition++;
						ShowByPosition();
					}
				});

		findViewById(R.id.titlebar_Right_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The title-bar right button replays the current question's voice. Nothing
						// plays unless mIsZang is set and the question passes isInCollecVoice.
						DoPlayVoice(0);
					}
				});

		// Swipe detection is attached to the sv_area view. The base class routes it to
		// OnGestureLeft and OnGestureRight.
		DoInitGesture(ResultActivity.this, findViewById(R.id.sv_area));

		// Question and option text get the Zang font at the shared title and body sizes, so Zang
		// strings set later in DoShow render with it.
		if (TApp.mApp.mConfig.mIsZang) {
			TSetFontUtil.SetZangFont(tv_question, this, TAppConfig.mTitleFontSize);
			TSetFontUtil.SetZangFont(tv_c1, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c2, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c3, this, TAppConfig.mBodyFontSize);
			TSetFontUtil.SetZangFont(tv_c4, this, TAppConfig.mBodyFontSize);
		}
		
	}

	private SurfaceView surfaceView;
	private Player player;

	private void DoInitVideo() {
		surfaceView = findViewById(R.id.suview2);

		// A single Player is bound to the surface and reused for every video on this screen.
		player = new Player(surfaceView);

		surfaceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the surface replays the current question's video. Before any question is
				// loaded, mCurTestBank is null and the tap does nothing.
				if (mCurTestBank != null) {
					DoPlayVideo(mCurTestBank.mID);
				}
			}
		});
	}

	/**
	 * Runs off the UI thread; after a 500 ms pause it stops current playback, writes the
	 * question's video bytes to a fixed file and plays that file. Each play overwrites the
	 * previous file, one play at a time, and failures are silently dropped.
	 */
	private void DoPlayVideo(final int mID) {
		try {

			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						Thread.sleep(500);

						synchronized (TAppConfig.class) {
							player.pause();

							// The same byte source as still images (TTestBankDB.GetImage) is
							// written to the configured video path. The player then opens the file
							// under the SDPATH root.
							TIo.SaveByteFile(TTestBankDB.GetImage(mID),
									TAppConfig.mVideoName, TAppConfig.mVideoPath);
							String mPath = TIo.SDPATH + TAppConfig.mVideoPath
									+ TAppConfig.mVideoName;

							player.playUrl(mPath);
						}
					} catch (Exception error) {

					}
				}
			}.start();

		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	private void DoLoadData(String mcode) {
		try {
			// mQuestionList holds the exam's question ids in display order, and mCurExam supplies
			// the code that DoShow needs. Any exception leaves the screen blank.
			mQuestionList = TExamWaterDB.DoGetExamIDDB(mcode);
			mCurExam = TExamDB.DoGetExamByCode(mcode);
			// Only the first question is drawn here, with mCurPosition still 0. A null or empty
			// list draws nothing.
			if (mQuestionList != null && mQuestionList.size() > 0) {
				DoShow(mQuestionList.get(0).mID);
			}
		} catch (Exception error) {

		}
	}

	private void ShowByPosition() {
		// Moving past either end resets the index to the nearest valid value and shows a toast
		// without redrawing. With 20 questions, position 20 becomes 19 and question 20 stays on
		// screen.
		if (mCurPosition < 0) {
			mCurPosition = 0;

			Toast.makeText(ResultActivity.this, "这已经是第一题了", 3000).show();
		} else if (mCurPosition >= mQuestionList.size()) {
			mCurPosition = mQuestionList.size() - 1;

			Toast.makeText(ResultActivity.this, "这已经是最后一题了", 3000).show();
		} else {
			DoShow(mQuestionList.get(mCurPosition).mID);
		}
	}

	private void DoShow(int mID) {
		// The footer shows the 1-based position over the total: mCurPosition 2 of 20 questions
		// reads "3/20".
		tv_footmiddle.setText((mCurPosition + 1) + "/" + mQuestionList.size());

		// The user's stored answer for this question within this exam. Its mIsRight selects one of
		// the three marking paths below.
		mCurExamWater = TExamWaterDB.DoGetExamWaterByIdDB(mCurExam.mCode, mID);

		// This first load provides the type and voice used for marking. mCurTestBank is loaded
		// again further down with the handler attached.
		mCurTestBank = TTestBankDB.DoLoadById(mID);

		DoPlayVoice(1);

		// Answered correctly. For non-multiple types only the right answer's icon gets ok, and Y/N
		// map onto options 1/2, so answer "N" marks img_c2.
		if (mCurExamWater.mIsRight == 1) {
			// 正确
			if (mCurTestBank.mType != 2) {
				// 单项
				if (mCurExamWater.mRightAnswer.equals("A")
						|| mCurExamWater.mRightAnswer.equals("Y")) {
					// 答案是A，选择了A
					img_c1.setBackgroundResource(R.drawable.ok);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				if (mCurExamWater.mRightAnswer.equals("B")
						|| mCurExamWater.mRightAnswer.equals("N")) {
					// 答案是B
					img_c2.setBackgroundResource(R.drawable.ok);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}

				if (mCurExamWater.mRightAnswer.equals("C")) {
					// 答案是C
					img_c3.setBackgroundResource(R.drawable.ok);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}

				if (mCurExamWater.mRightAnswer.equals("D")) {
					// 答案是D
					img_c4.setBackgroundResource(R.drawable.ok);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			} else {

				// 多项
				if (mCurTestBank.mType == 2) {
					// Multiple choice answered correctly. Each letter contained in the user's
					// answer is marked ok; for example "ABD" marks options 1, 2 and 4.
					if (mCurExamWater.mMyAnswer.contains("A")
							|| mCurExamWater.mMyAnswer.contains("Y")) {

						img_c1.setBackgroundResource(R.drawable.ok);
					} else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}

					if (mCurExamWater.mMyAnswer.contains("B")
							|| mCurExamWater.mMyAnswer.contains("N")) {

						img_c2.setBackgroundResource(R.drawable.ok);
					} else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurExamWater.mMyAnswer.contains("C")) {
						// 答案是C
						img_c3.setBackgroundResource(R.drawable.ok);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurExamWater.mMyAnswer.contains("D")) {
						// 答案是D
						img_c4.setBackgroundResource(R.drawable.ok);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}
		} else if (mCurExamWater.mIsRight == 0) {
			// 错误
			// 单项
			if (mCurTestBank.mType != 2) {
				// 答案是A
				if (mCurExamWater.mRightAnswer.equals("A")
						|| mCurExamWater.mRightAnswer.equals("Y")) {
					// Answered wrongly, single answer. The right option gets ok, the user's option
					// gets error, and the rest get normal. With right answer "B" and user answer
					// "A", option 1 shows error and option 2 shows ok.
					img_c1.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.equals("A")
						|| mCurExamWater.mMyAnswer.equals("Y")) {
					img_c1.setBackgroundResource(R.drawable.error);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				// 答案是B
				if (mCurExamWater.mRightAnswer.equals("B")
						|| mCurExamWater.mRightAnswer.equals("N")) {
					img_c2.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.equals("B")
						|| mCurExamWater.mMyAnswer.equals("N")) {
					img_c2.setBackgroundResource(R.drawable.error);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}

				if (mCurExamWater.mRightAnswer.equals("C")) {
					// 答案是C
					img_c3.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.equals("C")) {
					img_c3.setBackgroundResource(R.drawable.error);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}

				if (mCurExamWater.mRightAnswer.equals("D")) {
					// 答案是D
					img_c4.setBackgroundResource(R.drawable.ok);
				} else if (mCurExamWater.mMyAnswer.equals("D")) {
					img_c4.setBackgroundResource(R.drawable.error);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}
			} else {
				// 多项

				if (mCurTestBank.mType == 2) {
					// Answered wrongly, multiple choice. Each option is judged on two things:
					// whether the user picked it and whether it is correct. Picked and correct
					// gives ok, picked and not correct gives error, not picked but correct gives
					// select, and neither gives normal.
					if ((mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer
							.contains("Y"))
							&& (mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer
									.contains("Y"))) {
						// 我选择了A，并且选择正确了
						img_c1.setBackgroundResource(R.drawable.ok);
					} else if ((mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer
							.contains("Y"))
							&& !(mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer
									.contains("Y"))) {
						// 我选择了A，但是却错了
						img_c1.setBackgroundResource(R.drawable.error);
					} else if (!(mCurExamWater.mMyAnswer.contains("A") || mCurExamWater.mMyAnswer
							.contains("Y"))
							&& (mCurExamWater.mRightAnswer.contains("A") || mCurExamWater.mRightAnswer
									.contains("Y"))) {
						// 我没选择A，这是个正确答案
						img_c1.setBackgroundResource(R.drawable.select);
					} else {
						// 没选择A,也不是一个正确答案
						img_c1.setBackgroundResource(R.drawable.normal);

					}

					// Example: user answer "AC" with right answer "ABC" gives A ok, B select, C ok
					// and D normal.
					if ((mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer
							.contains("N"))
							&& (mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer
									.contains("N"))) {
						img_c2.setBackgroundResource(R.drawable.ok);
					} else if ((mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer
							.contains("N"))
							&& !(mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer
									.contains("N"))) {
						// 我选择了B，但是却错了
						img_c2.setBackgroundResource(R.drawable.error);
					} else if (!(mCurExamWater.mMyAnswer.contains("B") || mCurExamWater.mMyAnswer
							.contains("N"))
							&& (mCurExamWater.mRightAnswer.contains("B") || mCurExamWater.mRightAnswer
									.contains("N"))) {
						// 我没选择B，这是个正确答案
						img_c2.setBackgroundResource(R.drawable.select);
					} else {
						// 没选择B,也不是一个正确答案
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurExamWater.mMyAnswer.contains("C")
							&& mCurExamWater.mRightAnswer.contains("C")) {
						// 答案是C
						img_c3.setBackgroundResource(R.drawable.ok);
					} else if (mCurExamWater.mMyAnswer.contains("C")
							&& !mCurExamWater.mRightAnswer.contains("C")) {
						img_c3.setBackgroundResource(R.drawable.error);
					} else if (!mCurExamWater.mMyAnswer.contains("C")
							&& mCurExamWater.mRightAnswer.contains("C")) {
						img_c3.setBackgroundResource(R.drawable.select);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurExamWater.mMyAnswer.contains("D")
							&& mCurExamWater.mRightAnswer.contains("D")) {
						// 答案是D
						img_c4.setBackgroundResource(R.drawable.ok);
					} else if (mCurExamWater.mMyAnswer.contains("D")
							&& !mCurExamWater.mRightAnswer.contains("D")) {
						img_c4.setBackgroundResource(R.drawable.error);
					} else if (!mCurExamWater.mMyAnswer.contains("D")
							&& mCurExamWater.mRightAnswer.contains("D")) {
						img_c4.setBackgroundResource(R.drawable.select);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}
		}

		if (TApp.mApp.mConfig.mIsZang) {
			// The second load passes mHandler and the flag 1. Question text that arrives later
			// through TUserControl_GetQuestion is applied by DoShowQuestion.
			mCurTestBank = TTestBankDB.DoLoadById(mID, mHandler, 1);

			// Unanswered: the correct option or options get the select icon. The single-answer
			// equality checks run first, and for type 2 the contains checks below overwrite them,
			// so "AC" highlights options 1 and 3.
			if (mCurExamWater.mIsRight == -1) {
				// 单选
				if (mCurTestBank.mAnswerName.equals("A")
						|| mCurTestBank.mAnswerName.equals("Y")) {
					// 答案是A
					img_c1.setBackgroundResource(R.drawable.select);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("B")
						|| mCurTestBank.mAnswerName.equals("N")) {
					// 答案是B
					img_c2.setBackgroundResource(R.drawable.select);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("C")) {
					// 答案是C
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("D")) {
					// 答案是D
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}

				// 多项
				if (mCurTestBank.mType == 2) {
					if (mCurTestBank.mAnswerName.contains("A")
							|| mCurTestBank.mAnswerName.contains("Y")) {
						// 答案有A
						img_c1.setBackgroundResource(R.drawable.select);
					} else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("B")
							|| mCurTestBank.mAnswerName.contains("N")) {
						// 答案有B
						img_c2.setBackgroundResource(R.drawable.select);
					} else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("C")) {
						// 答案有C
						img_c3.setBackgroundResource(R.drawable.select);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("D")) {
						// 答案有D
						img_c4.setBackgroundResource(R.drawable.select);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}

			// A question with media shows video when the name contains "mp4" and it passes
			// isInCollec, and shows a still image when only isInCollec passes. A question with no
			// media hides both views.
			if (mCurTestBank.mImage != null && mCurTestBank.mImage.length() > 0) {
				if (mCurTestBank.mImage.contains("mp4")
						&& isInCollec(mCurTestBank.mID)) {
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);

					DoPlayVideo(mCurTestBank.mID);
				} else {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.VISIBLE);
						surfaceView.setVisibility(View.GONE);

						try {
							// The image bytes are decoded at the full display width and 130 as the
							// other size. A decoding failure leaves the previous drawable in
							// place.
							img_question.setImageDrawable(TImageTool
									.byte2Drawable(
											TTestBankDB.GetImage(mID),
											getWindowManager()
													.getDefaultDisplay()
													.getWidth(), 130));
						} catch (Exception error) {

						}
					}
				}
			} else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			// A null Zang question text is stored as "" so the question line reads, for example,
			// "3." rather than "3.null".
			if (mCurTestBank.mQNameZang == null) {
				mCurTestBank.mQNameZang = "";
			}
			tv_question.setText((mCurPosition + 1) + "."
					+ mCurTestBank.mQNameZang);

			// Types 0 and 3 are shown as two-option true/false with ✓ and X. Options 3 and 4 are
			// hidden, and the first two icons are tagged Y and N to match the answer letters.
			if (mCurTestBank.mType == 0 || mCurTestBank.mType == 3) {
				img_c3.setVisibility(View.GONE);
				tv_c3.setVisibility(View.GONE);
				img_c4.setVisibility(View.GONE);
				tv_c4.setVisibility(View.GONE);

				tv_c1.setText("✓");
				tv_c2.setText("X");

				img_c1.setTag("Y");
				img_c2.setTag("N");
			} else {
				// The other types show all four options. Their Zang labels come from the bank
				// entry, and the first two icons are tagged A and B.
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
			}
		} else {
			// The same flow as the Zang branch, but the bank entry is loaded with the flag 0 and
			// the plain mQName and mC1Name..mC4Name fields fill the text.
			mCurTestBank = TTestBankDB.DoLoadById(mID, mHandler, 0);

			if (mCurExamWater.mIsRight == -1) {
				// 单选
				if (mCurTestBank.mAnswerName.equals("A")
						|| mCurTestBank.mAnswerName.equals("Y")) {
					// 答案是A
					img_c1.setBackgroundResource(R.drawable.select);
				} else {
					img_c1.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("B")
						|| mCurTestBank.mAnswerName.equals("N")) {
					// 答案是B
					img_c2.setBackgroundResource(R.drawable.select);
				} else {
					img_c2.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("C")) {
					// 答案是C
					img_c3.setBackgroundResource(R.drawable.select);
				} else {
					img_c3.setBackgroundResource(R.drawable.normal);
				}

				if (mCurTestBank.mAnswerName.equals("D")) {
					// 答案是D
					img_c4.setBackgroundResource(R.drawable.select);
				} else {
					img_c4.setBackgroundResource(R.drawable.normal);
				}

				// 多项
				if (mCurTestBank.mType == 2) {
					if (mCurTestBank.mAnswerName.contains("A")
							|| mCurTestBank.mAnswerName.contains("Y")) {
						// 答案有A
						img_c1.setBackgroundResource(R.drawable.select);
					} else {
						img_c1.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("B")
							|| mCurTestBank.mAnswerName.contains("N")) {
						// 答案有B
						img_c2.setBackgroundResource(R.drawable.select);
					} else {
						img_c2.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("C")) {
						// 答案有C
						img_c3.setBackgroundResource(R.drawable.select);
					} else {
						img_c3.setBackgroundResource(R.drawable.normal);
					}

					if (mCurTestBank.mAnswerName.contains("D")) {
						// 答案有D
						img_c4.setBackgroundResource(R.drawable.select);
					} else {
						img_c4.setBackgroundResource(R.drawable.normal);
					}
				}
			}

			if (mCurTestBank.mImage != null && mCurTestBank.mImage.length() > 0) {
				if (mCurTestBank.mImage.contains("mp4")
						&& isInCollec(mCurTestBank.mID)) {
					img_question.setVisibility(View.GONE);
					surfaceView.setVisibility(View.VISIBLE);

					DoPlayVideo(mCurTestBank.mID);
				} else {
					if (isInCollec(mCurTestBank.mID)) {
						img_question.setVisibility(View.VISIBLE);
						surfaceView.setVisibility(View.GONE);

						try {
							img_question.setImageDrawable(TImageTool
									.byte2Drawable(
											TTestBankDB.GetImage(mID),
											getWindowManager()
													.getDefaultDisplay()
													.getWidth(), 130));
						} catch (Exception error) {

						}
					}
				}
			} else {
				img_question.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
			// A null question text is replaced with "" here too, before the 1-based number is
			// prefixed.
			if (mCurTestBank.mQName == null) {
				mCurTestBank.mQName = "";
			}
			tv_question
					.setText((mCurPosition + 1) + "." + mCurTestBank.mQName);

			if (mCurTestBank.mType == 0 || mCurTestBank.mType == 3) {
				img_c3.setVisibility(View.GONE);
				tv_c3.setVisibility(View.GONE);
				img_c4.setVisibility(View.GONE);
				tv_c4.setVisibility(View.GONE);

				tv_c1.setText("✓");
				tv_c2.setText("X");

				img_c1.setTag("Y");
				img_c2.setTag("N");
			} else {
				img_c3.setVisibility(View.VISIBLE);
				tv_c3.setVisibility(View.VISIBLE);
				img_c4.setVisibility(View.VISIBLE);
				tv_c4.setVisibility(View.VISIBLE);

				// The plain option labels are used for the four-option types. The icons keep the
				// backgrounds chosen by the marking paths above.
				tv_c1.setText(mCurTestBank.mC1Name);
				tv_c2.setText(mCurTestBank.mC2Name);
				tv_c3.setText(mCurTestBank.mC3Name);
				tv_c4.setText(mCurTestBank.mC4Name);

				img_c1.setTag("A");
				img_c2.setTag("B");
			}
		}
	}

}
