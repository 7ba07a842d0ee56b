package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the StartApp SDK's banner: a plain view that is shown or hidden, writing each show to the log. */
public class Banner extends View {

    public Banner(Context c, AttributeSet a) { super(c, a); }

    public void showBanner() { setVisibility(VISIBLE); Log.i("StartApp", "BANNER"); }

    public void hideBanner() { setVisibility(GONE); }
}
