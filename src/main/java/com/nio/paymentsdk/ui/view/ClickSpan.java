/*
 * A clickable text span tied to its owning SpannableTextView, carrying a colour id and the
 * position of the fragment it covers. onClick and updateDrawState are overridden as native
 * methods.
 */
package com.nio.paymentsdk.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import shellsuperv.vmppro;

class ClickSpan extends ClickableSpan {
    public final int colorId;
    public final int position;
    public final SpannableTextView owner;

    static {
        vmppro.init(539);
        vmppro.init(538);
    }

    public ClickSpan(final SpannableTextView that, final int colorId, final int position) {
        this.owner = that;
        this.colorId = colorId;
        this.position = position;
    }


    @Override
    public native void onClick(final View widget);

    @Override
    public native void updateDrawState(final TextPaint ds);

}
