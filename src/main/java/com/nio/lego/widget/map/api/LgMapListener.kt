package com.nio.lego.widget.map.api

import com.nio.lego.widget.map.api.camera.LgCameraPosition
import com.nio.lego.widget.map.api.circle.LgCircle
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.IMarkerCallback
import com.nio.lego.widget.map.api.polygon.LgPolygon
import com.nio.lego.widget.map.api.polyline.LgPolyline

/**
 * 地图回调，可用来实现：
 * 1. [onCameraMoveStarted]
 * 2. [onCameraMove]
 * 3. [onCameraMoveCanceled]
 * 4. [onCameraIdle]
 * 5. [onCameraChangeFinish]
 * 6. [onMapClick]
 * 7. [onMarkerClick]
 * 8. [onPolylineClick]
 * 9. [onMapLoaded]
 *
 * 可以根据实际需要实现其中一些或全部。
 */

interface LgMapListener : IMarkerCallback {
    /**
     * 地图开始移动。
     * 在地图移动开始时被调用，如可以监听用户手势触发的地图移动开始等。
     */
    fun onCameraMoveStarted() {
    }

    /**
     * 地图移动被打断。
     * 在地图移动被打断时被调用，如在地图移动过程被手势打断等。
     */
    fun onCameraMoveCanceled() {
    }

    /**
     * 地图移动停止
     * 包含地图移动被取消和完成的情况。
     */
    fun onCameraIdle() {
    }

    /**
     * 折线被点击回调
     */
    fun onPolylineClick(polyLine: LgPolyline, position: LgLatLng) {}

    /**
     * 圆被点击回调
     */
    fun onCircleClick(circle: LgCircle) {}

    /**
     * 地图移动中
     * 在地图移动过程中被调用，如在某个程序中根据地图中心点移动持续更新列表的场景中：
     * 如果要求仅当地图完成移动之后才更新列表数据，可以使用 onCameraChangeFinish()；
     * 如果要求地图在移动过程中就显示更新列表，可以使用 onCameraMove()。
     * @param camera 正在移动中的镜头位置数据，参见 [LgCameraPosition]。
     */
    fun onCameraMove(camera: LgCameraPosition) {
    }

    /**
     * 点击事件回调
     */
    fun onMapClick() {
    }

    /**
     * 双击事件回调
     */
    fun onMapDoubleClick() {
    }

    /**
     * 地图稳定事件回调
     * 地图移动事件结束后再回调该接口
     */
    fun onMapStable() {
    }

    /**
     * 地图移动结束
     * 在地图移动结束时被调用，如在某个程序中, 根据地图中心点移动持续更新列表的场景中：
     * 如果要求仅当地图完成移动之后才更新列表数据，可以使用 onCameraChangeFinish()；
     * 如果要求地图在移动过程中就显示更新列表，可以使用 onCameraMove()。
     * @param camera 移动结束后的镜头位置数据，参见 {@link LgCameraPosition}。
     */
    fun onCameraChangeFinish(camera: LgCameraPosition) {
    }

    /**
     * 地图加载完毕
     */
    fun onMapLoaded() {
    }

    /**
     * 多边形点击回调
     */
    fun onPolygonClick(polygon: LgPolygon) {}

    /**
     * 长按事件回调
     */
    fun onMapLongPress(lgLatLng: LgLatLng) {}


    /**
     * 双击事件回调
     */
    fun onMapDoubleTap(lgLatLng: LgLatLng) {}
}
