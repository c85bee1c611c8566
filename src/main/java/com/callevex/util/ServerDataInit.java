/*
 * Fills Utils.adapterData from an online analytics parameter, which MyLinearLayout then rotates
 * through.
 */
package com.callevex.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public final class ServerDataInit {

	/** Reads the online parameter "adapter", ad network names split by commas. */
	public void initServer(Context context, boolean flag) {
		String adapter = MobclickAgent.getConfigParams(context, "adapter");
		if (adapter == null) {
			// Only an unset parameter falls back to both networks.
			adapter = "china,ys";
		}
		ArrayList<String> names = new ArrayList<String>();
		// E.g. " ys,,china " gives [ys, china]; blank entries are dropped.
		for (String name : adapter.split(",")) {
			if (name.trim().length() > 0) {
				names.add(name.trim());
			}
		}
		Utils.adapterData = names;
	}
}
