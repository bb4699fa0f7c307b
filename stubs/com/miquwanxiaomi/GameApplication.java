// Stand-in for the channel SDK's Application (not to be had here): a plain Application.
package com.miquwanxiaomi;

import android.app.Application;

public class GameApplication extends Application {
}
