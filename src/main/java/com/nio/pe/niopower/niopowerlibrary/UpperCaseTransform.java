package com.nio.pe.niopower.niopowerlibrary;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as upper case (plate numbers, VINs); the text itself is kept.
 */
public class UpperCaseTransform extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
