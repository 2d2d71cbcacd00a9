/*
 * Converts longitude/latitude pairs among the three datums and between degrees and Web Mercator
 * metres, each call returning a new two-element array with longitude first. WGS-84 and GCJ-02
 * differ by an offset computed from the point's distance to (105, 35) through transformLat and
 * transformLng. BD-09 wraps GCJ-02 in a small polar perturbation plus a fixed shift. The
 * bd09ToWgs84 and wgs84ToBd09 methods chain through GCJ-02. Nothing is stored between calls.
 */
package com.nio.lego.lib.core.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Conversions between WGS-84, GCJ-02, BD-09 and Web Mercator coordinates.
 */
public final class CoordinateUtils {

    private static final double PI = 3.141592653589793d;

    private static final double X_PI = 52.35987755982988d;

    private static final double SEMI_MAJOR_AXIS = 6378245.0d;

    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323d;

    @NotNull
    public static final CoordinateUtils INSTANCE = new CoordinateUtils();

    private CoordinateUtils() {
    }

    // Rough bounding box of China; points outside it get no offset.
    private final boolean outOfChina(double lng, double lat) {
        return lng < 72.004d || lng > 137.8347d || lat < 0.8293d || lat > 55.8271d;
    }

    /**
     * Gives the longitude offset in metres as a polynomial plus sine series. Here x is the
     * longitude minus 105 and y is the latitude minus 35. wgs84ToGcj02 later divides the result by
     * an earth radius to get degrees.
     */
    private final double transformLng(double x, double y) {
        double tenthX = x * 0.1d;
        return x + 300.0d + (y * 2.0d) + (tenthX * x) + (tenthX * y) + (Math.sqrt(Math.abs(x)) * 0.1d) + ((((Math.sin(6.0d * x * PI) * 20.0d) + (Math.sin(x * 2.0d * PI) * 20.0d)) * 2.0d) / 3.0d) + ((((Math.sin(x * PI) * 20.0d) + (Math.sin((x / 3.0d) * PI) * 40.0d)) * 2.0d) / 3.0d) + ((((Math.sin((x / 12.0d) * PI) * 150.0d) + (Math.sin((x / 30.0d) * PI) * 300.0d)) * 2.0d) / 3.0d);
    }

    @NotNull
    public final double[] bd09ToGcj02(double lng, double lat) {
        double x = lng - 0.0065d;
        double y = lat - 0.006d;
        // Removes the fixed shift, then turns the point into radius z and angle theta and takes
        // away the small sine and cosine terms that gcj02ToBd09 adds.
        double z = Math.sqrt((x * x) + (y * y)) - (Math.sin(y * X_PI) * 2.0E-5d);
        double theta = Math.atan2(y, x) - (Math.cos(x * X_PI) * 3.0E-6d);
        return new double[]{Math.cos(theta) * z, z * Math.sin(theta)};
    }

