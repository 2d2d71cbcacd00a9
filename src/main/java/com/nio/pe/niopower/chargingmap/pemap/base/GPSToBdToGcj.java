/*
 * Converts longitude/latitude pairs among the WGS, GCJ and BD systems named by its methods, and
 * each conversion method takes and returns longitude first in a two-element array. The BD
 * conversions use a fixed shift plus small polar-coordinate corrections, while the WGS-GCJ
 * conversions build an offset from transformLat and transformLng and scale it by latitude. The
 * constants are static fields behind the single instance, so the public setters change them for
 * every later conversion.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GPSToBdToGcj {

    @NotNull
    public static final GPSToBdToGcj instance;

    /**
     * xPi equals pi times 3000/180, about 52.36, and it scales coordinates inside the sine and
     * cosine corrections of the BD conversions.
     */
    private static double xPi;
    // acos(-1)
    private static double pi;
    // 椭球体长半轴
    private static double a;
    private static double ee;

    static {
        GPSToBdToGcj converter = new GPSToBdToGcj();
        instance = converter;
        xPi = Math.PI * 3000.0D / (double) 180;
        pi = Math.PI;
        a = 6378245.0D;
        ee = 0.00669342162296594323D;
    }

    private GPSToBdToGcj() {
    }

    @NotNull
    public final double[] bdToGcj(double lng, double lat) {
        // Removes the fixed BD shift first, then adjusts the radius by at most 0.00002 and the
        // angle by at most 0.000003 radians, each driven by a sine or cosine of the shifted value
        // times xPi.
        lng = lng - 0.0065D;
        lat = lat - 0.006D;
        double z = Math.sqrt(lng * lng + lat * lat) - Math.sin(lat * xPi) * 0.00002D;
        double theta = Math.atan2(lat, lng) - Math.cos(lng * xPi) * 0.000003D;
        double ggLng = z * Math.cos(theta);
        double ggLat = z * Math.sin(theta);
        return new double[]{ggLng, ggLat};
    }

    @Nullable
    public final double[] bdToWgs(double lng, double lat) {
        // Converts BD to GCJ, then passes the result through wgsToGcj, which subtracts the WGS-GCJ
        // offset instead of adding it.
        double[] ds = bdToGcj(lng, lat);
        double lngd = ds[0];
        double latd = ds[1];
        return wgsToGcj(lngd, latd);
    }

    @NotNull
    public final double[] gcjToBd(double lng, double lat) {
        // Reverses the steps of bdToGcj in the opposite order and sign: the radius and angle are
        // corrected first and the fixed shift is added last.
        double z = Math.sqrt(lng * lng + lat * lat) + Math.sin(lat * xPi) * 0.00002D;
        double theta = Math.atan2(lat, lng) + Math.cos(lng * xPi) * 0.000003D;
        double bdLng = z * Math.cos(theta) + 0.0065D;
        double bdLat = z * Math.sin(theta) + 0.006D;
        return new double[]{bdLng, bdLat};
    }

    // 偏移量取反，近似由Gcj还原wgs
    @NotNull
    public final double[] wgsToGcj(double lng, double lat) {
        boolean isOutChchina = isOutOfChina(lng, lat);
        if (isOutChchina) {
            return new double[]{lng, lat};
        } else {
            double dLat = transformLat(lng - 105.0D, lat - 35.0D);
            double dLng = transformLng(lng - 105.0D, lat - 35.0D);
            double radLat = lat / 180.0D * pi;
            double magic = Math.sin(radLat);
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // Each raw offset is multiplied by 180/(R·pi), where R is a(1-ee)/magic^1.5 for
            // latitude and a/sqrt(magic)·cos(lat) for longitude, so the scaling depends on the
            // latitude.
            dLat = dLat * 180.0D / (a * ((double) 1 - ee) / (magic * sqrtMagic) * pi);
            dLng = dLng * 180.0D / (a / sqrtMagic * Math.cos(radLat) * pi);
            double mgLng = lng + dLng;
            double mgLat = lat + dLat;
            // 2·lng − (lng + dLng) equals lng − dLng, so the result is the input minus the same
            // offset that wgsToGcjRaw would add.
            double retgLng = lng * (double) 2 - mgLng;
            double retgLat = lat * (double) 2 - mgLat;
            return new double[]{retgLng, retgLat};
        }
    }

    public final double getA() {
        return a;
    }

    public final double getEe() {
        return ee;
    }

    public final double getPi() {
        return pi;
    }

    public final double getXPi() {
        return xPi;
    }

    /**
     * Each setter writes a static field, so the new value affects every caller of the shared
     * instance.
     */
    public final void setA(double a) {
        GPSToBdToGcj.a = a;
    }

    public final void setEe(double ee) {
        GPSToBdToGcj.ee = ee;
    }

    public final void setPi(double pi) {
        GPSToBdToGcj.pi = pi;
    }

    public final void setXPi(double xPi) {
        GPSToBdToGcj.xPi = xPi;
    }

    //纬度变换
    public final double transformLat(double lng, double lat) {
        double ret = -100.0D + 2.0D * lng + 3.0D * lat + 0.2D * lat * lat + 0.1D * lng * lat + 0.2D * Math.sqrt(Math.abs(lng));
        ret += (20.0D * Math.sin(6.0D * lng * pi) + 20.0D * Math.sin(2.0D * lng * pi)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(lat * pi) + 40.0D * Math.sin(lat / 3.0D * pi)) * 2.0D / 3.0D;
        ret += (160.0D * Math.sin(lat / 12.0D * pi) + 320.0D * Math.sin(lat * pi / 30.0D)) * 2.0D / 3.0D;
        return ret;
    }

    //经度变换
    public final double transformLng(double lng, double lat) {
        double ret = 300.0D + lng + 2.0D * lat + 0.1D * lng * lng + 0.1D * lng * lat + 0.1D * Math.sqrt(Math.abs(lng));
        ret += (20.0D * Math.sin(6.0D * lng * pi) + 20.0D * Math.sin(2.0D * lng * pi)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(lng * pi) + 40.0D * Math.sin(lng / 3.0D * pi)) * 2.0D / 3.0D;
        ret += (150.0D * Math.sin(lng / 12.0D * pi) + 300.0D * Math.sin(lng / 30.0D * pi)) * 2.0D / 3.0D;
        return ret;
    }

    @Nullable
    public final double[] wgsToBd(double lng, double lat) {
        // Uses wgsToGcjRaw, which adds the offset, unlike bdToWgs, which goes through the
        // subtracting wgsToGcj.
        double[] ds = wgsToGcjRaw(lng, lat);
        double lngd = ds[0];
        double latd = ds[1];
        return gcjToBd(lngd, latd);
    }

    //wgs二维点转Gcj二维点
    @NotNull
    public final double[] wgsToGcjRaw(double lng, double lat) {
        boolean isOutChchina = this.isOutOfChina(lng, lat);
        if (isOutChchina) {
            return new double[]{lng, lat};
        } else {
            double dLat = transformLat(lng - 105.0D, lat - 35.0D);
            double dLng = transformLng(lng - 105.0D, lat - 35.0D);
            double radLat = lat / 180.0D * pi;

            double magic = Math.sin(radLat);
            magic = (double) 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = dLat * 180.0D / (a * ((double) 1 - ee) / (magic * sqrtMagic) * pi);
            dLng = dLng * 180.0D / (a / sqrtMagic * Math.cos(radLat) * pi);
            double mgLng = lng + dLng;
            double mgLat = lat + dLat;
            return new double[]{mgLng, mgLat};
        }
    }

    public final boolean isOutOfChina(double lng, double lat) {
        // Example: (140.0, 35.0) has lng above 137.8347, so it counts as outside and both WGS-GCJ
        // methods return it unchanged; the BD conversions never make this check.
        return lng < 72.004D || lng > 137.8347D || lat < 0.8293D || lat > 55.8271D;
    }
}
