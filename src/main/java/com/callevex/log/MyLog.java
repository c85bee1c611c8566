/*
 * Static wrappers that pass debug messages to Android's Log.d unchanged.
 */
package com.callevex.log;

import android.util.Log;

public final class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, msg, tr);
	}
}
