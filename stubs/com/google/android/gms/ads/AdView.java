package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ads SDK's banner view (not served): it loads nothing and shows a plain "Ad"
 * placeholder.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Loads an ad for the request: the stand-in has none to load. */
    public void loadAd(AdRequest request) {
    }
}
