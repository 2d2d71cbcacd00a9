/*
 * An AppCompatTextView subclass whose constructors pass straight to the superclass and keep the
 * given context, so it renders like a plain AppCompatTextView.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class RegularTextView extends AppCompatTextView {
    private Context context;

    public RegularTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Forwards text and buffer type to the superclass unchanged.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
