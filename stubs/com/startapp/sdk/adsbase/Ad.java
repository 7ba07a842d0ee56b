package com.startapp.sdk.adsbase;

/** Stand-in for the StartApp SDK's ad. */
public class Ad {
}
