/*
 * Keeps one app-wide font scale in secure preferences and writes it into a Context's resource
 * configuration. saveScale stores the value. applyToActivity and applyToContext read it back when
 * no scale is passed and push it through updateConfiguration, and getFontScale then reports the
 * result.
 */
package com.nio.lego.widget.core.font

import android.app.Activity
import android.content.Context
import com.nio.lego.lib.core.storage.BaseSsp
import com.nio.lego.lib.core.storage.SecureSp

object FontScaleHelper {
    private const val SP_FILE_NAME = "font_scale_config"
    /**
     * Created on first access, so no storage is opened until a scale is saved or read.
     */
    private val ssp: BaseSsp by lazy { SecureSp.getSsp("ANDROID_SSP", SP_FILE_NAME) }
    private const val KEY_FONT_SCALE = "fontScale"

    /**
     * 保存字体缩放比例
     */
    fun saveScale(scale: Float) {
        ssp.putRawObject(KEY_FONT_SCALE, scale)
    }

    /**
     * A fontScale of 0 means unspecified, so 0 itself can never be applied. For example, a saved
     * 1.2 gives 1.2, nothing saved gives 1.0, and passing 0.9 applies 0.9 without reading storage.
     */
    fun applyToActivity(activity: Activity, fontScale: Float = 0.0f) {
        val resources = activity.resources
        val configuration = resources.configuration
        var cacheFontScale = fontScale
        //如果是未指定字体缩放比例
        if (cacheFontScale == 0f) {
            // Asking for the boxed Float class lets a missing entry come back as null instead of a
            // primitive default.
            val cacheScale = ssp.getRawObjectByClass(KEY_FONT_SCALE, Float::class.javaObjectType)
            cacheFontScale = cacheScale ?: 1.0f
        }
        configuration.fontScale = cacheFontScale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }


    /**
     * Does the same lookup and update as applyToActivity, for any Context's resources.
     */
    fun applyToContext(context: Context, fontScale: Float = 0.0f) {
        val resources = context.resources
        val configuration = resources.configuration
        var cacheFontScale = fontScale
        //如果是未指定字体缩放比例
        if (cacheFontScale == 0f) {
            val cacheScale = ssp.getRawObjectByClass(KEY_FONT_SCALE, Float::class.javaObjectType)
            cacheFontScale = cacheScale ?: 1.0f
        }
        configuration.fontScale = cacheFontScale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Returns whatever the configuration currently holds, which is the saved scale only after an
     * apply method has updated these resources.
     */
    fun getFontScale(context: Context): Float {
        return context.resources.configuration.fontScale
    }
}
