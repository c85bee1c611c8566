// Stand-in for the Easou SDK's banner view: a solid blue placeholder; a tap is its click.
package com.easou.ecom.mads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdSwitchLayout extends View {

    private AdSwitchListener listener;

    public AdSwitchLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLUE);
        setMinimumWidth((int) (320 * context.getResources().getDisplayMetrics().density));
        setMinimumHeight(getMinimumWidth() / 6);
        setOnClickListener(v -> listener.onClick());
    }

    public void setAdSwitchListener(AdSwitchListener listener) {
        this.listener = listener;
    }
}
