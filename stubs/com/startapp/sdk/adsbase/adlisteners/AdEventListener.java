package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/** Stand-in for the StartApp SDK's listener. */
public interface AdEventListener {
    void onReceiveAd(Ad ad);
    void onFailedToReceiveAd(Ad ad);
}
