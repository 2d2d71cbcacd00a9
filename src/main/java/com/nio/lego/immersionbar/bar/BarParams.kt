/*
 * BarParams is a mutable holder for immersive system bar settings: bar colors and alphas,
 * dark-font flags, the hide mode, fullscreen, optional bar views, keyboard options and two
 * listeners. Each setting is a private field with a plain getter and setter that stores the value
 * as passed, with no validation and no effect on any window or view. Several similarly named
 * fields are independent of each other, such as keyboardEnable and keyboardEnabled, so writing one
 * never changes the other. clone produces a shallow copy, so the map, views and listeners are
 * shared between the original and the copy.
 */
package com.nio.lego.immersionbar.bar

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.nio.lego.immersionbar.interfaces.OnBarListener
import com.nio.lego.immersionbar.interfaces.OnKeyboardListener
import java.util.HashMap

/**
 * desc  : 沉浸式参数
 */
class BarParams : Cloneable {

    /**
     * Both listeners start null and are only stored and returned here; nothing in this class
     * invokes them.
     */
    private var keyboardListener: OnKeyboardListener? = null
    private var barListener: OnBarListener? = null

    /**
     * 状态栏颜色
     */
    @ColorInt
    private var statusBarColor = 0

    /**
     * 导航栏颜色
     */
    @ColorInt
    private var navigationBarColor = Color.BLACK

    /**
     * Shared color for both bars, separate from statusBarColor and navigationBarColor; it defaults
     * to opaque black, while statusBarColor defaults to 0, the fully transparent ARGB value.
     */
    @ColorInt
    private var barColor = Color.BLACK

    /**
     * 状态栏和导航栏透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var barAlpha = 0f

    /**
     * 状态栏颜色
     */
    @ColorInt
    private var statusBarColorFix = 0

    /**
     * 导航栏颜色
     */
    @ColorInt
    private var navigationBarColorFix = Color.BLACK

    /**
     * 状态栏透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var statusBarAlpha = 0f

    /**
     * 状态栏透明度fix
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var statusBarFixAlpha = 0f

    /**
     * 导航栏透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var navigationBarAlpha = 0f

    /**
     * 导航栏透明度fix
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var navigationBarFixAlpha = 0f

    /**
     * 透明标题栏透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var titleBarAlpha = 0f

    /**
     * 全屏状态栏和导航栏的透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var fullScreenAlpha = 0f

    /**
     * 是否可以修改状态栏字体颜色
     */
    private var statusBarDarkFont = false

    /**
     * Defaults to false; setFitsSystemWindows only records the flag and does not touch any view.
     */
    private var fitsSystemWindows = false

    /**
     * 自动修改状态栏字体颜色
     */
    private var autoStatusBarDarkFont: Boolean = false
    /**
     * Navigation bar counterpart of statusBarDarkFont, written by setDarkNavigationBar and read by
     * isDarkNavigationBar.
     */
    private var navigationBarDarkFont: Boolean = false

    /**
     * 自动修改导航栏图片颜色
     */
    private var autoNavigationBarDarkFont: Boolean = false

    /**
     * 隐藏
     */
    private var barHide = BarHide.FLAG_SHOW_BAR

    /**
     * 全屏显示
     */
    private var fullScreen = false

    /**
     * Keys are View instances, so the map keeps strong references to those views for as long as
     * this object or any clone holds it; the meaning of the inner map is set by callers.
     */
    private var colorViewMap: HashMap<View, HashMap<Int, Int>> = HashMap()

    /**
     * Separate from navigationBarFixAlpha; each has its own setter, so writing one leaves the
     * other at its old value.
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var navigationBarAlphaFix: Float = 0f

    /**
     * 是否显示导航栏
     */
    private var navigationBarEnabled = false

    /**
     * Null by default; this class only holds the reference and never attaches, measures or styles
     * the view.
     */
    private var statusBarView: View? = null

    private var navigationBarView: View? = null

    /**
     * keyboardEnabled defaults to false while keyboardEnable defaults to true; they are separate
     * fields with separately named accessors, so callers must use the matching pair.
     */
    private var keyboardEnabled: Boolean = false

