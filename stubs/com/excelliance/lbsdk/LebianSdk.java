// Stand-in for the update SDK (not to be had here) that SplashActivity finds by reflection:
// keeps the privacy flag.
package com.excelliance.lbsdk;

import android.app.Application;

public class LebianSdk {
    private static boolean privacyChecked;

    public static void setPrivacyChecked(Application application) {
        privacyChecked = true;
    }
}
