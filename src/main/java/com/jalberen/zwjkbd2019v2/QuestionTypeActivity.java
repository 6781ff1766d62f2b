/*
 * Shows a list of question categories picked by the codes in the launching intent, and opens a
 * practice or wrong-question screen for the tapped row. onCreate reads the "code", "name" and
 * "kemucode" extras into fields, sets up the title bar, fills the list from TApp.mApp.mTitleTag,
 * then sets up gesture handling. A right gesture acts as back, which plays a slide-out animation.
 * Each onResume calls StartLoopThread from BaseActivity.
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
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.TCommon;

public class QuestionTypeActivity extends BaseActivity{

	/**
	 * These empty defaults are replaced in onCreate by the intent extras, which may be null.
	 */
	String mCode="";
	String mName="";
	String mKeMuCode="";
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
		overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticeitem);

		Intent intent = getIntent();

		// mCode and mKeMuCode must be present, since DoLoadNavListView calls equals on them and a
		// null would throw.
		mCode= intent.getStringExtra("code");
		mName = intent.getStringExtra("name");
		mKeMuCode = intent.getStringExtra("kemucode");

		DoInit(mName);
		DoLoadNavListView(mCode);


		DoInitGesture(this,findViewById(R.id.root));

	}

	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		onBackPressed();
	}

	private void DoInit(String name){
		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		((TextView)findViewById(R.id.appname)).setText(name);
		findViewById(R.id.titlebar_left_button).setPadding(30, 3, 0, 0);

		// In this mode the passed name is replaced by fixed strings, chosen by mKeMu being 0 or
		// not, and the back button's top padding grows from 3 to 12.
		if(TApp.mApp.mConfig.mIsZang){
			findViewById(R.id.titlebar_left_button).setPadding(30, 12, 0, 0);
			TSetFontUtil.SetZangFont(findViewById(R.id.appname),this,18);
			if(TApp.mApp.mConfig.mKeMu==0){
				((TextView)findViewById(R.id.appname)).setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d");
			}else{
				((TextView)findViewById(R.id.appname)).setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");
			}
			TSetFontUtil.SetZangFont(findViewById(R.id.titlebar_left_button),this,18);
			((TextView)findViewById(R.id.titlebar_left_button)).setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");
		}
	}

	private void DoLoadNavListView( String mCode){
		listview = findViewById(R.id.listview_notice);

		// "053" picks the wrong-title list whatever kemucode is; otherwise kemucode "002" picks
		// GetQuestionType2 and any other value picks GetQuestionType.
		if(mCode.equals("053")){
			mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetWrongTitle(), listview, R.layout.listview_noticeitem);
		}else{
			if(mKeMuCode.equals("002")){
				mAdapter = new TNavAdapter(this,TApp.mApp.mTitleTag.GetQuestionType2(), listview, R.layout.listview_noticeitem);
			}else{
				mAdapter = new TNavAdapter(this, TApp.mApp.mTitleTag.GetQuestionType(), listview, R.layout.listview_noticeitem);
			}
		}

		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Any exception here, such as a missing tag or a short name, is caught, so the tap
				// simply does nothing.
				try{
					// The row's TTitleInfo is read from the tag on its tv_navname view.
					TTitleInfo mCurTitleInfo = (TTitleInfo)view.findViewById(R.id.tv_navname).getTag();

					if(mCode.equals("053")){
						// The next title is the first three characters of this name plus the row
						// name, so "ABCDEF" and "X" give "ABCX". A name under three characters
						// throws inside the try.
						TCommon.StartNewActivity(QuestionTypeActivity.this, WrongTitleActivity.class,R.anim.in_from_right, R.anim.out_to_left, new String[]{"code","name"}, new String[]{mCurTitleInfo.mCode,QuestionTypeActivity.this.mName.substring(0, 3)+mCurTitleInfo.mName});
					}else{
						TCommon.StartNewActivity(QuestionTypeActivity.this,PracticeActivity.class, R.anim.in_from_right, R.anim.out_to_left, new String[]{"code","name"}, new String[]{mCurTitleInfo.mCode,QuestionTypeActivity.this.mName.substring(0, 3)+mCurTitleInfo.mName});
					}
				}catch(Exception er){
					er.toString();
				}
			}
		});
	}



}
