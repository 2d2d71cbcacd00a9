package com.nio.pe.lib.map.api

import com.nio.pe.lib.map.api.base.IBaseMap
import com.nio.pe.lib.map.api.base.PeBaseMap
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.uisetting.UISettingScence

/**
 * @name: PeCommonMap
 * @package: com.nio.pe.lib.map.api
 * @description: map实现共通扩展基类
 */
open class PeCommonMap constructor(baseMap: IBaseMap) : PeBaseMap(baseMap) {

    /**
     * Goes through PeBaseMap.addMarker, so the options are applied again to the returned marker.
     * It returns null when the wrapped map adds no marker.
     */
    fun addCommonMarker(option: PeMarkerOptions) = addMarker(option)

    /**
     * 开启/关闭地图 倾斜手势
     * @param enabled true 倾斜手势可用
     */
    fun applyTiltGestures(enabled: Boolean) {
        setTiltGesturesEnabled(enabled)
    }

    /**
     * 切换地图展示类型
     * @param type 地图类型
     */
    fun applyMapType(type: Int) {
        setMapType(type)
    }
    /**
     * 是否打开实时交通信息
     * @param enabled true 实时交通信息可用 false 不可用
     */
    fun applyTraffic(enabled: Boolean) {
        setTrafficEnabled(enabled)
    }

    /**
     * 设置是否显示3D楼块效果
     * @param enabled true 显示3D楼块效果 false 不显示3D楼块效果
     */
    fun apply3dBuilding(enabled: Boolean) {
        setBuilding3dEffectEnable(enabled)
    }

    /**
     * 设置是否启用指南针组件
     * @param enabled true 显示指南针 false 不显示指南针
     */
    fun applyCompass(enabled: Boolean) {
        setCompassEnabled(enabled)
    }

    /**
     * 开启定位图标按钮
     * @param enabled true 定位图标按钮可用 false 不可用
     */
    fun applyMyLocationButton(enabled: Boolean) {
        setMyLocationButtonEnabled(enabled)
    }

    /**
     * 显示/隐藏定位图标
     * @param enabled true 显示定位图标 false隐藏定位图标
     */
    fun applyMyLocation(enabled: Boolean) {
        setMyLocationEnabled(enabled)
    }

    /**
     * 设置地图旋转开启/关闭
     * @param enabled true 地图旋转可用 false 不可用
     */
    fun applyRotateGestures(enabled: Boolean) {
        setRotateGesturesEnabled(enabled)
    }

    /**
     * 是否显示室内地图
     * @param enabled true 显示室内地图 false 不显示室内地图
     */
    fun applyBuilding(enabled: Boolean) {
        setIndoorEnabled(enabled)
    }

    /**
     * 设置自定样式
     * @param style 自定样式
     */
    fun applyMapStyle(style: Int) {
        setMapStyle(style)
    }


    /**
     * 开启/关闭显示地图缩放控件
     * @param enabled true 显示地图缩放控件 false 不显示地图缩放控件
     */
    fun applyZoomControls(enabled: Boolean) {
        setZoomControlsEnabled(enabled)
    }

    /**
     * 根据业务场景配置地图
     * @param scence
     */
    fun applyScene(scence: UISettingScence?) {
        // Only HOME_MAP changes anything. A null scene and every other scene leave the current
        // settings as they are.
        when (scence) {
            UISettingScence.HOME_MAP -> {
                // Each call below also updates the cached state in PeBaseMap, so the getters
                // afterwards report this scene's values.
                setMyLocationEnabled(true)
                setTiltGesturesEnabled(false)
                setRotateGesturesEnabled(false)
                setCompassEnabled(false)
                setMyLocationButtonEnabled(false)
                setZoomControlsEnabled(true)
                apply3dBuilding(false)
                applyBuilding(true)
                applyTraffic(true)
                applyRotateGestures(false)
                applyMapStyle(3)
            }
            else -> {}
        }
    }
}
