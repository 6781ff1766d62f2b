/*
 * Lists school notices. On create it sets the title, attaches gestures to the list and, if online,
 * asks NetThread.getMsg for messages tagged GetDSchoolMsg. The reply reaches RecMsgFromHandler
 * through the base Handler. DoShow then turns the XML string into TDSchoolMessage objects for a
 * TDSchoolMsgAdapter. Leaving the screen stops and releases the adapter's media player.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.adapter.TDSchoolMsgAdapter;
import com.jalberen.control.NetThread;
import com.jalberen.dict.TApp;
import com.jalberen.dict.THandlerDict;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TDSchoolMessage;
import com.jalberen.util.TCommon;

import java.util.List;

public class DSchoolTipActivity extends BaseActivity {// 驾校公告

	private ListView mListView;
	/**
	 * Stays null until DoShow receives a non-empty list; onBackPressed depends on this.
	 */
	TDSchoolMsgAdapter mAdapter=null;
	
	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch (msg.what) {
		case THandlerDict.GetDSchoolMsg:
			// msg.obj is expected to be the XML response string.
			DoShow(msg.obj.toString());
			break;
		}
	}

	private void DoShow(String mRes) {
		try {
			List<TDSchoolMessage> mList = (List<TDSchoolMessage>) TCommon.getObjectFromXml(mRes);
			// An empty or unparsable response leaves the list without an adapter.
			if (mList != null && mList.size() > 0) {
				mAdapter = new TDSchoolMsgAdapter(this, mList, mListView,
						R.layout.dschoolmessage_item);
				mListView.setAdapter(mAdapter);
			}
		} catch (Exception er) {
		}
	}

	 
	@Override
	protected void onResume() {
		super.onResume();
		StartLoopThread();
	}

	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try{
			// When no adapter was ever set, this access throws and the catch skips the release.
			if(mAdapter.mediaPlayer!=null){
				if(mAdapter.mediaPlayer.isPlaying()){
					mAdapter.mediaPlayer.stop();
				}	
				// Release runs whether or not the player was playing.
				mAdapter.mediaPlayer.release();		
			}
		}catch(Exception er){}
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dschoolmessage);
		DoInit("驾校公告");
		DoSetContent();
	}

	private void DoSetContent() {
		try {
			mListView = findViewById(R.id.listview_notice);
			DoInitGesture(this, mListView);
			if (GetNetWorkStatus()) {
				// The reply arrives later on mHandler with what set to GetDSchoolMsg.
				NetThread.getMsg(THandlerDict.GetDSchoolMsg, mHandler);
			}

		} catch (Exception er) {
		}
	}

	private void DoInit(String name) {
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());
		((TextView) findViewById(R.id.appname)).setText(name);
		// When mIsZang is set, new padding, font size 18 and escaped title strings replace the
		// defaults on both title views.
		if (TApp.mApp.mConfig.mIsZang) {
			findViewById(R.id.titlebar_left_button).setPadding(30,
					12, 0, 0);
			TSetFontUtil.SetZangFont(
					findViewById(R.id.titlebar_left_button), this,
					18);
			((TextView) findViewById(R.id.titlebar_left_button))
					.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");
			TSetFontUtil.SetZangFont(findViewById(R.id.appname), this,
					18);
			((TextView) findViewById(R.id.appname))
					.setText("\u0f56\u0f62\u0fa1\u0f0b\u0f50\u0f7c\u0f0b");
		}	
	}

}
