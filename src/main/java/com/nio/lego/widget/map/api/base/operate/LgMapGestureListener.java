package com.nio.lego.widget.map.api.base.operate;

import org.jetbrains.annotations.NotNull;

/**
 * Each gesture callback returns a boolean. DefaultImpls returns false for all of them and does
 * nothing for onMapStable, so an implementer only overrides the events it handles.
 */
public interface LgMapGestureListener {
    /**
     * 用户触摸屏幕时回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onDown(float x, float y);

    /**
     * 用户长按屏幕时回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onLongPress(float x, float y);

    /**
     * 滚动时回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onScroll(float x, float y);

    /**
     * 轻击单次回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onSingleTap(float x, float y);

    /**
     * 双击回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onDoubleTap(float x, float y);

    /**
     * 用户滑动屏幕时回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onFling(float x, float y);

    /**
     * 当用户离开屏幕时回调
     *
     * @param x 敲击屏幕x坐标
     * @param y 敲击屏幕y坐标
     */
    boolean onUp(float x, float y);

    /**
     * 当地图停止变化时回调
     */
    void onMapStable();

    /**
     * 默认实现: 手势回调均返回false
     */
    final class DefaultImpls {
        /**
         * The listener argument is unused here and in every other default; the result depends only
         * on which method is called, never on x or y.
         */
        public static boolean onDoubleTap(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static boolean onDown(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static boolean onFling(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static boolean onLongPress(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static void onMapStable(@NotNull LgMapGestureListener listener) {
        }

        public static boolean onScroll(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static boolean onSingleTap(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }

        public static boolean onUp(@NotNull LgMapGestureListener listener, float x, float y) {
            return false;
        }
    }
}
