/*
 * Puts one AdView banner into the given layout, with a BannerAdListener given this object, the
 * layout and context.
 */
package com.callevex.adlisteners;

import android.content.Context;

import com.adchina.android.ads.api.AdView;
import com.callevex.ads.MyLinearLayout;

public final class MyChina {

	public MyChina(MyLinearLayout layout, Context context) {
		AdView view = new AdView(context);
		view.setAdBannerListener(new BannerAdListener(this, layout, context));
		layout.addView(view);
	}
}
