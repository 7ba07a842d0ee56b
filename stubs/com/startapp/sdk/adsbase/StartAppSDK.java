package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the StartApp SDK: no ad service to start. */
public class StartAppSDK {

    /**
     * Does nothing, whereas the real SDK initializes itself with this app id.
     */
    public static void init(Context c, String id, boolean b) { }

    public static void setUserConsent(Context c, String t, long ms, boolean b) { }
}
