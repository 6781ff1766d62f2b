/*
 * A list entry: the code that screens match on, a display name, and either a Tibetan name or a
 * drawable id, depending on the constructor used.
 */
package com.jalberen.obj;

public class TTitleInfo {
	public String mCode;
	public String mName;
	public String mNameZang;
	public int mSourceID;

	public TTitleInfo(String code, String name, int drawableId) {
		mCode = code;
		mName = name;
		mSourceID = drawableId;
	}

	public TTitleInfo(String code, String name, String nameZang) {
		mCode = code;
		mName = name;
		mNameZang = nameZang;
	}

	public TTitleInfo(String code, String name) {
		mCode = code;
		mName = name;
	}
}
