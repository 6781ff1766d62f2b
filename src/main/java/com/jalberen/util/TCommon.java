/*
 * Static helpers shared across screens: starting activities with an optional transition and string
 * extras, date and time strings, the device id, a random hex id, a mobile-number check, window
 * chrome, WebView setup, display metrics, XStream XML round trips, and dialogs. Only dialog()
 * keeps state. It blocks the calling thread in a nested message loop until a button stores the
 * choice in the static dialog_Result.
 */
package com.jalberen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TCommon {

	public static final int SYSTEM_UI_FLAG_SHOW_FULLSCREEN_40 = 0x4;
	public static final int SYSTEM_UI_FLAG_SHOW_FULLSCREEN_41 = 0x8;
	
	
	/**
	 * 启动新的Activity
	 * 
	 * @param context
	 * @param classtype
	 */
	public static void StartNewActivity(Context context, Class<?> classtype) {
		Intent intent = new Intent();
		intent.setClass(context, classtype);
		context.startActivity(intent);
	}

	public static String getCurDate() {
		// The pattern gives a four-digit year, two-digit month and two-digit day, separated by
		// hyphens, in the default time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = sDateFormat.format(new java.util.Date());
		return date;
	}

	/**
	 * 启动新的Activity
	 * 
	 * @param context
	 * @param classtype
	 *            加入过度动画
	 * @param enterAnim
	 *            进入动画
	 * @param outerAnim
	 *            退出动画
	 */

	public static void StartNewActivity(Context context, Class<?> classtype, int enterAnim, int outerAnim) {
		Intent intent = new Intent();
		intent.setClass(context, classtype);
		// The cast below needs the Context to be an Activity; any other Context throws only after
		// the new activity has already been started.
		context.startActivity(intent);

		((Activity) context).overridePendingTransition(enterAnim, outerAnim);
	}

	/**
	 * 启动新的Activity
	 * 
	 * @param context
	 * @param classtype
	 *            加入过度动画
	 * @param enterAnim
	 *            进入动画
	 * @param outerAnim
	 *            退出动画
	 * @param key
	 *            需传递的数据标识
	 * @param data
	 *            需传递的数据
	 */
	public static void StartNewActivity(Context context,
			Class<?> classtype, int enterAnim, int outerAnim, String[] key, String[] data) {
		Intent intent = new Intent();
		// key and data are parallel arrays; a shorter data array throws
		// ArrayIndexOutOfBoundsException, and extra data entries are ignored.
		for (int i = 0; i < key.length; i++) {
			intent.putExtra(key[i], data[i]);
		}
		intent.setClass(context, classtype);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(enterAnim, outerAnim);
	}

	
	/**
	 * 更具手机类型获取手机唯一码
	 * @param ActContext
	 * @return
	 */
	public static String getMac(Activity ActContext){
		String AMac = "0000000000";
		try{
			TelephonyManager tm = (TelephonyManager) ActContext.getSystemService(Context.TELEPHONY_SERVICE);
			AMac = tm.getDeviceId();
		}catch(Exception e){
			
		}
		
		return AMac;
	}
	
	/**
	 * 生成一个唯一码
	 * @return
	 */
	public static String getNewID() {
		UUID uuid = UUID.randomUUID();
		// Removing the four hyphens leaves 32 hex characters.
		return uuid.toString().replace("-", "");
	}
	
	/**
	 * 检查是否为合法手机号码
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits that start with 13, 15 or 18; a null argument throws
		// NullPointerException in matcher.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	/**
	 * 隐藏标题栏和状态栏
	 * @param activity
	 */
	public static void  HideStatusBar(Activity activity)
	{
		// requestWindowFeature must be called before the activity sets its content view, or
		// Android throws.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag  = WindowManager.LayoutParams.FLAG_FULLSCREEN;  
        Window myWindow = activity.getWindow();  
        myWindow.setFlags(flag,flag);  
	}


	/**
	 * 启用WebView
	 * 
	 * @param webview
	 */
	public static void DoSetWebView(WebView webview) {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links are loaded in the same WebView instead of being handed to another app.
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * 获取屏幕宽度高度
	 * 
	 * @param activity
	 * @return
	 */
	public static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static String getObjectXml(Object AObj) {
		String AXml = "";
		try {
			XStream xstream = new XStream(new DomDriver());
			// Any failure returns an empty string instead of throwing.
			AXml = xstream.toXML(AObj).toString();
		} catch (Exception ex) {
		}
		return AXml;
	}

	public static Object getObjectFromXml(String AXml) {
		Object AObj = null;
		try {
			XStream xstream = new XStream(new DomDriver());
			// Any parse failure returns null.
			InputStream is = TIo.StringTOInputStream(AXml);
			AObj = xstream.fromXML(is);
		} catch (Exception ex) {
		}
		return AObj;
	}

	public static int dialog(Activity activity, String ACaption, String ATitle,
			String AOK_Caption, String ACancel_Caption) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(ACaption);
		builder.setTitle(ATitle);
		// The dialog is not cancelable, so only the two buttons can end the wait below.
		builder.setCancelable(false);
		builder.setPositiveButton(AOK_Caption,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The result is stored before the throw. DialogDone then passes out of the
						// click dispatch and up through Looper.loop, which leaves the nested loop.
						dialog_Result = 1;
						dialog.dismiss();
						throw new DialogDone();
					}
				});
		builder.setNegativeButton(ACancel_Caption,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog_Result = 0;
						dialog.dismiss();
						throw new DialogDone();
					}
				});
		// Reset before showing, so a result left from an earlier dialog does not end this wait at
		// once.
		dialog_Result = -1;
		Dialog dl = builder.create();
		dl.show();

		// wait until one of the buttons has been pressed: the thread goes on delivering messages,
		// the button's click among them, which ends this nested loop with DialogDone
		while (dialog_Result < 0) {
			try {
				// Must run on a thread with a Looper, normally the UI thread; the loop keeps
				// delivering messages, the button click among them.
				Looper.loop();
			} catch (DialogDone e) {
			}

		}
		// 1 for the positive button and 0 for the negative one.
		return dialog_Result;
	}

	private static class DialogDone extends RuntimeException {
	}

	/**
	 * The result is shared by every call, so only one dialog() can wait at a time.
	 */
	private static int dialog_Result = -1;

	public static void DoShowMsgDialog(Activity activity, String ACaption,
			String ATitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(ACaption);
		builder.setTitle(ATitle);
		builder.setNegativeButton("\u0237\ufffd\ufffd",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	public static void DoCloseStatusBar(Activity activity) {
		// Drops only the title bar, unlike HideStatusBar, which also sets the fullscreen flag.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void DoShowStatusBar(@SuppressWarnings("unused") Activity activity) {
		
	}

	public static String GetCurTime() {
		String ARes = "";
		try {

			Date now = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");

			ARes = dateFormat.format(now);

		} catch (Exception ex) {
		}
		return ARes;
	}
}
