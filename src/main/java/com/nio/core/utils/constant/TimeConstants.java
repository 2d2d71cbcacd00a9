/*
 * Durations as int milliseconds, each built from the one before, e.g. HOUR = 60 × 60000 = 3600000
 * and DAY = 24 × 3600000 = 86400000.
 */
package com.nio.core.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc  : 时间常量
 * </pre>
 */
public final class TimeConstants {
    
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;
    
    /**
     * SOURCE retention: Unit exists only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {}
}
