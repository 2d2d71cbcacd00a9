package com.nio.lego.widget.map.api.base;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.nio.lego.widget.map.api.LgMapListener;
import com.nio.lego.widget.map.api.aoi.LgAoiLayer;
import com.nio.lego.widget.map.api.aoi.LgAoiOptions;
import com.nio.lego.widget.map.api.base.operate.LgMapGestureListener;
import com.nio.lego.widget.map.api.camera.LgCameraPosition;
import com.nio.lego.widget.map.api.circle.LgCircle;
import com.nio.lego.widget.map.api.circle.LgCircleOptions;
import com.nio.lego.widget.map.api.location.ILocation;
import com.nio.lego.widget.map.api.location.LgLatLng;
import com.nio.lego.widget.map.api.location.LgLocationStyle;
import com.nio.lego.widget.map.api.marker.LgMarker;
import com.nio.lego.widget.map.api.marker.LgMarkerOptions;
import com.nio.lego.widget.map.api.polygon.LgPolygon;
import com.nio.lego.widget.map.api.polygon.LgPolygonOptions;
import com.nio.lego.widget.map.api.polyline.LgPolyline;
import com.nio.lego.widget.map.api.polyline.LgPolylineOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对[各个地图SDK]地图进行抽象,定义统一的接口,用于实现对地图的 效果样式定制,以及轨迹、引导动画等相关功能
 * <p>
 * Abstract each map SDK map, define a unified interface.
 * <p>
 * This interface will be used for customize the style of the map, trajectory, and guide-animation-related functions.
 */
public interface IBaseMap {
    /**
     * 释放地图资源
     * <p>
     * Release map resources.
     */
    void release();

    /**
     * 重新构造地图
     * <p>
     * Reassemble the map
     */
    void refresh();

    /**
     * 移动到指定位置
     * <p>
     * Move the map camera to target location.
     *
     * @param location 目标位置.(Target location.)
     * @param zoom     缩放级别,默认15.(Zoom level, 15 by default.)
     */
    void moveCamera(@NotNull LgLatLng location, float zoom);

    /**
     * 地图上绘制 点(标记Marker)
     * <p>
     * Draws a marker on the map.
     *
     * @param options 首次添加点时,定制属性集合对象.(The collection object of the customized attribute when adding a point for the first time.)
     * @return 添加成功的Marker对象 or null(Marker which adds success or null.)
     * @see LgMarker
     */
    @Nullable
    LgMarker addMarker(@NotNull LgMarkerOptions options);

    /**
     * 地图上绘制 线
     * <p>
     * Draw a polyline over the map, which connects geographic coordinates.
     *
     * @return 添加成功的Polyline对象 or null(Polyline which adds success or null.)
     * @see LgPolyline
     */
    @Nullable
    LgPolyline addPolyline(@NotNull LgPolylineOptions options);

    /**
     * 地图绘制 多边形
     * <p>
     * Draw a polygon over the map.
     *
     * @return 多边形对象(Polygon) or null
     */
    @Nullable
    LgPolygon addPolygon(@NotNull LgPolygonOptions options);

    /**
     * 地图绘制 圆点
     * <p>
     * Draw a circle over the map. The circle is defined by a center and radius.
     *
     * @return 圆点对象(Circle)
     */
    @NotNull
    LgCircle addCircle(@NotNull LgCircleOptions options);

    /**
     * 添加图层
     *
     * @param options 首次添加图层时,定制属性集合对象.(The customized attribute collection object when adding an image layer for the first time.)
     * @return 添加成功的图层[LgAoiLayer]对象 or null (The object [LgAoiLayer] which adds success or null.)
     */
    @Nullable
    LgAoiLayer addAoi(@NotNull String key, @Nullable LgAoiOptions options, @NotNull Function2<? super Boolean, ? super LgAoiLayer, Unit> callback);

    /**
     * 清除地图中的覆盖物
     * <p>
     * 标识点、折线
     * <p>
     * Clear the overlays in the map, such as marketers and polyline.
     */
    void clear();

