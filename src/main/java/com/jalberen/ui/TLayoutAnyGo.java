/*
 * Builds a go-to panel: it inflates a layout holding a seek bar and two buttons, then adds it to
 * this LinearLayout. Dragging the bar posts the new position to the supplied Handler. Cancel posts
 * the starting position again and then a dismiss message. OK only posts dismiss. The Handler is
 * the panel's only output, and with a null Handler nothing is sent.
 */
package com.jalberen.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jalberen.dict.THandlerDict;
import com.jalberen.zwjkbd2019v2.R;

public class TLayoutAnyGo extends LinearLayout {

	LinearLayout dialogView = null;
	int mStartPosition = 0;
	SeekBar mBar;
	Context mContext;

	Handler mHandler = null;
	
	public TLayoutAnyGo(Context context, Handler lHandler, int mIndex, int mCount) {
		super(context);
		mContext = context;
		mHandler = lHandler;
		// Kept one-based so Cancel can restore it; for example, mIndex 4 gives position 5.
		mStartPosition = mIndex + 1;
		// The cast needs the Context to be an Activity; any other Context throws
		// ClassCastException here.
		dialogView = (LinearLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.go, null);
		dialogView.findViewById(R.id.btnOK).setOnClickListener(new BtnOK());
		dialogView.findViewById(R.id.btnCancel).setOnClickListener(new BtnCancel());
        mBar = dialogView.findViewById(R.id.skbar);
    	// With mIndex 4 and mCount 20, the bar starts at 5 of 20.
    	mBar.setMax(mCount);
    	mBar.setProgress(mIndex + 1);
    	// The listener is attached after setProgress, so the initial position does not post a
    	// select message.
    	mBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (mHandler != null) {
					// The progress is the one-based question number, as set above.
					mHandler.obtainMessage(THandlerDict.ExamSelectActivity_ButtonSelect, Integer.valueOf(progress)).sendToTarget();
				}
			}
		});
    	
    	addView(dialogView);
	}

	class BtnCancel implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mHandler != null) {
				// The start position is sent before the dismiss message, so the receiver moves
				// back to where the panel opened before it closes.
				mHandler.obtainMessage(THandlerDict.ExamSelectActivity_ButtonSelect, Integer.valueOf(mStartPosition)).sendToTarget();
				mHandler.obtainMessage(THandlerDict.ExamSelectActivity_ButtonDismiss).sendToTarget();
			}
		}	
	}
	
	class BtnOK implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mHandler != null) {
				// OK only closes the panel; the select messages already sent while dragging stand
				// as the choice.
				mHandler.obtainMessage(THandlerDict.ExamSelectActivity_ButtonDismiss).sendToTarget();
			}
		}
		
	}
}
