/*
 * The home screen. On create it restores the saved car type and language into TApp's shared
 * config, wires the title-bar and tip buttons, the two pickers and the navigation list, and asks
 * for ad settings when a network is up. The reply returns through RecMsgFromHandler as message
 * 13001, and DoSaveAd stores it in preferences. A picker choice updates both the config and the
 * preferences, then redraws the labels and the list. Choosing a subject row sets the config's
 * subject before ExamSelectActivity opens.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalberen.adapter.TNavAdapter;
import com.jalberen.adapter.TSelectAdapter;
import com.jalberen.control.JsonHelper;
import com.jalberen.control.NetThread;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.FileUtil;
import com.jalberen.util.TCommon;
import com.jalberen.util.TSetFontUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*主页*/
public class JalbeRenActivity extends BaseActivity {

	private ListView listview = null;
	/**
	 * Kept so that a picker choice can redraw the navigation rows with the new setting.
	 */
	private TNavAdapter mAdapter = null;
	/**
	 * The open picker, kept so that its item handler can dismiss it.
	 */
	private PopupWindow mPopupWindow = null;

	@Override
	protected void onResume() {
		super.onResume();
		StartLoopThread();
	}

	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch (msg.what) {
		// 13001 is the what-code onCreate passes to NetThread.isShowAd, so the ad reply arrives
		// here.
		case 13001:// 广告设置
			DoSaveAd(msg.obj.toString());
			break;
		}
	}

	/**
	 * Keeps the ad settings that StartActivity reads on the next launch. An empty or unreadable
	 * reply keeps nothing.
	 */
	private void DoSaveAd(String mRes) {
		try {
			JSONObject jsonObject = new JSONObject(mRes);
			// The settings sit as JSON text under "value", so that text is parsed a second time.
			JSONObject mValue = new JSONObject(JsonHelper.getString(jsonObject, "value"));
			Map<String, String> mAdd = new HashMap<String, String>();
			for (String mKey : new String[] { "is_show_ad", "ad_count", "gdt_ad_count", "baidu_ad_count" }) {
				mAdd.put(mKey, JsonHelper.getString(mValue, mKey));
			}
			FileUtil.addPreferences(this, mAdd);
		} catch (Exception er) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// the car type and language chosen before
		String mCarType = FileUtil.getPreferences(this, "car_type");
		// With nothing saved, the config keeps the C1 default from TConfigInfo.
		if (mCarType != null) {
			TApp.mApp.mConfig.mCarType = mCarType;
		}
		// Only a saved language code "1" sets mIsZang; with nothing saved it is false.
		TApp.mApp.mConfig.mIsZang = "1".equals(FileUtil.getPreferences(this, "language"));

		// The config has to be restored first, because DoInit draws the chosen car type and
		// language from it.
		DoInit();
		DoLoadNavListView();
		DoInitGesture(this, findViewById(R.id.root));

		// The ad request goes out only with a connection; without one, the settings saved earlier
		// stay as they were.
		if (GetNetWorkStatus()) {
			NetThread.isShowAd(13001, mHandler);
		}
	}

	private void DoInit() {
		((TextView) findViewById(R.id.appname)).setText(R.string.app_name);
		DoShowSelect();

		// the screens only the main screen opens
		OpenOnClick(R.id.titlebar_left_button, AdActivity.class);
		OpenOnClick(R.id.titlebar_right_button, ContactUsActivity.class);
		OpenOnClick(R.id.lay_tip, DSchoolTipActivity.class);
		OpenOnClick(R.id.btnBuy, PayActivity.class);
		findViewById(R.id.lay_cartype).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The boolean tells the shared item handler which setting the picker changes.
				ShowSelect(v, TApp.mApp.mTitleTag.GetCarTypeList(), TApp.mApp.mConfig.mCarType, true);
			}
		});
		findViewById(R.id.lay_lau).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The current language is passed as "1" when mIsZang is set and "0" otherwise, the
				// same codes the item handler stores.
				ShowSelect(v, TApp.mApp.mTitleTag.GetLauList(), TApp.mApp.mConfig.mIsZang ? "1" : "0", false);
			}
		});
	}

	/**
	 * Each click opens cls with the slide-in animations and no extras.
	 */
	private void OpenOnClick(int id, final Class<?> cls) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TCommon.StartNewActivity(JalbeRenActivity.this, cls, R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	// shows the chosen car type and language
	private void DoShowSelect() {
		// Only the entry whose code equals the current car type is drawn. With no match, the label
		// keeps its old text.
		for (TTitleInfo mInfo : TApp.mApp.mTitleTag.GetCarTypeList()) {
			if (mInfo.mCode.equals(TApp.mApp.mConfig.mCarType)) {
				TSetFontUtil.setFontsAuto(this, findViewById(R.id.tv_cartype), mInfo.mName, mInfo.mNameZang, TApp.mApp.mConfig.mIsZang, 16);
			}
		}
		// The language list is indexed by mIsZang, entry 0 when false and entry 1 when true, so it
		// needs at least two entries.
		TTitleInfo mLau = TApp.mApp.mTitleTag.GetLauList().get(TApp.mApp.mConfig.mIsZang ? 1 : 0);
		TSetFontUtil.setFontsAuto(this, findViewById(R.id.tv_lau2), mLau.mName, mLau.mNameZang, TApp.mApp.mConfig.mIsZang, 16);
	}

	/**
	 * Builds a popup list for one setting; mCode is the value now chosen.
	 */
	private void ShowSelect(View anchor, List<TTitleInfo> mList, String mCode, final boolean mIsCarType) {
		View mView = getLayoutInflater().inflate(R.layout.popupselect, null);
		ListView mListView = mView.findViewById(R.id.listview);
		mListView.setAdapter(new TSelectAdapter(this, mList, mListView, mCode));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry comes from the row's tag, not from the position.
				TTitleInfo mInfo = (TTitleInfo) view.findViewById(R.id.tv_report).getTag();
				if (mIsCarType) {
					TApp.mApp.mConfig.mCarType = mInfo.mCode;
					FileUtil.addPreferences(JalbeRenActivity.this, "car_type", mInfo.mCode);
				} else {
					// Any code but "1" turns Tibetan off. The code is saved as given, so onCreate
					// reads the same rule back.
					TApp.mApp.mConfig.mIsZang = mInfo.mCode.equals("1");
					FileUtil.addPreferences(JalbeRenActivity.this, "language", mInfo.mCode);
				}
				// Dismissing, relabelling and then notifying makes the rows redraw with the
				// setting just chosen.
				mPopupWindow.dismiss();
				DoShowSelect();
				mAdapter.notifyDataSetChanged();
			}
		});
		// Popup size: the display width less 10 px, and 400 converted by dip2px for the height.
		mPopupWindow = new PopupWindow(mView, getWindowManager().getDefaultDisplay().getWidth() - 10, dip2px(400));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.popupwindow_style);
		mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	private void DoLoadNavListView() {
		listview = findViewById(R.id.listview_nav);
		mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetHomePageList(), listview, R.layout.listview_navitem);
		listview.setAdapter(mAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The row's entry is read from the tag on tv_navname.
					TTitleInfo mCurTitleInfo = (TTitleInfo) view.findViewById(R.id.tv_navname).getTag();
					// Code "001" opens the notice list and returns, leaving the subject unchanged.
					if (mCurTitleInfo.mCode.equals("001")) {
						TCommon.StartNewActivity(JalbeRenActivity.this, NoticeItemActivity.class, R.anim.in_from_right,
								R.anim.out_to_left, new String[] { "code", "name" },
								new String[] { mCurTitleInfo.mCode, mCurTitleInfo.mName });
						return;
					}
					// 科目一 "002", 科目四 "003"
					TApp.mApp.mConfig.mKeMu = mCurTitleInfo.mCode.equals("002") ? 0 : 1;
					// Every other code reaches this point: "002" set subject 0 and any other code
					// set 1. Code and name go along as extras.
					TCommon.StartNewActivity(JalbeRenActivity.this, ExamSelectActivity.class, R.anim.in_from_right,
							R.anim.out_to_left, new String[] { "code", "name" },
							new String[] { mCurTitleInfo.mCode, mCurTitleInfo.mName });
				} catch (Exception er) {
					er.toString();
				}
			}
		});
	}
}