    /**
     * 将所传入的经纬度集合对象调整到合适的可见区域.(适用于多个marker覆盖时的完整展示)
     * <p>
     * Adjust the incoming collection of latitude and longitude objects to the appropriate visible area. (Suitable for the full display when multiple markers overlap.)
     */
    @NotNull
    LgCameraPosition calculateCameraPosition(@NotNull List<LgLatLng> location, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    /**
     * 对Context上的地图做截屏处理（截到的内容是当前渲染的地图内容）.
     *
     * @param process 接收截屏Bitmap的回调
     * @param format  保存地图的Config信息,默认ARGB_8888
     */
    void snapshot(@NotNull Function1<? super Bitmap, Unit> process, @NotNull Bitmap.Config format);

    // 当前地图是否已经加载完成。(Whether the current map has been loaded)
    boolean isMapReady();

    // 拖拽地图
    void scrollBy(float x, float y);

    // 将视野移动到指定相机位置
    void moveCamera(@NotNull LgCameraPosition camera);

    // 移动视野以包含所有经纬度点
    void moveCamera(@NotNull List<LgLatLng> latLngs, int padding, int paddingTop, int paddingRight, int paddingBottom, int mapPadding);

    // 动画移动视野到指定相机位置
    void animateCamera(@NotNull LgCameraPosition camera, long duration, @Nullable Function0<Unit> finish, @Nullable Function0<Unit> cancel);

    // 动画移动视野以包含所有经纬度点
    void animateCamera(@NotNull List<LgLatLng> latLngs, int padding, int paddingTop, int paddingRight, int paddingBottom, int mapPadding, long duration, @Nullable Function0<Unit> finish, @Nullable Function0<Unit> cancel);

    // 动画移动视野到指定经纬度
    void animateMoveCamera(@NotNull LgLatLng location, float zoom, long duration, @Nullable Function0<Unit> finish, @Nullable Function0<Unit> cancel);

    boolean isTrafficEnabled();

    void setTrafficEnabled(boolean enabled);

    // 设置经纬度与视图偏移值
    void setCenterOffset(float offsetX, float offsetY);

    /**
     * 设置地图缩放值
     *
     * @param level new zoom level to set;设置的等级
     */
    void setZoom(float level);

    // 拿到当前的缩放级别
    float getZoom();

    // 放大视图
    void zoomIn();

    // 缩小视图
    void zoomOut();

    // 设置指南针是否可用
    void setCompassEnabled(boolean flag);

    // 指南针是否可用
    boolean isCompassEnabled();

    // 获取当前视图的中心(经纬度坐标点)
    @Nullable
    LgLatLng getCenter();

    // 设置Logo的位置及边距
    void setLogoPosition(int pos, @NotNull int[] margins);

    // 设置地图的显示模式
    void setMapType(int mapType);

    // 各参数默认为true
    void enableGesture(boolean scroll, boolean zoom, boolean rotate, boolean tilt);

    /**
     * 获取手势的监听事件
     */
    @Nullable
    LgMapGestureListener getGestureListener();

    /**
     * 设置手势的监听事件
     */
    void setGestureListener(@Nullable LgMapGestureListener listener);

    /**
     * Change the visibility of the user's location.
     *
     * @param visible True to enable the my-location layer which shows a dot indicating the user's current location; False to disable the layer.
     */
    void setMyLocationEnabled(boolean visible);

    void setLocation(@Nullable LgLatLng location);

    /**
     * Sets a source of location updates for the my-location layer.
     *
     * @param source The location source to be used for the my-location layer.
     */
    void setLocationSource(@Nullable ILocation source);

    @Nullable
    ILocation getLocationSource();

    /**
     * 设置我的定位蓝点样式
     *
     * @param style 定位蓝点样式
     */
    void setLocationStyle(@Nullable LgLocationStyle style);

    @Nullable
    LgLocationStyle getLocationStyle();

    /**
     * 通过经纬度获取在屏幕上的坐标位置
     *
     * @param location 所对应的经纬度
     * @return 坐标位置
     */
    @Nullable
    Point toScreenLocation2(@NotNull LgLatLng location);

    /**
     * 通过在屏幕上的坐标位置获取经纬度.
     *
     * @param point 所对应的屏幕坐标位置
     * @return 经纬度
     */
    @Nullable
    LgLatLng fromScreenLocation(@NotNull Point point);

    /**
     * 设置信息窗口
     */
    void setInfoWindowAdapter(@NotNull Function1<? super LgMarker, ? extends View> infoWindow,
                                          @NotNull Function1<? super LgMarker, ? extends View> infoContent);

    void setMapListener(@Nullable LgMapListener mapListener);

    /**
     * 获取地图监听
     */
    @Nullable
    LgMapListener getMapListener();

    /**
     * 当activity执行onPause时调用
     */
    void onPause();

    /**
     * 当activity执行onDestroy时调用
     */
    void onDestroy();

    // 获取当前使用地图类型
    int getMapType();

    /**
     * 回收地图
     */
    void recycle();

    /**
     * Kotlin 默认参数的实现
     */
    final class DefaultImpls {
        /**
         * Bit n of mask is set when the caller left out the nth declared parameter, counting
         * camera as bit 0. A left-out duration becomes 300 ms and left-out callbacks become null.
         * Example: mask 0x6 gives duration 300 and no finish callback, but keeps the given cancel.
         */
        public static void animateCamera$default(IBaseMap map, LgCameraPosition camera, long duration, Function0 finish,
                Function0 cancel, int mask, Object handler) {
            // A non-null handler marks a super call, which these default-argument helpers reject
            // up front instead of applying defaults.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateCamera");
            }
            // Bit 0 (camera) is never checked because camera has no default and is always passed
            // through as given.
            map.animateCamera(camera, (mask & 2) != 0 ? 300L : duration, (mask & 4) != 0 ? null : finish,
                    (mask & 8) != 0 ? null : cancel);
        }

        /**
         * Bits follow declaration order. latLngs is bit 0 and never defaulted. padding (0x2)
         * through mapPadding (0x20) default to 0, duration (0x40) to 300 ms, and finish (0x80) and
         * cancel (0x100) to null. Example: mask 0x1FE keeps only the caller's latLngs, so the
         * points are framed with zero padding over 300 ms.
         */
        public static void animateCamera$default(IBaseMap map, List latLngs, int padding, int paddingTop,
                int paddingRight, int paddingBottom, int mapPadding, long duration, Function0 finish,
                Function0 cancel, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateCamera");
            }
            // Each argument keeps the caller's value unless its own bit is set, so a default never
            // overrides a value that was passed.
            map.animateCamera(latLngs, (mask & 2) != 0 ? 0 : padding, (mask & 4) != 0 ? 0 : paddingTop,
                    (mask & 8) != 0 ? 0 : paddingRight, (mask & 0x10) != 0 ? 0 : paddingBottom,
                    (mask & 0x20) != 0 ? 0 : mapPadding, (mask & 0x40) != 0 ? 300L : duration,
                    (mask & 0x80) != 0 ? null : finish, (mask & 0x100) != 0 ? null : cancel);
        }

