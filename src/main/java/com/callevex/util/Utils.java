/*
 * Holds the shared ad network list and tells whether a package is installed by asking the package
 * manager for its info.
 */
package com.callevex.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class Utils {

	/** Ad network names for the banner, in order. */
	public static List<String> adapterData;

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
