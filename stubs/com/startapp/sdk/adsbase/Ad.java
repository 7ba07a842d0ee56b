package com.startapp.sdk.adsbase;

/** Stand-in for the StartApp SDK's loaded ad. */
public class Ad {
}
