// Stand-in for the update SDK (not to be had here) that SplashActivity finds by reflection:
// the privacy call does nothing.
package com.excelliance.lbsdk;

import android.app.Application;

public class LebianSdk {
    public static void setPrivacyChecked(Application application) {
    }
}
