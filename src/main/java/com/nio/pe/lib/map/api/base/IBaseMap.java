package com.nio.pe.lib.map.api.base;

import com.nio.pe.lib.map.api.camera.PeCameraPosition;
import com.nio.pe.lib.map.api.circle.PeCircle;
import com.nio.pe.lib.map.api.circle.PeCircleOptions;
import com.nio.pe.lib.map.api.location.PeLatLng;
import com.nio.pe.lib.map.api.marker.PeMarker;
import com.nio.pe.lib.map.api.marker.PeMarkerOptions;
import com.nio.pe.lib.map.api.polyline.PePolyline;
import com.nio.pe.lib.map.api.polyline.PePolylineOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Map facade covering listeners, UI toggles, camera moves and overlays.
 */
public interface IBaseMap {

    void setMarkerListener(@Nullable IMarkerListener listener);

    @Nullable
    IMarkerListener getMarkerListener();

    void setInfoWindowListener( @Nullable IMarkerInfoWindowListener listener);

    @Nullable
    IMarkerInfoWindowListener getInfoWindowListener();

    void setCameraListener(@Nullable IMapCameraListener listener);

    @Nullable
    IMapCameraListener getCameraListener();

    void setGestureListener(@Nullable IMapGestureListener listener);

    @Nullable
    IMapGestureListener getGestureListener();

    void setMapListener(@Nullable IPeMapListener listener);

    @Nullable
    IPeMapListener getMapListener();

    void setClusterMarkerListener(@Nullable IClusterMarkerListener iClusterMarkerListener);

    @Nullable
     IClusterMarkerListener getClusterMarkerListener();



    void setMyLocationButtonEnabled(boolean enable);
    boolean isMyLocationButtonEnabled();


    void setMyLocationEnabled(boolean enable);

    boolean isMyLocationEnabled();


    void setMapStyle(int raw);


    int getMapStyle();


    /**
     * 设置地图3D建筑效果，支持地图无图模式
     *
     * @param enable 是否开启3D建筑效果，false 代表关闭，true 代表开启
     */

    void setBuilding3dEffectEnable(boolean enable);

    /**
     * 获取3D建筑效果是否开启
     *
     * @return 地图上3D建筑效果是否开启，false 代表关闭，true 代表开启
     */

    boolean isBuilding3dEffectEnabled();

    /**
     * 设置地图初始化后相机移动
     *
     * @param animate  是否平滑移动
     */

    void setCameraCenterProportion(float x, float y, boolean animate);



    /**
     * 获取地图缩放比例
     *
     * @return Scale 当前缩放比例
     */

    float getZoomLevel();


    /**
     * 最小缩放等级
     */
    void setMinZoomLevel(int minZoom);

    int getMaxZoomLevel();

    void setMapCenter(@Nullable PeLatLng peLatLng);


    void setZoomLevel(float zoom);

    void setCompassEnabled(boolean isEnabled);


    boolean isCompassEnabled();

    boolean isZoomControlsEnabled();

    void setZoomControlsEnabled(boolean enable);


    void setScrollGesturesEnabled(boolean enable);

    boolean isScrollGesturesEnabled();

    boolean isTiltGesturesEnabled();

