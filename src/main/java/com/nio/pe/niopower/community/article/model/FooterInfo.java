/*
 * Holds a footer's text, a highlight flag and foreground/background style strings, with string
 * constants for the background and foreground values.
 */
package com.nio.pe.niopower.community.article.model;

public class FooterInfo {


    public String text;
    public String foreground;
    public String background;

    public boolean highlight;

    /**
     * BACKGROUND_HIGHLIGHT and FOREGROUND_HIGHLIGHT share the string "highlight", so the value
     * alone does not tell which group it came from.
     */
    public static final String BACKGROUND_HIGHLIGHT = "highlight";
    public static final String BACKGROUND_SOFT = "soft";
    public static final String BACKGROUND_ALPHA = "alpha";

    public static final String FOREGROUND_LIGHT = "light";
    public static final String FOREGROUND_NORMAL = "normal";
    public static final String FOREGROUND_HIGHLIGHT = "highlight";
}
