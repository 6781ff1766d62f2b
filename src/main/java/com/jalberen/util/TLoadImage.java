/*
 * Decodes a local image file at half its width and height, so 800x600 becomes 400x300, and returns
 * null on failure.
 */
package com.jalberen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class TLoadImage {

	public static Bitmap LoadImage(String imageUrl) {
		Bitmap bit = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bit = BitmapFactory.decodeFile(imageUrl, options);
		} catch (Exception e) {

		}
		return bit;
	}
}
