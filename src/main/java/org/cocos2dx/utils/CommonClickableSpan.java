package org.cocos2dx.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CommonClickableSpan extends ClickableSpan {
    private Context context;
    private int colorId;
    private boolean isUnderline;

    public CommonClickableSpan(final Context context, int colorId, boolean isUnderline) {
        this.context = context;
        this.colorId = colorId;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // colorId goes straight to setColor, so callers must pass an ARGB color value.
        ds.setColor(colorId);
        ds.setUnderlineText(isUnderline);
    }

    /**
     * Clicks do nothing; this span only changes how the text is drawn.
     */
    @Override
    public void onClick(View widget) {
    }
}
