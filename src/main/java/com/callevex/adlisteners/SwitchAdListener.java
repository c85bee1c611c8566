/*
 * Reacts to switch-ad callbacks: a click or a failed load makes the shared layout reload its ad
 * through invalidateAd. Received and shown ads need no action.
 */
package com.callevex.adlisteners;

import android.content.Context;

import com.easou.ecom.mads.AdSwitchListener;
import com.callevex.ads.MyLinearLayout;
import com.callevex.util.Utils;

final class SwitchAdListener implements AdSwitchListener {

	private final MyLinearLayout layout;
	private final Context context;

	SwitchAdListener(MyYsAds ads, MyLinearLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public final void onClick() {
		// Guarded the same way as the failure path: the reload happens only when Utils.adapterData
		// is non-null and holds at least two entries.
		if (Utils.adapterData != null && Utils.adapterData.size() > 1) {
			layout.invalidateAd(context);
		}
	}

	@Override
	public final void onFailedToReceiveAd() {
		if (Utils.adapterData != null && Utils.adapterData.size() > 1) {
			layout.invalidateAd(context);
		}
	}

	@Override
	public final void onReceiveAd() {
	}

	@Override
	public final void onShowAd() {
	}

}
