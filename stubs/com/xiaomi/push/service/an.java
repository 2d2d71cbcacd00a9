// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push.service;

public class an {
    /** A new message id. */
    public static String a() {
        return java.util.UUID.randomUUID().toString();
    }
}