        /**
         * zoom (0x2) defaults to 15, the same default as moveCamera, and duration (0x4) to 300 ms.
         * location is always taken as given.
         */
        public static void animateMoveCamera$default(IBaseMap map, LgLatLng location, float zoom, long duration,
                Function0 finish, Function0 cancel, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateMoveCamera");
            }
            map.animateMoveCamera(location, (mask & 2) != 0 ? 15.0F : zoom, (mask & 4) != 0 ? 300L : duration,
                    (mask & 8) != 0 ? null : finish, (mask & 0x10) != 0 ? null : cancel);
        }

        /**
         * Unlike the other helpers, bit 0 is used here because scroll has a default too. Every
         * flag defaults to true, so mask 0xF enables all four gestures.
         */
        public static void enableGesture$default(IBaseMap map, boolean scroll, boolean zoom, boolean rotate,
                boolean tilt, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enableGesture");
            }
            map.enableGesture((mask & 1) != 0 ? true : scroll, (mask & 2) != 0 ? true : zoom,
                    (mask & 4) != 0 ? true : rotate, (mask & 8) != 0 ? true : tilt);
        }

        /**
         * Only zoom (0x2) has a default, 15, as the moveCamera documentation states.
         */
        public static void moveCamera$default(IBaseMap map, LgLatLng location, float zoom, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            }
            map.moveCamera(location, (mask & 2) != 0 ? 15.0F : zoom);
        }

        /**
         * Same padding layout as the animated list variant, without duration and callbacks.
         * Left-out paddings become 0, e.g. mask 0x3E frames the points with no padding at all.
         */
        public static void moveCamera$default(IBaseMap map, List latLngs, int padding, int paddingTop,
                int paddingRight, int paddingBottom, int mapPadding, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            }
            map.moveCamera(latLngs, (mask & 2) != 0 ? 0 : padding, (mask & 4) != 0 ? 0 : paddingTop,
                    (mask & 8) != 0 ? 0 : paddingRight, (mask & 0x10) != 0 ? 0 : paddingBottom,
                    (mask & 0x20) != 0 ? 0 : mapPadding);
        }

        /**
         * A left-out format (0x2) becomes ARGB_8888. process has no default and is always passed
         * through.
         */
        public static void snapshot$default(IBaseMap map, Function1 process, Bitmap.Config format, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapshot");
            }
            map.snapshot(process, (mask & 2) != 0 ? Bitmap.Config.ARGB_8888 : format);
        }
    }
}
