package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the StartApp SDK's banner: a view shown or hidden. */
public class Banner extends View {

    public Banner(Context c, AttributeSet a) { super(c, a); }

    public void showBanner() { setVisibility(VISIBLE); }

    public void hideBanner() { setVisibility(GONE); }
}
