/*
 * Declares two native static byte-array methods; vmppro.init runs twice when the class first
 * loads, before they can be called.
 */
package com.nio.pe.lib.net.utils;

import shellsuperv.vmppro;

public class EncryptUtils {
    static {
        vmppro.init(95);
        vmppro.init(94);
    }

    public native static byte[] a(byte[] key, byte[] iV, String algorithm, byte[] data);

    private native static byte[] b(byte[] key, byte[] iV, String algorithm, String transformation, byte[] data, boolean needPadding);
}
