// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): only what the project calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
