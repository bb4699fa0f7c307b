/*
 * Styles a run of text with a fixed color and an optional underline, replacing ClickableSpan's
 * default link look; clicking it triggers no action.
 */
package org.cocos2dx.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CommonClickableSpan extends ClickableSpan {
    private Context context;
    private int color;
    private boolean isUnderline;

    public CommonClickableSpan(final Context context, int color, boolean isUnderline) {
        this.context = context;
        this.color = color;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs each time the span is drawn, so these values override the default link color and
        // underline.
        ds.setColor(color);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
    }
}
