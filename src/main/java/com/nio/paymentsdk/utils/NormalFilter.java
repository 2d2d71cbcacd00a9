/*
 * Android input filter that strips any typed or pasted character other than an ASCII letter, an
 * ASCII digit or a CJK ideograph from U+4E00 to U+9FA5.
 */
package com.nio.paymentsdk.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import shellsuperv.vmppro;

/**
 * Describe:只允许中文、数字、字母
 */
public class NormalFilter implements InputFilter {


    public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

    static {
        vmppro.init(179);
    }

    /**
     * 输入含其他字符时去掉这些字符
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        // Returning null makes Android accept the insertion unchanged; otherwise pasting "ab#1"
        // inserts "ab1".
        if (!pattern.matcher(input).find()) {
            return null;
        }
        return pattern.matcher(input).replaceAll("");
    }
}
