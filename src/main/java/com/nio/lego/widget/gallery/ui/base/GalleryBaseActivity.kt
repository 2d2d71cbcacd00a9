/*
 * Base activity for gallery screens: it adds back-press handling that leaves landscape before
 * leaving the screen, styles the status and navigation bars, and reports design-token usage once
 * the window is attached.
 */
package com.nio.lego.widget.gallery.ui.base

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.base.BaseCoreActivity
import com.nio.lego.widget.core.token.Album
import com.nio.lego.widget.gallery.R

/**
 * 适用于 Gallery 组件的基类
 */
open class GalleryBaseActivity : BaseCoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * In landscape, back only requests portrait and the activity stays open; a second press in
     * portrait reaches the default handling.
     */
    override fun onBackPressed() {
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏转竖屏
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both bars take the inverse background color, with light status text and navigation icons so
     * they stay readable on it.
     */
    override fun getImmersionBar(): ImmersionBar {
        return super.getImmersionBar().navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .statusBarColorInt(
                ContextCompat.getColor(
                    this,
                    R.color.lg_widget_core_color_bg_inverse
                )
            ).navigationBarColorInt(
                ContextCompat.getColor(
                    this,
                    R.color.lg_widget_core_color_bg_inverse
                )
            )
    }

    /**
     * Reports component Album with the basic Album token and this activity's runtime class name,
     * so subclasses are reported under their own names.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(object : IDesignWidget {
            override fun getComponentName(): String = "Album"

            override fun getDesignToken(): String = Album.BASIC.token

            override fun getContainerName(): String = this@GalleryBaseActivity.javaClass.name

        })
    }
}
