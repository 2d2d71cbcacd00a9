// Stand-in for Walle (com.meituan.android.walle): reads the channel written into the APK; a build
// without one has no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {}

    public static String getChannel(Context context) {
        return null;
    }
}
