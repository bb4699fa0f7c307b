/*
 * A Dialog whose style, content view, pixel size and outside-touch behaviour are all fixed once,
 * in the constructor.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class GameLoginDialog extends Dialog {

    /**
     * Shows layout in a window of width x height pixels; cancelTouchOutside says whether a
     * touch outside the window cancels the dialog.
     */
    public GameLoginDialog(Context context, int width, int height, View layout, int style, boolean cancelTouchOutside) {
        super(context, style);
        setContentView(layout);
        // The explicit width and height replace whatever size the style's window would otherwise
        // take.
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelTouchOutside);
    }
}
