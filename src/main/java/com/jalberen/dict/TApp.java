/*
 * Holds app-wide state in one shared instance, mApp, reached through that static field. The
 * database helper and the current user are created lazily on first request and then reused. Ad
 * display settings, login-flow flags and school details sit in public mutable fields that any
 * caller can read or overwrite.
 */
package com.jalberen.dict;

import com.jalberen.db.TUserDB;
import com.jalberen.event.TWebService;
import com.jalberen.obj.TConfigInfo;
import com.jalberen.obj.TLocalConfig;
import com.jalberen.obj.TUser;
import com.jalberen.util.TDBUtil;

public class TApp {
	//----------------------主角----------------------//
	//App==导向
	public static TApp mApp =new TApp();
	
	//----------------------附属属性----------------------//
	//DB==conntion type
	public TDBUtil _dbutil=null;
	public TDBUtil GetDBUtil(){
		
		if(_dbutil==null)		
		_dbutil=new TDBUtil();		
		
		return _dbutil;
	}	
	
	//WebServer
	public String is_show_ad="0";
	public String ad_count="0";
	public String baidu_ad_count="0";
	public String gdt_ad_count="0";
	
	public int baidu_cur_count=0;
	public int gdt_cur_count=0;
	public boolean is_gdt_ad=true;
	
	
	public TWebService mWebService = new TWebService();
	//User	
	private TUser _mUser=null;
	
	/**
	 * Returns the cached user. On the first call it loads the stored user from TUserDB, and if
	 * none is found it uses an empty TUser, so callers never receive null.
	 */
	public TUser GetUser(){
		
		if(_mUser==null){
			
			_mUser=TUserDB.DoGetUserDB();
			
			if(_mUser==null)
				_mUser=new TUser();	
			
		}
		
		return _mUser;
		
	}
	
	//TitleTag
	public TTitleTag mTitleTag = new TTitleTag();
	
	//传递用户登陆的情况
	public int mFromReg = 0;
	public int mFromResult = 0;
	public TConfigInfo mConfig=new TConfigInfo();
	public String mDSchoolCode="003";
	public String mDSchoolName="客户QQ：10000001";
	public String mDSchoolName_Zang="";
	
	// 存储用户信息
	public static String mIsImportDBKey = "extra.import_db";
	public static String USER_PHONE="extra.user_phonenum";
	public static String USER_MAC="extra.user_mac";	
	
	
	public TLocalConfig mLocalConfig=null;
	
}
