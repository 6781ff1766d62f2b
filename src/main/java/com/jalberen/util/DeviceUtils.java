/*
 * Static helpers that report facts about the device: model and OS release from Build, the app's
 * version code, two fields read from /proc/cpuinfo, the telephony device id, and the screen size
 * in pixels. Several of them catch their exceptions and return null, an empty value or a default
 * instead. The methods share no state.
 */
package com.jalberen.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {
	public static String getPhoneModel()
	{
		String res = null;
		try{
			res = Build.MODEL;
		}catch(Exception ex){
			
		}
		return res;
	}
	public static String getOSMessage(){
		String res = null;
		try{
			res = Build.VERSION.RELEASE;			
		}catch(Exception ex){
			
		}
		return res;
	}
	
	public static String getLocalIpAddress() {
        return "1111";
    }
	
	public static Integer getPackageVersion(Context mContext){
		PackageManager manager = mContext.getPackageManager();
        // Stays null if the package manager cannot find this package.
        Integer code = null;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {            
        }
        return code;
	  }
	
	public static String getCpuInfo() {
	    String Result = "";
	    String ACpuInfoPath = "/proc/cpuinfo";

	    String line = "";
	    String[] words;

	    String[] cpuInfo = { "", "" }; // 1-cpu型号 //2-cpu频率 
	    BufferedReader reader = null;
	    try {
	        FileReader fr = new FileReader(ACpuInfoPath);
	        reader = new BufferedReader(fr, 8192);

	        // The first line is split on whitespace. Words from index 2 on are joined with a
	        // trailing space, which skips the label and the separator; "Processor : X rev 2" gives
	        // "X rev 2 ".
	        line = reader.readLine();
	        words = line.split("\\s+");
	        for (int i = 2; i < words.length; i++) {
	            cpuInfo[0] = cpuInfo[0] + words[i] + " ";
	        }
	        line = reader.readLine();
	        // Only the third word of the second line is taken.
	        words = line.split("\\s+");
	        cpuInfo[1] += words[2];
	        reader.close();
	    } catch (IOException e) {
	    } finally {
	        try {
	            if (reader != null) {
	                reader.close();
	            }
	        } catch (IOException e) {
	        }
	    }
	    
	    // The two parts are joined with a newline. If reading fails with an IOException, both stay
	    // empty and the result is just "\n".
	    StringBuilder builder = new StringBuilder();
	    for (int i = 0; i < cpuInfo.length; i++) {
	        builder.append(cpuInfo[i]);
	        if (i < cpuInfo.length - 1) {
	          builder.append("\n");
	        }
	      }
	      Result = builder.toString();
	      return Result;
	  }
	
	
	//获取手机唯一码
	public static String getSerial(Activity ActContext){
		// This default is returned only when getSystemService or getDeviceId throws.
		String AMac = "0000000000";
		try{
			TelephonyManager tm = (TelephonyManager) ActContext.getSystemService(Context.TELEPHONY_SERVICE);
			AMac = tm.getDeviceId();
		}catch(Exception e){
			
		}
		return AMac;
	}
	
	public static String getResolution(Context ActContext){
		DisplayMetrics dm = ActContext.getResources().getDisplayMetrics();
		// Formatted as width*height, for example "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}
}
