/*
 * Lazily looks up a navigation name label and image inside one given view, caching each widget
 * after its first findViewById so a reused view is searched only once per widget.
 */
package com.jalberen.cache;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberen.zwjkbd2019v2.R;

public class TNavCache {
	private View baseView;

	private ImageView img_nav;
	private TextView tv_navname;

	public TNavCache(View base) {
		this.baseView = base;
	}

	public TextView getNavName() {
		if (tv_navname == null) {
			tv_navname = baseView.findViewById(R.id.tv_navname);
		}
		return tv_navname;
	}

	public ImageView getNavImage() {
		if (img_nav == null) {
			img_nav = baseView.findViewById(R.id.img_nav);
		}
		return img_nav;
	}

}