    @NotNull
    public final double[] gcj02ToWgs84(double lng, double lat) {
        // Points outside the box come back unchanged, matching wgs84ToGcj02 so a round trip leaves
        // them alone.
        if (outOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        double dLat = transformLat(lng - 105.0d, lat - 35.0d);
        double dLon = transformLng(lng - 105.0d, lat - 35.0d);
        double radLat = lat / 180.0d * PI;
        double magic = Math.sin(radLat);
        double magic2 = 1 - ((ECCENTRICITY_SQUARED * magic) * magic);
        double sqrtMagic = Math.sqrt(magic2);
        // 6.335552717000426E6 equals SEMI_MAJOR_AXIS × (1 − ECCENTRICITY_SQUARED). Dividing it by
        // magic2 × sqrtMagic gives the meridian radius, which turns the metre offset dLat into
        // degrees.
        double mgLat = lat + ((dLat * 180.0d) / ((6.335552717000426E6d / (magic2 * sqrtMagic)) * PI));
        double mgLon = lng + ((dLon * 180.0d) / (((SEMI_MAJOR_AXIS / sqrtMagic) * Math.cos(radLat)) * PI));
        // The offset is evaluated at the GCJ-02 point, not at the unknown WGS-84 point, so lng*2 −
        // mgLon equals lng minus the offset. That is a one-step approximation of the inverse.
        return new double[]{(lng * 2) - mgLon, (lat * 2) - mgLat};
    }

    @NotNull
    public final double[] mercatorToLngLat(double x, double y) {
        double[] result = new double[2];
        // An x of 20037508.34 maps to 180 degrees and an x of 0 maps to 0. Latitude inverts the
        // Mercator formula: for y = 0, 2·atan(1) − π/2 = 0, and 57.29… then converts radians to
        // degrees.
        result[0] = x / 2.003750834E7d * 180.0d;
        result[1] = ((2 * Math.atan(Math.exp(y / 2.003750834E7d * 180.0d * PI / 180.0d))) - 1.5707963267948966d) * 57.29577951308232d;
        return result;
    }

    @NotNull
    public final double[] bd09ToWgs84(double lng, double lat) {
        double[] gcj = bd09ToGcj02(lng, lat);
        return gcj02ToWgs84(gcj[0], gcj[1]);
    }

    @NotNull
    public final double[] wgs84ToBd09(double lng, double lat) {
        double[] gcj = wgs84ToGcj02(lng, lat);
        return gcj02ToBd09(gcj[0], gcj[1]);
    }

    @NotNull
    public final double[] wgs84ToGcj02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        double dLat = transformLat(lng - 105.0d, lat - 35.0d);
        double dLon = transformLng(lng - 105.0d, lat - 35.0d);
        double radLat = lat / 180.0d * PI;
        double magic = Math.sin(radLat);
        double magic2 = 1 - ((ECCENTRICITY_SQUARED * magic) * magic);
        double sqrtMagic = Math.sqrt(magic2);
        // Longitude divides dLon by the parallel radius, which is the prime-vertical radius times
        // cos(lat). Latitude divides dLat by the meridian radius. Both are scaled by 180/π to get
        // degrees.
        return new double[]{lng + ((dLon * 180.0d) / (((SEMI_MAJOR_AXIS / sqrtMagic) * Math.cos(radLat)) * PI)), lat + ((dLat * 180.0d) / ((6.335552717000426E6d / (magic2 * sqrtMagic)) * PI))};
    }

    @NotNull
    public final double[] lngLatToMercator(double lng, double lat) {
        // A latitude of 0 gives ln(tan(π/4)) = 0. A latitude of −90 makes tan return 0, so
        // Math.log gives negative infinity.
        double[] result = {lng * 2.003750834E7d / 180.0d, ((Math.log(Math.tan(((90.0d + lat) * PI) / 360.0d)) / (PI / 180.0d)) * 2.003750834E7d) / 180.0d};
        return result;
    }

    private final double transformLat(double x, double y) {
        return -100.0d + (2.0d * x) + (y * 3.0d) + (0.2d * y * y) + (0.1d * x * y) + (0.2d * Math.sqrt(Math.abs(x))) + ((((Math.sin(6.0d * x * PI) * 20.0d) + (Math.sin((2.0d * x) * PI) * 20.0d)) * 2.0d) / 3.0d) + ((((Math.sin(y * PI) * 20.0d) + (Math.sin((y / 3.0d) * PI) * 40.0d)) * 2.0d) / 3.0d) + ((((Math.sin((y / 12.0d) * PI) * 160.0d) + (320.0d * Math.sin((y * PI) / 30.0d))) * 2.0d) / 3.0d);
    }

    @NotNull
    public final double[] gcj02ToBd09(double lng, double lat) {
        // Mirrors bd09ToGcj02: it adds the perturbations to the radius and angle first and applies
        // the fixed shift last.
        double z = Math.sqrt((lng * lng) + (lat * lat)) + (Math.sin(lat * X_PI) * 2.0E-5d);
        double theta = Math.atan2(lat, lng) + (Math.cos(lng * X_PI) * 3.0E-6d);
        return new double[]{(Math.cos(theta) * z) + 0.0065d, (z * Math.sin(theta)) + 0.006d};
    }
}
