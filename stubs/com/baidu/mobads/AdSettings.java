// Stand-in for the Baidu ad SDK, which can't be had here: no ad is ever available.
package com.baidu.mobads;

public class AdSettings {
	public static void setKey(String[] keys) {
	}
}
