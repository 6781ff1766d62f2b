/*
 * Applies a typeface loaded from an asset font to text widgets, optionally with a size and text,
 * or restores the default typeface. Each call loads the Typeface afresh through createFromAsset.
 * Methods that take a View act only on the widget types they test for and leave any other view
 * untouched. setAutoFonts chooses the font by what isZangWen finds in the text, while the
 * setFontsAuto overloads choose by their is_zang flag.
 */
package com.jalberen.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class TSetFontUtil {
	/**
	 * Loads the asset font named by fonts; a missing asset or any other failure is swallowed and
	 * leaves the view unchanged.
	 */
	public static void SetZangFont(TextView view, Context context,
			float size, String fonts) {
		try {
			Typeface font = Typeface.createFromAsset(
					context.getAssets(), fonts);
			view.setTypeface(font);
			view.setTextSize(size);
			return;
		} catch (Exception e) {
		}

	}

	/**
	 * Same as the four-argument form, with the asset fixed to himalaya.ttf.
	 */
	public static void SetZangFont(TextView view, Context context,
			float size) {
		try {
			Typeface font = Typeface.createFromAsset(
					context.getAssets(), "himalaya.ttf");
			view.setTypeface(font);
			view.setTextSize(size);
			return;
		} catch (Exception e) {

		}
	}

	public static void SetZangFontButton(Button view, Context context,
			float size) {

		try {
			Typeface font = Typeface.createFromAsset(
					context.getAssets(), "himalaya.ttf");
			view.setTypeface(font);
			view.setTextSize(size);
			return;
		} catch (Exception e) {
		}
	}
	
	/**
	 * The font is loaded before the flag is checked, so a failure loading font_name reaches the
	 * caller even when is_zang is false. With is_zang, the size is org_font_size plus dif_size, so
	 * 14 and 4 give 18; otherwise the default typeface and org_font_size are restored.
	 */
	public static void setFontsAuto(Context context,View view,String text,String text_zang,boolean is_zang,float org_font_size,float dif_size,String font_name){
		Typeface face = Typeface.createFromAsset(context.getAssets(), font_name);
		if (view instanceof Button) {
			Button btn = (Button)  view;
			if(is_zang){
				btn.setTypeface(face); 
				btn.setTextSize(org_font_size+dif_size);
				btn.setText(text_zang);
			}else{
				btn.setTypeface(Typeface.DEFAULT); 
				btn.setTextSize(org_font_size);
				btn.setText(text);
			}
		}else if (view instanceof TextView) {
			TextView btn = (TextView)  view;
			if(is_zang){
				btn.setTypeface(face); 
				btn.setTextSize(org_font_size+dif_size);
				btn.setText(text_zang);
			}else{
				btn.setTypeface(Typeface.DEFAULT); 
				btn.setTextSize(org_font_size);
				btn.setText(text);
			}
		}else if (view instanceof RadioButton) {
			RadioButton btn = (RadioButton)  view;
			if(is_zang){
				btn.setTypeface(face); 
				btn.setTextSize(org_font_size+dif_size);
				btn.setText(text_zang);
			}else{
				btn.setTypeface(Typeface.DEFAULT); 
				btn.setTextSize(org_font_size);
				btn.setText(text);
			}
		}
	}
	
	/**
	 * Unlike the eight-argument form, when is_zang is false this restores the default typeface but
	 * keeps the widget's current text size.
	 */
	public static void setFontsAuto(Context context,View view,String text,String text_zang,boolean is_zang,float org_font_size){
		Typeface face = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
		if(view instanceof Button){
			Button btn = (Button) view;
			if(is_zang){
				btn.setTypeface(face);
				btn.setTextSize(org_font_size);
				btn.setText(text_zang);
			} else {
				btn.setTypeface(Typeface.DEFAULT);
				btn.setText(text);
			}
		} else if(view instanceof TextView){
			TextView btn = (TextView) view;
			if(is_zang){
				btn.setTypeface(face);
				btn.setTextSize(org_font_size);
				btn.setText(text_zang);
			} else {
				btn.setTypeface(Typeface.DEFAULT);
				btn.setText(text);
			}
		} else if(view instanceof RadioButton){
			RadioButton btn = (RadioButton) view;
			if(is_zang){
				btn.setTypeface(face);
				btn.setTextSize(org_font_size);
				btn.setText(text_zang);
			} else {
				btn.setTypeface(Typeface.DEFAULT);
				btn.setText(text);
			}
		}
	}
	
	/**
	 * Always uses the asset font drawn in fake bold, whatever the text contains.
	 */
	public static void setZFonts(Context context,View view,String text,float size){
		Typeface face = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
		if(view instanceof Button){
			Button btn = (Button) view;
			btn.setTypeface(face);
			btn.getPaint().setFakeBoldText(true);
			btn.setTextSize(size);
			btn.setText(text);
		} else if(view instanceof TextView){
			TextView btn = (TextView) view;
			btn.setTypeface(face);
			btn.getPaint().setFakeBoldText(true);
			btn.setTextSize(size);
			btn.setText(text);
		} else if(view instanceof RadioButton){
			RadioButton btn = (RadioButton) view;
			btn.setTypeface(face);
			btn.getPaint().setFakeBoldText(true);
			btn.setTextSize(size);
			btn.setText(text);
		}
	}
	
	/**
	 * Only an EditText is affected: it gets the asset font and the hint, and size is not applied.
	 */
	public static void setEditHint(Context context,View view,String text,float size){
		if(view instanceof EditText){
			EditText btn = (EditText) view;
			Typeface face = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
			btn.setTypeface(face);
			btn.setHint(text);
		}
	}
	
	
	/**
	 * When isZangWen finds no matching letter, only the text is set. The widget keeps its current
	 * typeface, bold setting and size, which may still be the asset font from an earlier call.
	 */
	public static void setAutoFonts(Context context,View view,String text,float size){
		
		if(isZangWen(text)){
			Typeface face = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
			if(view instanceof Button){
				Button btn = (Button) view;
				btn.setTypeface(face);
				btn.getPaint().setFakeBoldText(true);
				btn.setTextSize(size);
				btn.setText(text);
			} else if(view instanceof TextView){
				TextView btn = (TextView) view;
				btn.setTypeface(face);
				btn.getPaint().setFakeBoldText(true);
				btn.setTextSize(size);
				btn.setText(text);
			} else if(view instanceof RadioButton){
				RadioButton btn = (RadioButton) view;
				btn.setTypeface(face);
				btn.getPaint().setFakeBoldText(true);
				btn.setTextSize(size);
				btn.setText(text);
			}
		} else {
			if(view instanceof Button){
				Button btn = (Button) view;
				btn.setText(text);
			} else if(view instanceof TextView){
				TextView btn = (TextView) view;
				btn.setText(text);
			} else if(view instanceof RadioButton){
				RadioButton btn = (RadioButton) view;
				btn.setText(text);
			}
		}
	}
	
	// true if the text contains a Tibetan letter (U+0F41..U+0F67)
	public static boolean isZangWen(String str){
        // Stops at the first match; an empty string gives false, and a null one throws.
        boolean blnRes = false;
		int unicode = 0;
		char[] cA = str.toCharArray();

		for (int i = 0; i < cA.length; i++) {
			unicode = cA[i];
			if ((unicode > 3904) && (unicode < 3944)) {
				blnRes = true;
				break;
			}
		}

		return blnRes;
    }
}
