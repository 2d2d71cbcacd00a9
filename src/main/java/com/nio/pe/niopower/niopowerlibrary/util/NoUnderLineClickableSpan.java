/*
 * Clickable span that draws its text in a fixed color without an underline.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nio.pe.niopower.niopowerlibrary.R;

public class NoUnderLineClickableSpan extends ClickableSpan {

    private Context mContext;

    private Integer mTextColor;

    public NoUnderLineClickableSpan(Context context) {
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the link color and an underline; both are then overridden below.
        super.updateDrawState(ds);
        if (mTextColor != null) {
            ds.setColor(mTextColor);
        } else {
            // With no explicit color, the span falls back to the R.color.niopower resource.
            ds.setColor(mContext.getResources().getColor(R.color.niopower));
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
