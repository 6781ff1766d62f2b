/*
 * Binds selectable entries to selectitem rows, showing a mark only beside entries whose code
 * equals mSelectCode and filling the report label through setFontsAuto.
 */
package com.jalberen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.cache.TSelectCache;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.zwjkbd2019v2.R;

import java.util.List;

public class TSelectAdapter extends ArrayAdapter<TTitleInfo> {
	private ListView listView;
	final Activity activity;

	List<TTitleInfo> mItemList;
	String mSelectCode;
	
	public TSelectAdapter(Activity activity, List<TTitleInfo> mItems,
			ListView listView,String mCode) {
		super(activity, 0, mItems);
		this.listView = listView;
		this.activity = activity;
		this.mItemList = mItems;
		mSelectCode=mCode;
	}

	/**
	 * Only changes the stored code; rows already on screen show the new mark after getView runs
	 * for them again, for example after notifyDataSetChanged.
	 */
	public void SetCode(String mCode)
	{
		mSelectCode=mCode;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		TSelectCache viewCache = null;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(R.layout.selectitem, null);
			viewCache = new TSelectCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (TSelectCache) rowView.getTag();
		}

		TTitleInfo mInfo = getItem(position);

		// Mark the currently selected item
		TextView tv_mark = viewCache.getMark();
		// Calling equals on the entry's code means a null mSelectCode marks no row, and several
		// entries sharing the code would all be marked.
		if(mInfo.mCode.equals(mSelectCode))
		{
		tv_mark.setVisibility(View.VISIBLE);
		}
		else{
			tv_mark.setVisibility(View.GONE);
		}

		TextView tv_report= viewCache.getReport();
		TSetFontUtil.setFontsAuto(activity, tv_report, mInfo.mName, mInfo.mNameZang, TApp.mApp.mConfig.mIsZang, 18);
		// The entry rides on the label's tag for code that reads it back from the row.
		tv_report.setTag(mInfo);
	
		return rowView;
	}
}
