// Stand-in for the AdChina SDK's banner listener.
package com.adchina.android.ads.api;

public interface AdBannerListener {
    void onClickBanner(AdView ads);

    void onFailedToReceiveAd(AdView ads);

    void onReceiveAd(AdView ads);
}