    void setTiltGesturesEnabled(boolean enable);

    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean enable);

    /**
     * Bounds here are floats, while setMinZoomLevel takes an int and getMaxZoomLevel returns an
     * int.
     */
    void setZoomLimits( float min, float max);

    void setIndoorEnabled(boolean enable);

    boolean isIndoorEnabled();

    void setMapType(int type);

    int getMapType();


    boolean isMapReady();


    /**
     * 清除地图上的所有覆盖物。
     */
    void clear();


    /**
     * <b>Description:</b>移动视图 <br>
     * @param points
     */
    void moveCamera(@NotNull List<PeLatLng> points, int left, int top, int right, int bottom, int padding);

    /**
     * 动画移动镜头，进行级别缩放
     *
     * @param points            要移动的多个位置
     * @param duration          动画时间
     * @param callback          回调
     * @param cancelableCallback 动画取消回调
     */

    void animateCamera(@NotNull List<PeLatLng> points,int left, int top, int right, int bottom, long duration,
                              @Nullable Function0<Unit> callback, @Nullable Function0<Unit> cancelableCallback);


    /**
     * 移动镜头
     *
     * @param pePoi 要移动的位置
     */

    void moveCameraToLatLng(@NotNull PeLatLng pePoi, float zoom);


    /**
     * 动画移动镜头，无级别缩放
     *
     * @param pePoi           要移动的位置
     * @param duration          动画时间
     * @param callback          回调
     * @param cancelableCallback 动画取消回调
     */

    void animateMoveCamera(@NotNull PeLatLng pePoi, float zoom, long duration,
                                  @Nullable Function0<Unit> callback, @Nullable Function0<Unit> cancelableCallback);

    /**
     * 获取中央点坐标
     *
     * @return PeLatLng 经纬度
     */

    @Nullable PeLatLng getCenter();

    /**
     * 获取当前相机属性
     *
     * @return PeCameraPosition 相机属性
     */
    @Nullable PeCameraPosition getCameraPosition();


    /**
     * Declared non-null, unlike addMarker and addPolyline, which may return null on failure.
     */
    @NotNull PeCircle addCircle(@NotNull PeCircleOptions options);


    /**
     * 添加 Marker 覆盖物。
     *
     * @param options 要添加的 marker 对象  以及 执行一些其他操作
     * @return 成功则返回 Marker 失败返回null
     */

    @Nullable PeMarker addMarker(@NotNull PeMarkerOptions options);


    /**
     * 添加 Polyline 覆盖物。
     *
     * @param options 要添加的 polyline 对象
     * @return 若添加失败，返回空对象
     */

    @Nullable PePolyline addPolyline( @NotNull PePolylineOptions options);

    void setTrafficEnabled(boolean enable);


    boolean isTrafficEnabled();


    /**
     * Default-argument helpers. Bit n of mask set means the parameter after the first n was
     * omitted and takes its default. Bit 1, the first parameter, is never tested, so it is always
     * passed through. A non-null superCall is always rejected.
     */
    final class DefaultImpls {
        /**
         * Omitted edges and padding become 0. Example: mask = 2 | 16 = 18 zeroes left and bottom and
         * keeps top, right and padding as passed.
         */
        public static void moveCamera(IBaseMap $this, List points, int left, int top, int right, int bottom, int padding, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            } else {
                if ((mask & 2) != 0) {
                    left = 0;
                }

                if ((mask & 4) != 0) {
                    top = 0;
                }

                if ((mask & 8) != 0) {
                    right = 0;
                }

                if ((mask & 16) != 0) {
                    bottom = 0;
                }

                if ((mask & 32) != 0) {
                    padding = 0;
                }

                $this.moveCamera(points, left, top, right, bottom, padding);
            }
        }


        /**
         * Omitted edges become 0, duration 300 and both callbacks null. Example: mask = 32 | 64 = 96
         * sets duration to 300 and drops the completion callback but keeps the cancel callback.
         */
        public static void animateCamera(IBaseMap $this, List points, int left, int top, int right, int bottom, long duration, Function0 callback, Function0 cancelableCallback, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateCamera");
            } else {
                if ((mask & 2) != 0) {
                    left = 0;
                }

                if ((mask & 4) != 0) {
                    top = 0;
                }

                if ((mask & 8) != 0) {
                    right = 0;
                }

                if ((mask & 16) != 0) {
                    bottom = 0;
                }

                if ((mask & 32) != 0) {
                    duration = 300L;
                }

                if ((mask & 64) != 0) {
                    callback = null;
                }

                if ((mask & 128) != 0) {
                    cancelableCallback = null;
                }

                $this.animateCamera(points, left, top, right, bottom, duration, callback, cancelableCallback);
            }
        }

        /**
         * Omitted zoom becomes 15.0, duration 300 and callbacks null. Example: mask = 2 forces zoom
         * 15.0 while the given duration and callbacks are kept.
         */
        public static void animateMoveCamera(IBaseMap $this, PeLatLng pePoi, float zoom, long duration, Function0 callback, Function0 cancelableCallback, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateMoveCamera");
            } else {
                if ((mask & 2) != 0) {
                    zoom = 15.0F;
                }

                if ((mask & 4) != 0) {
                    duration = 300L;
                }

                if ((mask & 8) != 0) {
                    callback = null;
                }

                if ((mask & 16) != 0) {
                    cancelableCallback = null;
                }

                $this.animateMoveCamera(pePoi, zoom, duration, callback, cancelableCallback);
            }
        }

    }

}
