/*
 * Reports the current display's pixel width and height and its density scale, widening the int
 * pixel counts to float.
 */
package com.callevex.util;

import android.content.Context;

public final class Configure {

	public static float getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
