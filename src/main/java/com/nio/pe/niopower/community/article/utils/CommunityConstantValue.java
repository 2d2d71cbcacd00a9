/*
 * String constants for a switch key and two values it can take.
 */
package com.nio.pe.niopower.community.article.utils;

public class CommunityConstantValue {
    public static final String SHOW_BIT_AUTO_SWITCH = "show_bitAuto_switch";
    public static final String BIT_AUTO = "bit_auto";
    public static final String NONE = "none";
}
