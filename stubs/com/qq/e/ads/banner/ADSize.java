// Stand-in for the GDT ad SDK, which can't be had here: no ad is ever available.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
