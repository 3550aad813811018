// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the banner shows a plain
// grey placeholder once loaded.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends TextView {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Banner ad");
    }
}
