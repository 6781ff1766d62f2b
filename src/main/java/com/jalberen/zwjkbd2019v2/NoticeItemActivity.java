/*
 * Lists notice titles and opens the chosen one in NoticeContentActivity. The "code" extra selects
 * the list: "001" gives GetNoticeList and any other code gives GetLicense, both from
 * TApp.mApp.mTitleTag and shown through TNavAdapter. A tap reads the row's TTitleInfo tag and
 * passes its mCode and mName on as the next screen's "code" and "name" extras. Those are the two
 * extras NoticeContentActivity reads in onCreate.
 */
package com.jalberen.zwjkbd2019v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.adapter.TNavAdapter;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.TCommon;
import com.jalberen.util.TSetFontUtil;

public class NoticeItemActivity extends BaseActivity {

	/**
	 * Both fields are filled once, in DoLoadNavListView.
	 */
	private ListView listview = null;
	private TNavAdapter mAdapter = null;
	
	@Override
	protected void onResume() {
		super.onResume();
		StartLoopThread();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticeitem);
		Intent intent = getIntent();
		String mCode = intent.getStringExtra("code");
		String mName = intent.getStringExtra("name");
		DoInit(mName);
		DoLoadNavListView(mCode);
		DoInitGesture(this,findViewById(R.id.root));
	}

	private void DoInit(String name) {
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		// setPadding takes raw pixels, not dp: 30 on the left and 3 on top.
		findViewById(R.id.titlebar_left_button).setPadding(30, 3, 0, 0);
		// Unlike NoticeContentActivity, this passes a fixed string as the second text instead of
		// an empty one.
		TSetFontUtil.setFontsAuto(this, findViewById(R.id.appname), name, "\u0f51\u0f7c\u0f0b\u0f66\u0fa3\u0f44\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f51\u0f7c\u0f53\u0f0b\u0f5a\u0f53\u0f0b", TApp.mApp.mConfig.mIsZang, 22);
		if(TApp.mApp.mConfig.mIsZang){
			TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button), this, 18);
			((TextView)findViewById(R.id.titlebar_left_button)).setText("\u0f66\u0f94\u0f7c\u0f53\u0f0b\u0f58");
		}
	}

	private void DoLoadNavListView(String mCode) {
		listview = findViewById(R.id.listview_notice);
		// A null code throws here and onCreate fails, so the "code" extra must be present.
		if (mCode.equals("001")) {
			mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetNoticeList(),
					listview, R.layout.listview_noticeitem);
		} else {
			mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetLicense(),
					listview, R.layout.listview_noticeitem);
		}
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The TTitleInfo comes from the tag on the tapped row's tv_navname view, not
					// from the adapter position. A row whose tag is missing or of another type
					// throws, and the catch drops the tap.
					TTitleInfo mInfo = (TTitleInfo) view.findViewById(
							R.id.tv_navname).getTag();
					// Opens the content screen sliding in from the right, the reverse of the back
					// animation.
					TCommon.StartNewActivity(NoticeItemActivity.this,
							NoticeContentActivity.class, R.anim.in_from_right,
							R.anim.out_to_left, new String[] { "code", "name" },
							new String[] { mInfo.mCode, mInfo.mName });
				} catch (Exception er) {
					er.toString();
				}

			}
		});
	}
}
