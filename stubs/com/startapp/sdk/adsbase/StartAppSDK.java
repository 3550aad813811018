// Stand-in for the StartApp SDK (an ad service, not rebuilt here): only what the project calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId) {
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
    }
}
