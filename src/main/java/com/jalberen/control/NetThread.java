/*
 * Sends GET requests to one HTTP API and hands each reply back through an Android Handler. Every
 * public request method starts a new Thread, builds a URL from apiUrl with a method query
 * parameter and its arguments, calls requestData on that thread, then posts the reply as a Message
 * whose what is target and whose obj is the reply text. The Handler therefore gets the result on
 * its own looper thread, and gets an empty string when the request failed.
 */
package com.jalberen.control;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpVersion;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NetThread {
	/**
	 * Read from the system property jalberen.server when set; apiUrl is built from it once at
	 * class load, so assigning serverUrl later leaves apiUrl pointing at the old address.
	 */
	public static String serverUrl = System.getProperty("jalberen.server", "http://203.0.113.7:10123"); //服务器地址
	public static String apiUrl =serverUrl + "/api.aspx"; // api

	public static void getVersion(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=getVersion_Android2019";

				String res = requestData(url);

				// obtainMessage fills what with target and obj with the reply; the caller's
				// Handler has to switch on target to tell the replies apart.
				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	
	public static void isShowAd(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				// The version parameter is the fixed number 1, so this query always ends with
				// version=1.
				String url = apiUrl + "?method=isShowAd&src=android&version="+1;

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void getInstallApp(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=getInstallApp";

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void getMsg(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=getMsg";

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void isShowZang(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=isShowZang";

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void isShowPay(final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=isShowPay";

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void getExamCount(final String mac,final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				// Arguments are appended as given without escaping; a value holding & or a space
				// changes the query unless the caller first encodes it, for example with
				// encodeUrl.
				String url = apiUrl + "?method=getExamCount&mac=" + mac;

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void checkIsCharge(final String mac,final String phone,final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=checkIsCharge&mac=" + mac
						+ "&phone=" + phone;

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void postInstall(final String mac,final String phone_model,final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				String url = apiUrl + "?method=postInstall&mac=" + mac
						+ "&phone_model=" + phone_model 
						+ "&src=android";

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	public static void postExam(final String mac,
			final String phone_model, final String phone,
			final String score, final String start_time,
			final String end_time, final String kemu, final String car_type,
			final int target, final Handler mHandler) {
		new Thread() {
			public void run() {
				super.run();

				// Every exam field is sent as a query parameter in this fixed order, with src
				// fixed to android.
				String url = apiUrl + "?method=postExam&mac=" + mac
						+ "&phone_model=" + phone_model 
						+ "&src=android"
						+ "&phone=" + phone
						+ "&score=" + score
						+ "&start_time=" + start_time
						+ "&end_time=" + end_time
						+ "&kemu=" + kemu
						+ "&car_type="+car_type;

				String res = requestData(url);

				mHandler.obtainMessage(target, res).sendToTarget();
			}
		}.start();
	}
	/**
	 * Encodes the whole string as one form value in UTF-8, so a b&c becomes a+b%26c; if encoding
	 * throws, the empty string is returned.
	 */
	public static String encodeUrl(String url) {
		String mRes = "";
		try {
			mRes = URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {

		}
		return mRes;
	}

	// http请求数据
	public static String requestData(String newUrl) {

		HttpURLConnection conn = null;

		InputStream input = null;

		String rlt = "";
		try {
			URL url = new URL(newUrl);

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");

			HttpParams params = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 20000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			// Both the connect and the read limit are 20000 milliseconds, so a stalled server ends
			// the request after 20 seconds in that phase and lands in the catch block.
			conn.setConnectTimeout(timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 20000;
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);
			conn.setReadTimeout(timeoutSocket);

			// 设置基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			input = conn.getInputStream();

			BufferedReader in = new BufferedReader(new InputStreamReader(input));

			StringBuffer sb = new StringBuffer();

			String line = "";

			// readLine strips line breaks, so a reply of two lines a and b comes back as ab.
			while ((line = in.readLine()) != null) {

				sb.append(line);

			}

			rlt = sb.toString();

			in.close();

			input.close();

			conn.disconnect();

		} catch (Exception er) {

			// Any failure, including the IOException that getInputStream throws for an error
			// status, leaves rlt as the empty string, which is what the caller's Handler then
			// receives.
			er.printStackTrace();
		} finally {
			// Runs on both paths so the connection is released even when reading throws.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return rlt;
	}
}
