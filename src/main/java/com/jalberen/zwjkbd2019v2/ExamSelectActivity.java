/*
 * Shows the exam menu for one subject. It reads a code and a name from the launching intent,
 * labels the title bar, lists the entries from TApp.mApp.mTitleTag.GetTestList() and routes each
 * click by the entry's code. Choosing code 057 opens a confirmation dialog. Confirming shows pBar,
 * builds the question list on a new thread, serializes it with TCommon.getObjectXml and posts the
 * result to mHandler. RecMsgFromHandler then passes that text to DoGoExam, which opens
 * ExamActivity, so mCurTitleInfo (set on the click) and pBar (created in DoInit) must both exist
 * before that message arrives.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.jalberen.adapter.TNavAdapter;
import com.jalberen.control.TExamControl;
import com.jalberen.dict.TApp;
import com.jalberen.dict.THandlerDict;
import com.jalberen.dict.TTipDict;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.TCommon;

import java.util.List;

import org.json.JSONObject;

/*选择考试页*/
public class ExamSelectActivity extends BaseActivity {

	/**
	 * Subject code and display name from the intent extras "code" and "name". mCode is passed on
	 * to child screens as "kemucode", and the first three characters of mName prefix every child
	 * screen's title.
	 */
	String mCode = "", mName = "";

	private ListView listview = null;
	private TNavAdapter mAdapter = null;
	/**
	 * Entry last clicked in the list. DoGoExam reads its code and name after the background load,
	 * so it must stay set until the message arrives.
	 */
	private TTitleInfo mCurTitleInfo = null;
	/**
	 * Progress dialog created in DoInit. It is shown when an exam load starts and cancelled in
	 * DoGoExam.
	 */
	public ProgressDialog pBar;

	@Override
	protected void onResume() {
		super.onResume();

		StartLoopThread();

	}

	@Override
	protected void RecMsgFromHandler(Message msg) { // 处理非常简单的数据， --
		// 即非常频繁操作界面的，比如：动画等。。。。

		super.RecMsgFromHandler(msg);

		// Only the load-finished message is handled here; every other message is left to the base
		// class.
		switch (msg.what) {

		case THandlerDict.ExamSelectActivity_QuestionFinish:// 载入考试完成
			DoGoExam(msg.obj.toString());
			break;
		}
	}

	/**
	 * Runs on mHandler's thread once the questions are serialized. It closes the progress dialog
	 * and opens ExamActivity with four extras, with the serialized list going in "data". The title
	 * joins the first three characters of mName with the entry name: for example, "ABCxyz" and
	 * "Mock" give "ABCMock". mName needs at least three characters, or substring throws.
	 */
	private void DoGoExam(String mRes) {
		pBar.cancel();
		TCommon.StartNewActivity(
				ExamSelectActivity.this, ExamActivity.class,
				R.anim.in_from_right, R.anim.out_to_left, new String[] {
						"kemucode", "code", "name", "data" }, new String[] {
						mCode, mCurTitleInfo.mCode,
						(mName.substring(0, 3) + mCurTitleInfo.mName), mRes });
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the reverse of the forward slide used when child screens are opened.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

	}

	@Override
	protected void OnGestureRight() { // 右滑手势
		super.OnGestureRight();

		// A right swipe behaves like the back key, including its animation.
		this.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examselect);

		Intent intent = getIntent();

		this.mCode = intent.getStringExtra("code");
		this.mName = intent.getStringExtra("name");

		DoInit(this.mName);
		DoLoadNavListView();
		DoInitGesture(this, findViewById(R.id.root));