    /**
     * 键盘输入是否可用
     */
    private var keyboardInputEnabled: Boolean = true


    private var keyboardEnable: Boolean = true


    /**
     * 软件盘颜色
     */
    @ColorInt
    private var keyboardColor: Int = Color.BLACK

    @ColorInt
    private var keyboardBarColor: Int = Color.BLACK

    /**
     * keyboardAdjustEnabled and keyboardAdjustEnable both default to true but are independent:
     * setKeyboardAdjustEnabled writes the first and setKeyboardAdjust the second.
     */
    private var keyboardAdjustEnabled: Boolean = true


    /**
     * 键盘模式
     */
    private var keyboardMode: Int = 18

    private var keyboardAdjustEnable: Boolean = true

    /**
     * Writes keyboardEnable only; keyboardEnabled changes only through setKeyboardEnabled.
     */
    fun setKeyboardEnable(keyboardEnable: Boolean) {
        this.keyboardEnable = keyboardEnable
    }

    fun isKeyboardEnable() = keyboardEnable

    fun setKeyboardColor(@ColorInt keyboardColor: Int) {
        this.keyboardColor = keyboardColor
    }

    fun getKeyboardColor() = keyboardColor

    fun setKeyboardBarColor(keyboardBarColor: Int) {
        this.keyboardBarColor = keyboardBarColor
    }

    fun getKeyboardBarColor(): Int {
        return keyboardBarColor
    }

    /**
     * barHide starts at BarHide.FLAG_SHOW_BAR, and any BarHide value is stored unchanged.
     */
    fun setBarHide(barHide: BarHide) {
        this.barHide = barHide
    }

    fun getBarHide() = barHide

    fun setStatusBarColor(statusBarColor: Int) {
        this.statusBarColor = statusBarColor
    }

    fun getStatusBarColor() = statusBarColor

    fun setNavigationBarColor(navigationBarColor: Int) {
        this.navigationBarColor = navigationBarColor
    }

    fun getNavigationBarColor() = navigationBarColor

    fun setBarColor(barColor: Int) {
        this.barColor = barColor
    }

    fun getBarColor() = this.barColor

