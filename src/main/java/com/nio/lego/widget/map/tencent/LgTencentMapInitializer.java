/*
 * Singleton that stores the user's privacy consent and forwards the same flag to both the map SDK
 * initializer and the location manager.
 */
package com.nio.lego.widget.map.tencent;

import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

import org.jetbrains.annotations.NotNull;

public final class LgTencentMapInitializer {
    @NotNull
    public static final LgTencentMapInitializer instance = new LgTencentMapInitializer();
    private static volatile boolean privacyAgreed;

    private LgTencentMapInitializer() {
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the stored flag and the two SDK
     * calls.
     */
    public final synchronized void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
        TencentMapInitializer.setAgreePrivacy(privacyAgreed);
        TencentLocationManager.setUserAgreePrivacy(privacyAgreed);
    }
}
