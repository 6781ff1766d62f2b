package com.jalberen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class TImageTool {

	/**
	 * Decodes the image and scales it to fit within width x height, keeping its proportions.
	 * Returns null when the bytes are not an image.
	 */
	public static Drawable byte2Drawable(byte[] data, int width, int height) {
		if (data == null) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp == null) {
			return null;
		}
		float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
		int w = Math.max(1, Math.round(bmp.getWidth() * scale));
		int h = Math.max(1, Math.round(bmp.getHeight() * scale));
		return new BitmapDrawable(Bitmap.createScaledBitmap(bmp, w, h, true));
	}
}
