// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push;

public class l {
    /** Whether reporting device info is restricted; it is, with no push service. */
    public static boolean d() {
        return true;
    }
}
