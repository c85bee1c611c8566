/*
 * Reacts to banner ad callbacks by asking the shared layout to reload its ad when a banner fails
 * to load. Clicks and successful loads are ignored.
 */
package com.callevex.adlisteners;

import android.content.Context;

import com.adchina.android.ads.api.AdBannerListener;
import com.adchina.android.ads.api.AdView;
import com.callevex.ads.MyLinearLayout;
import com.callevex.util.Utils;

final class BannerAdListener implements AdBannerListener {

	private final MyLinearLayout layout;
	private final Context context;

	BannerAdListener(MyChina china, MyLinearLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public final void onClickBanner(AdView ads) {
	}

	@Override
	public final void onFailedToReceiveAd(AdView ads) {
		// A null list, or one with zero or one entries, leaves the layout untouched after a
		// failure.
		if (Utils.adapterData != null && Utils.adapterData.size() > 1) {
			layout.invalidateAd(context);
		}
	}

	@Override
	public final void onReceiveAd(AdView ads) {
	}
}
