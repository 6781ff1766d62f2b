/*
 * Reads typed values from an org.json object, falling back to the caller's default when a key is
 * missing or holds null. Every reader goes through optString, treats the text null in any letter
 * case as no value, and parses the rest with the standard Java parser for its type.
 */
package com.jalberen.control;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonHelper {
	private static final String STR_NULL = "null";
	private static Map<String, SimpleDateFormat> formatMap = new HashMap<String, SimpleDateFormat>();

	public static String getString(JSONObject json, String key) {
		String str = json.optString(key);
		// A missing key gives an empty string from optString, which is returned unchanged; only
		// text such as null or NULL becomes Java null.
		if (str == null || STR_NULL.equals(str.toLowerCase())) {
			str = null;
		}
		return str;
	}

	public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
		JSONObject jsonObject = json.optJSONObject(key);
		if (jsonObject != null) {
			defaultValue = jsonObject;
		}
		return defaultValue;
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		String str = json.optString(key);
		if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
			// Text that is not an integer, such as 12.5, makes parseInt throw
			// NumberFormatException to the caller instead of returning the default.
			defaultValue = Integer.parseInt(str);
		}
		return defaultValue;
	}

	public static long getLong(JSONObject json, String key, long defaultValue) {
		String str = json.optString(key);
		if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
			defaultValue = Long.parseLong(str);
		}
		return defaultValue;
	}

	public static float getFloat(JSONObject json, String key, float defaultValue) {
		String str = json.optString(key);
		if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
			defaultValue = Float.parseFloat(str);
		}
		return defaultValue;
	}

	public static double getDouble(JSONObject json, String key, double defaultValue) {
		String str = json.optString(key);
		if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
			defaultValue = Double.parseDouble(str);
		}
		return defaultValue;
	}

	public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
		String str = json.optString(key);
		if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
			// Numeric flags are accepted: 0 gives false and 1 gives true; other text goes to
			// Boolean.valueOf, so TRUE gives true and yes gives false.
			if ("0".equals(str)) {
				defaultValue = false;
			} else if ("1".equals(str)) {
				defaultValue = true;
			} else {
				defaultValue = Boolean.valueOf(str);
			}
		}
		return defaultValue;
	}

	public static String[] getStringArray(JSONObject json, String key, String regularExpression) {
		String str = json.optString(key);
		String[] array = null;
		// Unlike the other readers this does not skip empty text, so a missing key splits into a
		// one-element array holding an empty string.
		if (str != null && !STR_NULL.equals(str.toLowerCase())) {
			array = str.split(regularExpression);
		}
		return array;
	}

}
