// Stand-in for the AdChina SDK's banner view: a solid red placeholder; a tap is its click.
package com.adchina.android.ads.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdBannerListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.RED);
        setMinimumWidth((int) (320 * context.getResources().getDisplayMetrics().density));
        setMinimumHeight(getMinimumWidth() / 6);
        setOnClickListener(v -> listener.onClickBanner(this));
    }

    public void setAdBannerListener(AdBannerListener listener) {
        this.listener = listener;
    }
}
