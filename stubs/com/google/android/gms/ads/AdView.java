package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob banner, an ad service that is not served here: a plain grey strip that
 * takes the request and shows no ad.
 */
public class AdView extends View {

    /**
     * Unlike the real AdView, ignores the adSize and adUnitId attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        // No ad network is reached: the banner stays a plain strip.
    }
}
