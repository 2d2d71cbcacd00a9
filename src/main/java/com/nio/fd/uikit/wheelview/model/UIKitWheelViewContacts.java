/*
 * Holds default values for the wheel view: a line spacing multiplier, a fling velocity, and
 * dimension resource IDs whose pixel sizes must be resolved through Resources.
 */
package com.nio.fd.uikit.wheelview.model;

import com.nio.fd.uikit.R;

public final class UIKitWheelViewContacts {
    public static final float DEFAULT_LINE_SPACE = 1.6f;//行间距默认1.6
    public static final int VELOCITY_FLING = 5;
    // 内容文字字体大小
    public static final int DEFAULT_TEXT_SIZE = R.dimen.uikit_pickerview_textsize;
    // 单位文字字体大小
    public static final int DEFAULT_UINT_TEXT_SIZE = R.dimen.uikit_pickerview_untextsize;
    //单位和文字间的间隔
    public static final int DEFAULT_WORD_INTERVAL = R.dimen.uikit_pickerview_word_interval;
    //空白栏位宽度
    public static final int DEFAULT_EMPTY_INTERVAL = R.dimen.uikit_pickerview_empty_interval;

    /**
     * Private so the class is never instantiated.
     */
    private UIKitWheelViewContacts() {
    }
}
