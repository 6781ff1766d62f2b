/*
 * Wraps one inflated view and finds its child widgets lazily: each getter searches the view tree
 * only while its field is still null, then returns the stored widget on later calls.
 */
package com.jalberen.cache;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberen.zwjkbd2019v2.R;

public class TDSchoolNavCache {
	private View baseView;

	private TextView tvMsg;
	private ImageView imgMsg;
	private ImageView imgListen;
	private TextView tvTime;

	public TDSchoolNavCache(View base) {
		this.baseView = base;
	}

	public TextView getMsg() {
		if (tvMsg == null) {
			// If the id is absent from this layout the result is null, the field stays null and
			// the search repeats on every call.
			tvMsg = baseView.findViewById(R.id.tvMsg);
		}
		return tvMsg;
	}

	public ImageView getImage() {
		if (imgMsg == null) {
			imgMsg = baseView.findViewById(R.id.imgMsg);
		}
		return imgMsg;
	}

	public ImageView getImageListen() {
		if (imgListen == null) {
			imgListen = baseView.findViewById(R.id.imgListen);
		}
		return imgListen;
	}

	public TextView getTime() {
		if (tvTime == null) {
			tvTime = baseView.findViewById(R.id.tvTime);
		}
		return tvTime;
	}
}
