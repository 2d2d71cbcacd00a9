/*
 * A TextView meant to colour fragments of its text and make them clickable, reporting the tapped
 * fragment's position through an IOnclickListener. It holds a single listener. Each ClickSpan
 * keeps a reference back to its owning view and carries a colour id and a position.
 */
package com.nio.paymentsdk.ui.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import shellsuperv.vmppro;

/**
 * 支持片段点击事件 并改变颜色
 */

public class SpannableTextView extends AppCompatTextView {
    private IOnclickListener iOnclickListener;

    static {
        vmppro.init(1139);
        vmppro.init(1138);
        vmppro.init(1137);
        vmppro.init(1136);
        vmppro.init(1135);
    }

    public SpannableTextView(Context context) {
        this(context, null);
    }

    /**
     * Reads no custom attributes. The one-argument constructor passes null attrs here.
     */
    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public static native IOnclickListener _access$000(SpannableTextView view);

    /**
     * 实现点击事件
     */
    public native ClickableSpan getClickableSpan(final int colorId, final int position) ;

    private native ForegroundColorSpan getForegroundColorSpan(int colorId);



    public native void  setSpanView(String v1, String v2, int colorId, IOnclickListener iOnclickListener);

    public native void setSpanView(String v1, String[] v2, int[] colorIds, IOnclickListener iOnclickListener);

    /**
     * Receives an int position, and each ClickSpan carries one such position.
     */
    public  interface IOnclickListener {
        void onClick(int position);
    }
}
