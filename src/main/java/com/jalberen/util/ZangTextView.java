/*
 * A TextView that sets its typeface, as soon as it is constructed, from an asset font named by
 * TypefaceName. The single-argument constructor loads it from the font/ asset folder, while the
 * two constructors that take XML attributes load it from the asset root, so the file must exist
 * where the chosen constructor looks.
 */
package com.jalberen.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZangTextView extends TextView {
	
	/**
	 * Field initializers run right after super() returns, so this value is already set when each
	 * constructor body checks it.
	 */
	private String TypefaceName="himalaya";
	
	private Context mContext;


	public ZangTextView(Context context) {
		super(context);
		mContext=context;
		if(null!=TypefaceName&&!"".equals(TypefaceName)){
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + TypefaceName + ".ttf");
			setTypeface(typeface);
		}
	}
	
	public ZangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        if(null!=TypefaceName&&!"".equals(TypefaceName)){
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), TypefaceName + ".ttf");
			setTypeface(typeface);
		}
    }
	
	public ZangTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       mContext=context;
       if(null!=TypefaceName&&!"".equals(TypefaceName)){
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), TypefaceName + ".ttf");
			setTypeface(typeface);
		}
    }
	
	public String getTypefaceName(){
		return this.TypefaceName;
	}

}
