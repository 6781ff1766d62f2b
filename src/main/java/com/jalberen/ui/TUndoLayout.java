/*
 * Builds a grid of numbered buttons, five to a row, one for each record that
 * TExamWaterDB.DoGetExamDB returns for the exam code. Each label is the record's one-based number
 * plus a mark chosen by whether mIsRight is -1. A click posts that number to the Handler as a
 * String. A null list leaves the panel empty.
 */
package com.jalberen.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalberen.db.TExamWaterDB;
import com.jalberen.dict.THandlerDict;
import com.jalberen.obj.TExamWater;
import com.jalberen.zwjkbd2019v2.R;

import java.util.List;

public class TUndoLayout extends LinearLayout {

	private Handler mHandler = null;
	LinearLayout dialogView = null;
	List<View> mBtnList = null;

	
	
	public TUndoLayout(Context context,Handler lHandler, String mExamCode) {
		super(context);
		mHandler = lHandler;
		// Only the record count and each record's mIsRight are used; the list order sets the
		// numbering.
		List<TExamWater> mList = TExamWaterDB.DoGetExamDB(mExamCode);
		Button mButton = null;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT
							, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Every button gets the same weight, so the buttons in a row share its width equally.
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.WRAP_CONTENT
				,0.20f);

		this.setLayoutParams(p);		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(getResources().getColor(R.color.questionbg));
		if (mList != null) {
			LinearLayout mlayout = new LinearLayout(context);
			mlayout.setLayoutParams(p);
			mlayout.setBackgroundColor(getResources().getColor(R.color.questionbg));
			for (int i = 0; i < mList.size(); i++) {
				TExamWater mWater = mList.get(i);
				mButton = new Button(context);
				mButton.setLayoutParams(p2);
				// A value of -1 gets the " *" mark, and every other value gets " ✓".
				if (mWater.mIsRight == -1) {
					mButton.setText((i + 1) + "" + " *");
				} else {
					mButton.setText((i + 1) + "" + " ✓");
				}
				// The tag holds the number as a String, so receivers of these messages get a
				// String, not an Integer.
				mButton.setTag((i + 1) + "");
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (mHandler != null) {
								// Any exception from the tag or the send is caught and ignored, so
								// a failed click does nothing.
								mHandler.obtainMessage(THandlerDict.ExamSelectActivity_ButtonSelect,v.getTag().toString()).sendToTarget();
							}			
						}catch (Exception e) {
						};
					}
				});
				
				mlayout.addView(mButton);
				// five buttons per row
				if ((i + 1) % 5 == 0 && (i > 0)) {
					// At i = 4, 9, 14 and so on, the full row is added and a fresh row is started.
					this.addView(mlayout);
					mlayout = new LinearLayout(context);
					mlayout.setLayoutParams(p);
				} 
			}
			// the last, shorter row
			if (mList.size() % 5 != 0) {
				// With 12 records, rows are flushed after buttons 5 and 10, and 12 % 5 = 2 adds
				// the two-button row. With 10 records, the empty row is not added.
				this.addView(mlayout);
			}
		}
	}
}
