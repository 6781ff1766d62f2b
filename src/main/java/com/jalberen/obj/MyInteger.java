package com.jalberen.obj;

/**
 * One question id, as the id queries return it.
 */
public class MyInteger {
	public int mID;
}
