// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the options of a location request.
package com.tencent.map.geolocation;

/**
 * The stub location manager reads none of these options, while the real SDK uses them, for example
 * taking the interval as the update period.
 */
public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    private long interval = 5000;
    private int requestLevel = REQUEST_LEVEL_GEO;
    private boolean allowGPS = true;
    private boolean allowDirection;
    private boolean allowCache = true;
    private boolean indoorLocationMode;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() { return interval; }

    public TencentLocationRequest setInterval(long interval) { this.interval = interval; return this; }

    public int getRequestLevel() { return requestLevel; }

    public TencentLocationRequest setRequestLevel(int level) { this.requestLevel = level; return this; }

    public boolean isAllowGPS() { return allowGPS; }

    public TencentLocationRequest setAllowGPS(boolean allow) { this.allowGPS = allow; return this; }

    public boolean isAllowDirection() { return allowDirection; }

    public TencentLocationRequest setAllowDirection(boolean allow) { this.allowDirection = allow; return this; }

    public boolean isAllowCache() { return allowCache; }

    public TencentLocationRequest setAllowCache(boolean allow) { this.allowCache = allow; return this; }

    public boolean isIndoorLocationMode() { return indoorLocationMode; }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) { this.indoorLocationMode = indoor; return this; }
}
