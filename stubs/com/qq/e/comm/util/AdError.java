// Stand-in for the GDT ad SDK, which can't be had here: no ad is ever available.
package com.qq.e.comm.util;

public class AdError {
	public AdError(int code, String msg) {
	}
}
