/*
 * Binds navigation entries to rows inflated from the layout id passed in, setting each row's label
 * and icon. The entry's own name is written first and the entry is stored as the label's tag. When
 * mIsZang is set, a fixed chain of code comparisons may then overwrite the label with a hard-coded
 * string and apply SetZangFont at size 18. The icon comes from the entry's mSourceID and is set as
 * the image view's background.
 */
package com.jalberen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.cache.TNavCache;
import com.jalberen.dict.TApp;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TTitleInfo;

import java.util.List;

public class TNavAdapter extends ArrayAdapter<TTitleInfo> {
	private ListView listView;
	final Activity activity;

	List<TTitleInfo> mItemList;
	int mListItemSourceID;

	public TNavAdapter(Activity activity, List<TTitleInfo> mItems,
			ListView listView, int itemsource) {
		// 0 is passed as the resource id because getView inflates mListItemSourceID itself.
		super(activity, 0, mItems);
		this.listView = listView;
		this.activity = activity;
		this.mItemList = mItems;
		mListItemSourceID = itemsource;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		TNavCache viewCache = null;
		// Reuses the holder stored in a recycled row's tag, inflating a new row only when none is
		// passed in.
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(mListItemSourceID, null);
			viewCache = new TNavCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (TNavCache) rowView.getTag();
		}

		// getItem reads from the list handed to the constructor, so position indexes that list.
		TTitleInfo mInfo = getItem(position);

		TextView tv_navname = viewCache.getNavName();
		// Written before the code checks so that codes with no branch, and every code when mIsZang
		// is false, keep mName.
		tv_navname.setText(mInfo.mName);
		// The tag carries the whole TTitleInfo so whoever reads the label view can get the entry.
		tv_navname.setTag(mInfo);

		// Tibetan labels for the known navigation codes
		if (TApp.mApp.mConfig.mIsZang) {
			// Constant-first equals means a null mCode matches no branch instead of throwing. Only
			// matching branches call SetZangFont, so an unmatched row gets no font call here and
			// keeps the typeface its reused TextView already has.
			if ("057".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f5a\u0f7c\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66");
			} else if ("055".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f56\u0f66\u0f9f\u0f74\u0f53\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0fa1\u0f62\u0f0d");
			} else if ("056".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f64\u0f74\u0f42\u0f66\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0fa1\u0f62\u0f0d");
			} else if ("060".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f46\u0f0b\u0f5a\u0f44\u0f0b\u0f0d");
			} else if ("061".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f72\u0f0b\u0f58\u0f7c\u0f60\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("062".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f60\u0f42\u0f74\u0f63\u0f0b\u0f62\u0f72\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d ");
			} else if ("063".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f66\u0fa3\u0f7a\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f60\u0f51\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("064".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f66\u0fa3\u0f7a\u0f0b\u0f58\u0f44\u0f0b\u0f60\u0f51\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("065".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f53\u0f7c\u0f62\u0f0b\u0f42\u0f45\u0f7c\u0f51");
			} else if ("040".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f56\u0f62\u0fa9\u0f72\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f60\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72");
			} else if ("046".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f61\u0f72\u0f0b\u0f42\u0f7a\u0f60\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("041".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f72\u0f0b\u0f58\u0f7c\u0f60\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("042".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f60\u0f42\u0f74\u0f63\u0f0b\u0f62\u0f72\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("043".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f66\u0fa3\u0f7a\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f60\u0f51\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("044".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f66\u0fa3\u0f7a\u0f0b\u0f58\u0f44\u0f0b\u0f60\u0f51\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f51\u0fb2\u0f72\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
			} else if ("045".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f53\u0f7c\u0f62\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
			} else if ("001".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f61\u0f72\u0f51\u0f0b\u0f42\u0f5f\u0f56\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f0d");
			} else if ("002".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f0b\u0f5a\u0f51\u0f0b\u0f62\u0f72\u0f58\u0f0b\u0f54\u0f0b\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f0d");
			} else if ("003".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f0b\u0f5a\u0f51\u0f0b\u0f62\u0f72\u0f58\u0f0b\u0f54\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d");
			} else if ("020".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f67\u0f0b\u0f42\u0f7c\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f0d");
			} else if ("022".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f54\u0f7c\u0f0b\u0f56\u0f62\u0f9f\u0f42\u0f0b\u0f51\u0f54\u0fb1\u0f51\u0f0d");
			} else if ("006".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f56\u0f62\u0fa1\u0f0b\u0f50\u0f7c\u0f0b");
			} else if ("023".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f0b\u0f5a\u0f51\u0f0b\u0f62\u0f72\u0f58\u0f0b\u0f54\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d");
			} else if ("025".equals(mInfo.mCode)) {
				TSetFontUtil.SetZangFont(tv_navname, activity, 18);
				tv_navname.setText("\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f0b\u0f5a\u0f51\u0f0b\u0f62\u0f72\u0f58\u0f0b\u0f54\u0f0b\u0f56\u0f5e\u0f72\u0f0b\u0f54\u0f0d");
			}
		}

		ImageView img_nav = viewCache.getNavImage();
		// mSourceID must be a drawable resource id; it is set as the background, not the image
		// source, on every row regardless of mIsZang.
		img_nav.setBackgroundResource(mInfo.mSourceID);

		return rowView;
	}
}
