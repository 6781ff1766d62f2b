/*
 * Shows saved exam records for the current mKeMu, loaded with TExamDB.DoGetExamDB into a
 * THisAdapter. The title comes from the intent's "name" extra. The right title-bar button offers
 * to clear the records, and tapping a row opens ResultActivity for that exam. A right fling or the
 * back button returns with a slide-to-the-right transition.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.adapter.THisAdapter;
import com.jalberen.db.TExamDB;
import com.jalberen.dict.TApp;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TExam;
import com.jalberen.util.TCommon;

public class ExamHisActivity extends BaseActivity {

	private ListView listview = null;
	private THisAdapter mAdapter = null;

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examhis);

		Intent mInten = getIntent();
		// This is null when the caller passes no name extra, and setText then shows an empty
		// title.
		String mName = mInten.getStringExtra("name");
		DoInit(mName);
		DoLoadNavListView();
		// Gestures go on the root view so that flings anywhere on the screen count.
		DoInitGesture(this, findViewById(R.id.root));
	}

	@Override
	protected void OnGestureRight() {
		super.OnGestureRight();
		onBackPressed();
	}

	private void DoInit(String name) {
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new TBackClick());
		((TextView) findViewById(R.id.appname)).setText(name);
		// Default padding, overwritten just below when mIsZang is set.
		findViewById(R.id.titlebar_left_button).setPadding(30, 3,
				0, 0);
		
		if (TApp.mApp.mConfig.mIsZang) {
			findViewById(R.id.titlebar_left_button).setPadding(30,
					12, 0, 0);
			TSetFontUtil.SetZangFont(findViewById(R.id.appname), this,
					18);
			// mKeMu 0 picks the first escaped title; any other value picks the second.
			if (TApp.mApp.mConfig.mKeMu == 0) {
				((TextView) findViewById(R.id.appname))
						.setText("\u0f3c\u0f42\u0f5e\u0f74\u0f44\u0f0b\u0f63\u0f74\u0f42\u0f66\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f3d");
			} else {
				((TextView) findViewById(R.id.appname))
				.setText("\u0f58\u0f5a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d\u0f61\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42");
			}

			TSetFontUtil.SetZangFont(
					findViewById(R.id.titlebar_left_button), this,
					18);
			((TextView) findViewById(R.id.titlebar_left_button))
					.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0f7c\u0f42");
		}

		findViewById(R.id.titlebar_Right_button).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						try {
							Dialog dialog = new AlertDialog.Builder(
									ExamHisActivity.this)
									.setTitle("清除记录")
									.setMessage("您确定要清除考试记录?")
									.setPositiveButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {

												}
											})
									.setNegativeButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													// Clears records for the current mKeMu, then
													// rebuilds the list so the screen matches the table.
													TExamDB
															.DoClearDB(TApp.mApp.mConfig.mKeMu);
													DoLoadNavListView();
												}
											}).create();
							dialog.show();
						} catch (Exception er) {
						}
					}
				});
	}

	/**
	 * Builds a fresh adapter and click listener on each call, so it serves both the first load and
	 * the reload after clearing.
	 */
	private void DoLoadNavListView() {
		listview = findViewById(R.id.listview_examhis);
		mAdapter = new THisAdapter(this, TExamDB
				.DoGetExamDB(TApp.mApp.mConfig.mKeMu), listview);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The row's TExam is read from the tag on the tv_order view, so the adapter
					// must set that tag. The tv_order text becomes the result screen's name.
					TextView tv = view.findViewById(R.id.tv_order);
					TExam mInfo = (TExam) tv.getTag();
					// Passes the extras examcode = mInfo.mCode and name = the row's order text,
					// sliding in from the right.
					TCommon.StartNewActivity(ExamHisActivity.this,
							ResultActivity.class, R.anim.in_from_right,
							R.anim.out_to_left, new String[] { "examcode",
									"name" },
							new String[] { mInfo.mCode, tv.getText().toString() });
				} catch (Exception er) {
					er.toString();
				}
			}
		});
	}


	
}
