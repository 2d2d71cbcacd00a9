/*
 * Static helpers that show or hide the soft keyboard for a View or EditText; all three are
 * declared native.
 */
package com.nio.paymentsdk.utils;

import android.view.View;
import android.widget.EditText;

import shellsuperv.vmppro;

/**
 * 输入软键盘工具类
 */
public class SoftInputUtil {

    static {
        // The static block runs once when the class loads, before any of the native methods can be
        // called.
        vmppro.init(1245);
        vmppro.init(1244);
        vmppro.init(1243);
    }

    /**
     * 显示输入法
     *
     * @param view view
     */
    public static native void showSoftInput(final View view);


    public static native void showSoftKeyboard(boolean open, EditText editText);


    /**
     * 隐藏输入法
     *
     * @param view view
     */
    public static native void hideSoftInput(final View view);
}