		// Ads are added only when the app-wide flag is exactly the string "1".
		if (TApp.mApp.is_show_ad.equals("1")) {
			setAd();
		}
	}



	/**
	 * Fills lay_ad with one of two banner types, chosen by is_gdt_ad. The listeners take no action
	 * on any ad event, so a failed load leaves the area empty.
	 */
	private void setAd() {

		if (TApp.mApp.is_gdt_ad) {

			RelativeLayout l = findViewById(R.id.lay_ad);

			BannerView banner = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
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

			// Loading starts only after the banner has been attached to the layout.
			banner.loadAD();

		} else {

				RelativeLayout l = findViewById(R.id.lay_ad);
				AdSettings.setKey(new String[] { "西藏", "驾考" });
                String adPlaceID="YOUR_BAIDU_AD_PLACE_ID";
                AdView adView = new AdView(this,adPlaceID);

				adView.setListener(new AdViewListener() {
					@Override
					public void onAdSwitch() {
					}
					
					@Override
					public void onAdReady(AdView adView) {
						
					}
					
					@Override
					public void onAdShow(JSONObject info) {
						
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
	 * Sets the title to the given name and wires the back button and the three shortcut rows. When
	 * mIsZang is set, the title, back button and row labels switch to SetZangFont at size 18 with
	 * fixed text. The title text depends on whether mKeMu is 0, and the back button's top padding
	 * grows from 3 to 12.
	 */
	private void DoInit(String name) {
		((TextView) findViewById(R.id.appname)).setText(name);
		findViewById(R.id.titlebar_left_button).setPadding(30, 3,
				0, 0);

		if (TApp.mApp.mConfig.mIsZang) {
			findViewById(R.id.titlebar_left_button)
					.setPadding(30, 12, 0, 0);
			TSetFontUtil.SetZangFont(findViewById(R.id.appname), this,
					18.0F);

			if (TApp.mApp.mConfig.mKeMu == 0) {
				((TextView) findViewById(R.id.appname))
						.setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d");
			} else {
				((TextView) findViewById(R.id.appname))
						.setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");

			}
			TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button), this,
					18.0F);
			((TextView) findViewById(R.id.titlebar_left_button))
					.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_statics), this,
					18.0F);
			((TextView) findViewById(R.id.tv_statics))
					.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0f66\u0fa1\u0f7c\u0f58\u0f66\u0f0b\u0f62\u0fa9\u0f72\u0f66");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_wrongtitle), this,
					18.0F);
			((TextView) findViewById(R.id.tv_wrongtitle))
					.setText("\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0b\u0f53\u0f7c\u0f62\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f5a\u0f7c\u0f42\u0f66\u0f0d");
			TSetFontUtil.SetZangFont(findViewById(R.id.tv_his), this,
					18.0F);
			((TextView) findViewById(R.id.tv_his))
					.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f50\u0f7c");

		}

		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());

		// Each shortcut row opens its screen with a fixed code (059, 058 or 053). Its title is the
		// first three characters of mName plus a fixed suffix.
		findViewById(R.id.lay_his).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TCommon.StartNewActivity(
								ExamSelectActivity.this, ExamHisActivity.class,
								R.anim.in_from_right, R.anim.out_to_left,
								new String[] { "kemucode", "code", "name" },
								new String[] { mCode, "059",
										mName.substring(0, 3) + "考试记录" });
					}
				});

		findViewById(R.id.lay_statics).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TCommon.StartNewActivity(
								ExamSelectActivity.this, StaticsActivity.class,
								R.anim.in_from_right, R.anim.out_to_left,
								new String[] { "kemucode", "code", "name" },
								new String[] { mCode, "058",
										mName.substring(0, 3) + "考试统计" });
					}
				});

		findViewById(R.id.lay_wrongtitle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TCommon.StartNewActivity(ExamSelectActivity.this,
								QuestionTypeActivity.class, R.anim.in_from_right,
								R.anim.out_to_left,
								new String[] { "kemucode", "code", "name" },
								new String[] { mCode, "053",
										mName.substring(0, 3) + "错题集" });
					}
				});

		// Created last; both dialogs and DoGoExam depend on it.
		pBar = new ProgressDialog(this);

	}

	/**
	 * Confirmation dialog for the message that depends on mKeMu. The positive button, labelled as
	 * cancel, only closes the dialog, while the negative one starts the load. Loading runs off the
	 * UI thread: it uses GetKeMu1ExamQuestions when mKeMu is 0 and GetKeMu4ExamQuestions
	 * otherwise, then posts the serialized text to mHandler.
	 */
	private void ShowDialog(String msg) {
		try {

			Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(msg)

                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            })

                    // 设置一个NegativeButton
                    .setNegativeButton("马上考试",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {

                                    // Shown before the thread starts, so progress stays visible
                                    // for the whole load.
                                    pBar.show();
                                    new Thread() {
                                        public void run() {
                                            super.run();
                                            List<MyInteger> mList = null;
                                            if (TApp.mApp.mConfig.mKeMu == 0) {
                                                mList = TExamControl
                                                        .GetKeMu1ExamQuestions();
                                            } else {
                                                mList = TExamControl
                                                        .GetKeMu4ExamQuestions();
                                            }

                                            String mRes = TCommon.getObjectXml(mList);
                                            // The serialized list travels as the message's obj.
                                            // RecMsgFromHandler turns it back into text with
                                            // toString() before calling DoGoExam.
                                            mHandler.obtainMessage(THandlerDict.ExamSelectActivity_QuestionFinish, mRes).sendToTarget();

                                        }
                                    }.start();
                                } // end onClick方法
                            }).create();
            dialog.show();

		} catch (Exception er) {

		}

	}
	/**
	 * Same load flow as ShowDialog, but in a custom layout_dialog window: btn1 starts the load and
	 * btn2 only dismisses.
	 */
	private void ShowDialogZang(String msg) {

			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			// The dialog is shown before its window content is replaced. An AlertDialog installs
			// its own layout when first shown, which would overwrite an earlier setContentView.
			alertDialog.show();
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.layout_dialog);
			//设置对话框宽高
			WindowManager.LayoutParams params= window.getAttributes();
			// The window size is converted from 350 by 600 through dip2px.
			params.width=(dip2px(350.0F));
			params.height=(dip2px(600.0F));
			window.setAttributes(params);
			TextView title=window.findViewById(R.id.tv_title);
			title.setText("\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f60\u0f42\u0f7c\u0f0b\u0f60\u0f5b\u0f74\u0f42\u0f66\u0f0b\u0f54\u0f0d");
			TextView content=window.findViewById(R.id.tv_content);
			content.setText(msg);
			TextView btn1=window.findViewById(R.id.btn1);
			btn1.setText("\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f60\u0f42\u0f7c\u0f0b\u0f60\u0f5b\u0f74\u0f42\u0f66\u0f0b\u0f54\u0f0d");
			TextView btn2=window.findViewById(R.id.btn2);
			btn2.setText("\u0f58\u0f72\u0f53\u0f0d");
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed first, so only the progress dialog stays visible during the load.
					alertDialog.dismiss();
					pBar.show();
					new Thread() {
						public void run() {
							super.run();
							List<MyInteger> mList = null;
							if (TApp.mApp.mConfig.mKeMu == 0) {
								mList = TExamControl
										.GetKeMu1ExamQuestions();
							} else {
								mList = TExamControl
										.GetKeMu4ExamQuestions();
							}

							String mRes = TCommon.getObjectXml(mList);
							mHandler.obtainMessage(THandlerDict.ExamSelectActivity_QuestionFinish, mRes).sendToTarget();

						}
					}.start();

				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();

				}
			});

	}
	/**
	 * Binds the nav entries to the list. Clicks read the TTitleInfo stored as the tag of the row's
	 * tv_navname, so the adapter must set that tag.
	 */
	private void DoLoadNavListView() {

		listview = findViewById(R.id.listview_nav);
		mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetTestList(),
				listview, R.layout.listview_navitem);
		listview.setAdapter(mAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				try {
					mCurTitleInfo = (TTitleInfo) view.findViewById(R.id.tv_navname)
							.getTag();

					// Code 057 asks for confirmation before loading an exam, and 055 opens
					// PracticeActivity without the kemucode extra. Code 056, checked separately,
					// opens QuestionTypeActivity. Any other code does nothing.
					if (mCurTitleInfo.mCode.equals("057")) {
						if (TApp.mApp.mConfig.mKeMu == 0) {
							if(TApp.mApp.mConfig.mIsZang){
								ShowDialogZang(TTipDict.KeMu1MsgZang);
							}else{
								ShowDialog(TTipDict.KeMu1Msg);
							}

						} else {
							if(TApp.mApp.mConfig.mIsZang){
								ShowDialogZang(TTipDict.KeMu4MsgZang);
							}else{
								ShowDialog(TTipDict.KeMu4Msg);
							}

						}
					} else if (mCurTitleInfo.mCode.equals("055")) {
						TCommon.StartNewActivity(ExamSelectActivity.this,
								PracticeActivity.class, R.anim.in_from_right,
								R.anim.out_to_left, new String[] { "code", "name" },
								new String[] { mCurTitleInfo.mCode,
										mName.substring(0, 3) + mCurTitleInfo.mName });
					}

					if (mCurTitleInfo.mCode.equals("056")) {
						TCommon.StartNewActivity(ExamSelectActivity.this,
								QuestionTypeActivity.class, R.anim.in_from_right,
								R.anim.out_to_left,
								new String[] { "kemucode", "code", "name" },
								new String[] { mCode, mCurTitleInfo.mCode,
										mName.substring(0, 3) + mCurTitleInfo.mName });
					}
				} catch (Exception er) {
					er.toString();
				}
			}
		});
	}

}
