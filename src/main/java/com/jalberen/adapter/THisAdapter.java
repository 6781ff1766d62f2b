/*
 * Binds past exams to rows of examhisitem: a count-down exam number, the score, and the start and
 * end times, with labels chosen by the mIsZang flag.
 */
package com.jalberen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.cache.TExamHisCache;
import com.jalberen.dict.TApp;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TExam;
import com.jalberen.zwjkbd2019v2.R;

import java.util.List;

public class THisAdapter extends ArrayAdapter<TExam> {
	private ListView listView;
	final Activity activity;

	List<TExam> mItemList;

	public THisAdapter(Activity activity, List<TExam> mItems, ListView listView) {
		super(activity, 0, mItems);
		this.listView = listView;
		this.activity = activity;
		this.mItemList = mItems;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		TExamHisCache viewCache = null;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(R.layout.examhisitem, null);
			viewCache = new TExamHisCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (TExamHisCache) rowView.getTag();
		}

		TExam mInfo = getItem(position);

		TextView tv_order = viewCache.getOrder();
		TextView tv_score = viewCache.getScore();
		TextView tv_time = viewCache.getTime();
// Any exception here, such as a time shorter than three characters, skips the remaining text
// updates, but the exam is still stored as the tag below.
try{
		// Newest exam is listed first, so the number counts down
		if (TApp.mApp.mConfig.mIsZang) {
			TSetFontUtil.SetZangFont(tv_order, activity, 18);
			TSetFontUtil.SetZangFont(tv_score, activity, 18);
			tv_order.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66\u0f0b\u0f50\u0f7a\u0f44\u0f66\u0f0b"
				+ (mItemList.size() - position)+"\u0f0b\u0f54\u0f7c\u0f0d");
			tv_score.setText("\u0f66\u0f90\u0f62\u0f0b" + mInfo.mScore);
		} else {
			// With 5 exams, position 0 shows 5 and position 4 shows 1.
			tv_order.setText("第" + (mItemList.size() - position)+"次考试");
			tv_score.setText(mInfo.mScore + "分");
		}
		// Drop the seconds from both times
		tv_time.setText(mInfo.mStartTime.substring(0,mInfo.mStartTime.length()-3)  + "--"
				+ mInfo.mEndTime.substring(0,mInfo.mEndTime.length()-3));
} catch (Exception ex) {

	}
		// Lets code holding the row's order view get the TExam behind it.
		tv_order.setTag(mInfo);
		return rowView;
	}

}
