package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Stand-in for the StartApp SDK's full-screen ad: every load succeeds and each show writes its mode to the log. */
public class StartAppAd {

    public enum AdMode { AUTOMATIC, OFFERWALL, FULLPAGE, VIDEO, REWARDED_VIDEO }

    AdMode m = AdMode.AUTOMATIC;

    public StartAppAd(Context c) { }

    public void loadAd(AdMode m, AdEventListener l) { this.m = m; l.onReceiveAd(new Ad()); }

    public boolean showAd() { Log.i("StartApp", m.name()); return true; }

    public static boolean showAd(Context c) { return new StartAppAd(c).showAd(); }

    public static void onBackPressed(Context c) { Log.i("StartApp", "BACK"); }
}
