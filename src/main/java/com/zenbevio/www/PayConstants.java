package com.zenbevio.www;

/**
 * The ad network's position ids, and adStatus, which the game may set before the ads' Init.
 */
public class PayConstants {
	public static final String nativeID_320210 = "native_320210";
	public static final String nativeID_640320 = "native_640320";
	public static final String videoID = "video";
	public static final String bannerID = "banner";
	public static int adStatus = 0;
}
