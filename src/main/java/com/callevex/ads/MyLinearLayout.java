/*
 * Rotates one banner slot through the network names in Utils.adapterData. Each invalidateAd call
 * clears the children, steps the index with wraparound and builds that network's view.
 */
package com.callevex.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.callevex.adlisteners.MyChina;
import com.callevex.adlisteners.MyYsAds;
import com.callevex.util.Utils;

/** Shows the banner of one network of Utils.adapterData at a time, the first when made. */
public class MyLinearLayout extends LinearLayout {

	/**
	 * -1 so the constructor's first call picks index 0.
	 */
	private int index = -1;

	public MyLinearLayout(Context context) {
		super(context);
		invalidateAd(context);
	}

	public void invalidateAd(Context context) {
		removeAllViews();
		if (Utils.adapterData == null || Utils.adapterData.isEmpty()) {
			return;
		}
		index = (index + 1) % Utils.adapterData.size();
		String name = Utils.adapterData.get(index);
		// Other names leave the slot empty.
		if ("china".equals(name)) {
			new MyChina(this, context);
		} else if ("ys".equals(name)) {
			new MyYsAds(this, context);
		}
	}
}
