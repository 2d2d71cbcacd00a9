/*
 * Offers a null-safe emptiness check: null or zero-length text is empty, while whitespace-only
 * text is not.
 */
package com.nio.lego.widget.web.utils;

public class StrUtils {

    public static boolean isEmpty(CharSequence charSequence) {
        return null == charSequence || charSequence.length() == 0;
    }

}
