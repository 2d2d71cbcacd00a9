package com.nio.android.lego.gray.helper

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.nio.android.lego.gray.enums.GrayLevel
import com.nio.android.lego.gray.enums.GrayType
import com.nio.android.lego.gray.model.GrayMeta
import com.nio.android.lego.gray.warehouse.GrayWarehouse.INSTANCE as GrayWarehouse

class GrayHelper {

    companion object {
        private const val logTag = "LgGray"

        // 设置灰度的画笔
        private var grayPaint: Paint? = null

        @JvmStatic
        fun addLifecycleObserver(inst: LifecycleOwner, meta: GrayMeta) {
            // 初始化画笔
            if (grayPaint == null) {
                grayPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val filter = ColorMatrixColorFilter(cm)
                grayPaint!!.colorFilter = filter
            }

            inst.lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    updateGray(meta, owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (meta.name.isNotBlank()) {
                        if (GrayWarehouse.grayMetas.containsKey(meta.name)) {
                            GrayWarehouse.grayMetas.remove(meta.name)
                        }
                    }
                }
            })
        }

        private fun shouldGray(meta: GrayMeta, pageName: String): Boolean {
            // 等级不满足，或全局灰度等级为 ZERO
            val outOfLevel = !((meta.level.value <= GrayWarehouse.level)
                    && (GrayWarehouse.level != GrayLevel.ZERO.value))
            return if (meta.type == GrayType.NATIVE) {
                matchesPage(GrayWarehouse.pendingNames, pageName)
                        || (!matchesPage(GrayWarehouse.nativeNames, pageName) && outOfLevel)
            } else {
                matchesPage(GrayWarehouse.blockedNames, pageName)
                        || !matchesPage(GrayWarehouse.webNames, pageName) && outOfLevel
            }
        }

        private fun matchesPage(list: List<String>, pageName: String): Boolean {
            list.forEach {
                if (it.isNotEmpty()) {
                    if (it == pageName){
                        return true
                    }
                    if (it.endsWith('*')) {
                        // 去掉*号，比较前面部分内容
                        val removeStar = it.substring(0, it.length - 1)
                        if (pageName.startsWith(removeStar)) {
                            return true
                        }
                    }
                }
            }
            return false
        }


        /**
         * 更新灰度
         */
        private fun updateGray(meta: GrayMeta, owner: LifecycleOwner) {
            val pageName = meta.name.split("\$\$")[0]
            if (GrayWarehouse.grayMetas.containsKey(meta.name)) {
                // 需要恢复
                if (shouldGray(meta, pageName)){
                    recoverGray(meta, owner)
                }
            } else {
                if (!shouldGray(meta, pageName)) {
                    setGray(meta, owner)
                }
            }
        }

        private fun findRootView(meta: LifecycleOwner): View? {
            return when (meta) {
                is Activity -> {
                    (meta as Activity).window.decorView
                }
                is Fragment -> {
                    (meta as Fragment).view
                }
                else -> {
                    Log.d(logTag, " >>> instance type is not support")
                    null
                }
            }
        }


        /**
         * 恢复灰度
         * @param rootOwner
         */
        private fun recoverGray(meta: GrayMeta, rootOwner: LifecycleOwner) {
            val rootView = findRootView(rootOwner) ?: return
            // 取消图层
            rootView.setLayerType(View.LAYER_TYPE_NONE, null)
            if (GrayWarehouse.grayMetas.containsKey(meta.name)) {
                GrayWarehouse.grayMetas.remove(meta.name)
            }
            Log.d(logTag, ">>> pageName ${meta.name} has been recover; level is ${meta.level.value}; type is ${meta.type}")
        }

        /**
         * 设置为灰度
         * @param rootOwner
         */
        private fun setGray(meta: GrayMeta, rootOwner: LifecycleOwner) {
            val rootView = findRootView(rootOwner) ?: return
            // 切换成硬件图层并使用灰度画笔
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
            // 添加进去
            GrayWarehouse.grayMetas[meta.name] = meta
            Log.d(logTag, ">>> pageName ${meta.name} has been set Gray; level is ${meta.level.value}; type is ${meta.type}")
        }
    }
}
