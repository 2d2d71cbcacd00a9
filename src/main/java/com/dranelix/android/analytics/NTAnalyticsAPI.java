package com.dranelix.android.analytics;

import android.view.View;

import com.dranelix.android.analytics.event.EventType;
import com.dranelix.android.analytics.exposure.NTExposureData;
import com.dranelix.android.analytics.globalProperty.NTSuperProperty;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NTAnalyticsAPI {

    /**
     * 自动采集事件类型，可按位组合
     */
    public final class AutoTrackEventType {
        /**
         * Each flag is a single bit, so flags can be OR-ed together and tested with a bitwise AND.
         */
        public static final int FLAG_1 = (1 << 0);
        public static final int FLAG_2 = (1 << 1);
        public static final int FLAG_4 = (1 << 2);
        public static final int FLAG_8 = (1 << 3);
        @NotNull
        public static final AutoTrackEventType INSTANCE = new AutoTrackEventType();

        private AutoTrackEventType() {
        }
    }

    public final class NetworkType {
        /**
         * 网络类型标志，可按位组合
         */
        public static final int NETWORK_NONE = 0;
        /**
         * Each value is a single bit for combining. NETWORK_NONE (0) matches no bit, and
         * NETWORK_ALL (0xFF) sets bits 0 to 7, which covers all five flags here.
         */
        public static final int NETWORK_BIT_1 = (1 << 0);
        public static final int NETWORK_BIT_2 = (1 << 1);
        public static final int NETWORK_BIT_4 = (1 << 2);
        public static final int NETWORK_BIT_8 = (1 << 3);
        public static final int NETWORK_BIT_16 = (1 << 4);
        public static final int NETWORK_ALL = 0xFF;
        @NotNull
        public static final NetworkType INSTANCE = new NetworkType();

        private NetworkType() {
        }
    }

    void trackPageView(@NotNull String extras);

    void trackEvent(
            @NotNull String event,
            @Nullable String eventName,
            @NotNull EventType eventType,
            @Nullable Map<String, ?> properties,
            boolean flush);

    void setSuperProperties(@NotNull Map<String, ?> info);

    void setDynamicSuperProperties(@NotNull NTSuperProperty.NTDynamicSuperProperties info);

    void trackTimerEnd(@NotNull String event, @Nullable Map<String, ?> properties);

    void trackExposure(@NotNull View view, @NotNull NTExposureData exposureData);

    void trackAppInstall();

    void trackTimerStart(@NotNull String event);

    void login(@NotNull String loginId);

    void logout();

    void flush();

    final class DefaultImpls {
        /**
         * Fills in defaults for omitted arguments, then forwards to the five-argument trackEvent.
         * Mask bit 2 resets eventName, 4 eventType, 8 properties and 16 flush. Event has no
         * default, so bit 1 changes nothing. For example, mask 6 gives eventName null and
         * EventType.TRACK. A non-null handler always throws.
         */
        public static void trackEvent(
                                      NTAnalyticsAPI $this,
                                      String event,
                                      String eventName,
                                      EventType eventType,
                                      Map properties,
                                      boolean flush,
                                      int mask,
                                      Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            } else {
                if ((mask & 2) != 0) {
                    eventName = null;
                }

                if ((mask & 4) != 0) {
                    eventType = EventType.TRACK;
                }

                if ((mask & 8) != 0) {
                    properties = null;
                }

                if ((mask & 16) != 0) {
                    flush = false;
                }

                $this.trackEvent(event, eventName, eventType, properties, flush);
            }
        }

        /**
         * Same pattern for trackTimerEnd: mask bit 2 resets properties to null, and a non-null
         * handler always throws.
         */
        public static void trackTimerEnd(NTAnalyticsAPI $this, String event, Map properties, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackTimerEnd");
            } else {
                if ((mask & 2) != 0) {
                    properties = null;
                }

                $this.trackTimerEnd(event, properties);
            }
        }
    }
}
