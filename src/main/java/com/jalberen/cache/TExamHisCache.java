/*
 * Keeps one view and resolves its order, score and time text widgets on first request, storing
 * each in a field so later calls return it without another findViewById search.
 */
package com.jalberen.cache;

import android.view.View;
import android.widget.TextView;

import com.jalberen.zwjkbd2019v2.R;

public class TExamHisCache {
	private View baseView;

	private TextView tv_order;
	private TextView tv_score;
	private TextView tv_time;

	public TExamHisCache(View base) {
		this.baseView = base;
	}

	public TextView getOrder() {
		if (tv_order == null) {
			tv_order = baseView.findViewById(R.id.tv_order);
		}
		return tv_order;
	}

	public TextView getScore() {
		if (tv_score == null) {
			tv_score = baseView.findViewById(R.id.tv_score);
		}
		return tv_score;
	}

	public TextView getTime() {
		if (tv_time == null) {
			tv_time = baseView.findViewById(R.id.tv_time);
		}
		return tv_time;
	}

}
