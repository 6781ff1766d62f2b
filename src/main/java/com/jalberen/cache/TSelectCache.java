/*
 * Holds a view and fetches its two text widgets on demand; each lookup result is kept in a field,
 * so findViewById runs again only while that result is null.
 */
package com.jalberen.cache;

import android.view.View;
import android.widget.TextView;

import com.jalberen.zwjkbd2019v2.R;

public class TSelectCache {
	private View baseView;

	private TextView tv_report;
	private TextView tv_mark;

	public TSelectCache(View base) {
		this.baseView = base;
	}

	public TextView getReport() {
		if (tv_report == null) {
			tv_report = baseView.findViewById(R.id.tv_report);
		}
		return tv_report;
	}

	public TextView getMark() {
		if (tv_mark == null) {
			tv_mark = baseView.findViewById(R.id.tv_mark);
		}
		return tv_mark;
	}

}
