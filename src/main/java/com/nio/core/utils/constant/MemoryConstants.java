/*
 * Byte-size units as int byte counts in powers of 1024; MB is 1024 × 1024 = 1048576 and GB is
 * 1024³ = 1073741824, which is still below Integer.MAX_VALUE.
 */
package com.nio.core.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc  : 定义文件大小的常量
 * </pre>
 */
public final class MemoryConstants {
    public static final int BYTE = 1;
    public static final int KB = 1024;
    public static final int MB = 1048576;
    public static final int GB = 1073741824;
    
    /**
     * Unit has no members and SOURCE retention, so the compiler drops it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {}
}