    fun setBarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.barAlpha = alpha
    }

    fun getBarAlpha() = this.barAlpha


    /**
     * Writes statusBarColorFix, not statusBarColor; the two colors are read through separate
     * getters.
     */
    fun setStatusBarColorFix(statusBarColor: Int) {
        this.statusBarColorFix = statusBarColor
    }

    fun getStatusBarColorFix() = statusBarColorFix

    fun setNavigationBarColorFix(navigationBarColor: Int) {
        this.navigationBarColorFix = navigationBarColor
    }

    fun getNavigationBarColorFix() = navigationBarColorFix

    fun setStatusBarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.statusBarAlpha = alpha
    }

    fun getStatusBarAlpha() = statusBarAlpha

    fun setStatusBarFixAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.statusBarFixAlpha = alpha
    }

    fun getStatusBarFixAlpha() = statusBarFixAlpha

    fun setNavigationBarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.navigationBarAlpha = alpha
    }

    fun getNavigationBarAlpha() = navigationBarAlpha

    fun setNavigationBarFixAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.navigationBarFixAlpha = alpha
    }

    fun getNavigationBarFixAlpha() = navigationBarFixAlpha

    fun setTitleBarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.titleBarAlpha = alpha
    }

    fun getTitleBarAlpha() = titleBarAlpha

    fun setFullScreenAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.fullScreenAlpha = alpha
    }

    fun getFullScreenAlpha() = fullScreenAlpha

    fun setDarkFont(statusBarDarkFont: Boolean) {
        this.statusBarDarkFont = statusBarDarkFont
    }

    fun isDarkFont() = statusBarDarkFont

    fun setDarkNavigationBar(navigationBarDarkFont: Boolean) {
        this.navigationBarDarkFont = navigationBarDarkFont
    }

    fun isDarkNavigationBar() = navigationBarDarkFont

    fun setFitsSystemWindows(fitsSystemWindows: Boolean) {
        this.fitsSystemWindows = fitsSystemWindows
    }

    fun isFitsSystemWindows() = fitsSystemWindows


    fun setAutoStatusBarDarkFont(autoStatusBarDarkFont: Boolean) {
        this.autoStatusBarDarkFont = autoStatusBarDarkFont
    }

    fun isAutoStatusBarDarkFont() = autoStatusBarDarkFont

    fun setAutoNavigationBarDarkFont(autoNavigationBarDarkFont: Boolean) {
        this.autoNavigationBarDarkFont = autoNavigationBarDarkFont
    }

    fun isAutoNavigationBarDarkFont() = autoNavigationBarDarkFont

    /**
     * Stores the caller's map by reference, so later edits to that map show through
     * getColorViewMap. The getter also hands out the live map rather than a copy.
     */
    fun setColorViewMap(colorViewMap: HashMap<View, HashMap<Int, Int>>) {
        this.colorViewMap = colorViewMap
    }

    fun getColorViewMap() = colorViewMap


    fun setNavigationBarAlphaFix(@FloatRange(from = 0.0, to = 1.0) navigationBarAlphaFix: Float) {
        this.navigationBarAlphaFix = navigationBarAlphaFix
    }

    fun getNavigationBarAlphaFix() = navigationBarAlphaFix


    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun isFullScreen() = fullScreen

    /**
     * Null is accepted and clears any stored view; the same applies to setNavigationBarView.
     */
    fun setStatusBarView(statusBarView: View?) {
        this.statusBarView = statusBarView
    }

    fun getStatusBarView() = statusBarView

    fun setNavigationBarView(navigationBarView: View?) {
        this.navigationBarView = navigationBarView
    }

    fun getNavigationBarView() = navigationBarView

    fun setNavigationBarEnabled(navigationBarEnabled: Boolean) {
        this.navigationBarEnabled = navigationBarEnabled
    }

    fun isNavigationBarEnabled() = navigationBarEnabled

    fun setKeyboardEnabled(keyboardEnabled: Boolean) {
        this.keyboardEnabled = keyboardEnabled
    }

    fun isKeyboardEnabled() = keyboardEnabled

    fun setKeyboardInputEnabled(keyboardInputEnabled: Boolean) {
        this.keyboardInputEnabled = keyboardInputEnabled
    }

    fun isKeyboardInputEnabled() = keyboardInputEnabled

    fun setKeyboardAdjustEnabled(keyboardAdjustEnabled: Boolean) {
        this.keyboardAdjustEnabled = keyboardAdjustEnabled
    }

    fun isKeyboardAdjustEnabled() = keyboardAdjustEnabled

    /**
     * Any Int is stored as given; no check against a set of allowed mode values is made here.
     */
    fun setKeyboardMode(keyboardMode: Int) {
        this.keyboardMode = keyboardMode
    }

    fun getKeyboardMode() = keyboardMode


    /**
     * Only one listener of each kind is held, so a new one replaces the old one and null removes
     * it.
     */
    fun setOnBarListener(listener: OnBarListener?) {
        this.barListener = listener
    }

    fun getBarListener() = barListener

    fun setOnKeyboardListener(listener: OnKeyboardListener?) {
        this.keyboardListener = listener
    }

    fun getKeyboardListener() = keyboardListener


    /**
     * Object.clone copies each field value, so the copy shares colorViewMap, its inner maps, both
     * views and both listeners with the original. Editing map entries through one object is seen
     * through the other, while reassigning a field through a setter affects only that object.
     */
    override fun clone(): BarParams {
        // Fallback result: if super.clone throws CloneNotSupportedException, the exception is
        // dropped and this fresh instance with default values is returned instead of a copy.
        var obj = BarParams()
        try {
            obj = super.clone() as BarParams
        } catch (e: CloneNotSupportedException) {
        }
        return obj
    }

    /**
     * Writes keyboardAdjustEnable, which isKeyboardAdjust reads back; keyboardAdjustEnabled is
     * left untouched.
     */
    fun setKeyboardAdjust(keyboardAdjust: Boolean) {
        this.keyboardAdjustEnable = keyboardAdjust
    }

    fun isKeyboardAdjust() = keyboardAdjustEnable!!

}
