// Stand-in for the channel SDK's splash Activity (not to be had here): paints the window in
// getBackgroundColor() and hands on to onSplashStop() on the main thread.
package com.miquwanxiaomi;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class GameSplashActivity extends Activity {
    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        new Handler(Looper.getMainLooper()).post(this::onSplashStop);
    }
}
