/*
 * Puts one AdSwitchLayout banner into the given layout, with a SwitchAdListener given this object,
 * the layout and context.
 */
package com.callevex.adlisteners;

import android.content.Context;

import com.callevex.ads.MyLinearLayout;
import com.easou.ecom.mads.AdSwitchLayout;

public final class MyYsAds {

	public MyYsAds(MyLinearLayout layout, Context context) {
		AdSwitchLayout view = new AdSwitchLayout(context);
		view.setAdSwitchListener(new SwitchAdListener(this, layout, context));
		layout.addView(view);
	}
}
