package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Stand-in for the StartApp SDK's ad: loads at once, logs what it shows. */
public class StartAppAd {

    public enum AdMode { AUTOMATIC, OFFERWALL, FULLPAGE, VIDEO, REWARDED_VIDEO }

    AdMode m = AdMode.AUTOMATIC;

    public StartAppAd(Context c) { }

    /**
     * Never fails, unlike the SDK, whose network load can fail.
     */
    public void loadAd(AdMode m, AdEventListener l) { this.m = m; l.onReceiveAd(new Ad()); }

    public void showAd() { Log.i("StartApp", m.name()); }

    public static void showAd(Context c) { new StartAppAd(c).showAd(); }

    public static void onBackPressed(Context c) { Log.i("StartApp", "BACK"); }
}
