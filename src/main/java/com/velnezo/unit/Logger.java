/*
 * Wrappers over android.util.Log that write under one fixed tag at debug, info or error level,
 * logging the text "null" for null messages.
 */
package com.velnezo.unit;

import android.util.Log;

public class Logger {

	private static final String TAG="anmnight";

	public static void debug(Object message) {
		if (message != null) {
			Log.d(TAG, String.valueOf(message));
		}else{
			Log.d(TAG, "null");
		}
	}

	public static void information(Object message) {
		if (message != null) {
			Log.i(TAG, String.valueOf(message));
		}else{
			Log.i(TAG, "null");
		}
	}

	public static void error(Object message) {
		if (message != null) {
			Log.e(TAG, String.valueOf(message));
		}else{
			Log.e(TAG, "null");
		}
	}
}
