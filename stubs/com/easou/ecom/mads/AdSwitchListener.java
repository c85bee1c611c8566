// Stand-in for the Easou SDK's ad listener.
package com.easou.ecom.mads;

public interface AdSwitchListener {
    void onClick();

    void onFailedToReceiveAd();

    void onReceiveAd();

    void onShowAd();
}
