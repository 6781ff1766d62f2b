/*
 * Builds each remote endpoint URL from one server base, read once from the jalberen.webserver
 * system property with a built-in default, and defines local media folder names and font sizes.
 */
package com.jalberen.dict;

public class TAppConfig {
	public static String mServerUrl1 = "G7EOqrqN05uSZ9qk4FPTZaD2Obq4tOaKJ0mCxF9rEAw=";
	/**
	 * Must stay declared above the URL fields: static initializers run in text order, so a later
	 * null initializer would wipe out the value cached while those fields were built.
	 */
	public static String mNewStr = null;
	/**
	 * Caches the base on the first call, so later calls return the same string even if the
	 * property changes afterwards.
	 */
	public static String GetServerUrl(){
		try {
		if(mNewStr== null)
			mNewStr = System.getProperty("jalberen.webserver", "http://203.0.113.7:12333/");
		} catch (Exception e) {
			
		}
		
		return mNewStr;
		
	}
	

	
	//-----------------------WebService 远程地址--------------//
	public static String mRemoteWSUrl = GetServerUrl() + "JKTong.asmx";
	
	//播放Swf动画远程地址
	public static String mRemoteSwfUrl = GetServerUrl() + "videoplayer.aspx?path=";
	
	
	//文档远程地址
	public static String mRemoteDocUrl = GetServerUrl() + "Doc/";
	
	//播放banner广告
	public static String mRemoteAdpUrl = GetServerUrl() + "ad.aspx";
		
	
	
	//apk下载地址
	public static String mRemoteAppFileUrl = GetServerUrl() + "AppFile/JalbeRen.apk";
	
	
	
	
	//联系我们页面地址
	public static String mRemoteContactusUrl = GetServerUrl() + "dschoolintro.aspx";
	
  
    public static int mTitleFontSize = 24;
    public static int mBodyFontSize = 20;
    
    public static String mDic="JalbeRen";
	/**
	 * Relative folder under mDic, e.g. "JalbeRen/Voice/".
	 */
	public static String mVoicePath=mDic + "/Voice/";
	public static String mVoiceName="temp.mp3";	
	public static String mVideoPath=mDic + "/Video/";
	public static String mVideoName="temp.mp4";
	
	
    
    
	
	
}
