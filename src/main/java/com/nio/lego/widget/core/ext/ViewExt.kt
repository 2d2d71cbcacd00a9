package com.nio.lego.widget.core.ext

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.core.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * @description View扩展方法
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * 避免了设置状态相同的情况
 */
fun CheckBox.setCheckedIfChanged(checked: Boolean?) {
    // Null counts as unchecked.
    val value = checked ?: false
    if (value != isChecked) {
        this.isChecked = value
    }
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

/**
 * 避免了设置状态相同的情况
 */
fun TextView.setTextIfChanged(newText: CharSequence?) {
    val text = newText ?: ""
    // Only the string content is compared, so a change of spans alone does not update the text.
    // Null becomes empty.
    if (text.toString() != this.text.toString()) {
        this.text = text
    }
}

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged(s.toString())
        }
    })
}

fun View.setOnThrottledClickListener(intervalMs: Long = 300L, block: (View) -> Unit) {
    // Each call owns its own timestamp, so reinstalling the listener resets throttling.
    var lastTimeMs = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        // The first click always passes because lastTimeMs starts at 0. Clicks inside the interval
        // are dropped, not queued. Only accepted clicks restart the window.
        if (now - lastTimeMs >= intervalMs) {
            lastTimeMs = now
            block(view)
        }
    }
}

fun dp2px(dpValue: Float): Int {
    return UiUtils.dp2px(AppContext.getApp(), dpValue)
}

fun View.showToast(msg: String) {
    LgToastUtils.showTextInContext(this.context, msg)
}

fun View.showSoftInput() {
    val imm = this.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    imm?.showSoftInput(this, 0)
}

fun View.hideSoftInput() {
    val imm = this.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * 设置字体为蓝天字体
 * @param style 需要指定Typeface里的字体样式, 如果不指定,默认为Typeface.NORMAL
 * public static final int BOLD_ITALIC = 3, BOLD = 1, NORMAL = 0, ITALIC = 2, UNSPECIFIED = -1
 */
fun Paint.setBlueSkyFont(context: Context, style: Int = 0) {
    val mFont = try {
        ResourcesCompat.getFont(context, R.font.blue_sky_family)
    } catch (e: Resources.NotFoundException) {
        LgLog.getLogger(null).info("lgb_blue_sky_family is not found : ${e.message}")
        // If the font is missing, the typeface is left unchanged.
        return
    }
    // Style 0 keeps the loaded family as is. Other styles derive a variant. A null result falls
    // back to Typeface.DEFAULT.
    typeface = if (style == 0) {
        mFont
    } else {
        Typeface.create(mFont, style)
    } ?: Typeface.DEFAULT
}

fun isNightMode(context: Context): Boolean {
    // Missing resources or configuration count as light mode.
    val currentNightMode = context.resources?.configuration?.uiMode ?: return false

    return currentNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 通过 is_dark_resource 判断 UI 是否为夜间模式
 */
fun Context.isDarkTheme(): Boolean = isDarkTheme(this)

fun isDarkTheme(context: Context?): Boolean {
    if (context == null) return false
    return try {
        // true: dark, false: light
        context.resources.run {
            val typeValue = TypedValue()
            getValue(R.dimen.lg_widget_core_is_dark_resource, typeValue, true)
            // A value of 2 means dark. Any other value, or a failed lookup, means light.
            typeValue.float == 2f
        }
    } catch (t: Throwable) {
        false
    }
}

fun View.getLifecycleScopeOrMain(): CoroutineScope {
    // The view tree owner is tried first, then the hosting FragmentActivity. MainScope is a
    // fallback that no lifecycle cancels.
    return ViewTreeLifecycleOwner.get(this)?.lifecycleScope
        ?: (context.findActivity() as? FragmentActivity)?.lifecycleScope
        ?: MainScope()
}

fun LottieAnimationView.toggleAnimation() {
    if (this.isAnimating) {
        this.pauseAnimation()
    } else {
        this.playAnimation()
    }
}

/**
 * 扩大 ViewPager 的可滑动距离,减少误触碰.
 */
fun ViewPager2.doubleTouchSlop() {
    try {
        // Give the inner RecyclerView a larger-than-default touch slop
        val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }
        val recyclerView = mRecyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            .apply { isAccessible = true }
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 2)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/**
 * 布局加载完成后动态设置改变 View 热区.
 */
fun View.expandHotArea(incTop: Int, incBottom: Int, incLeft: Int, incRight: Int) {
    (parent as View).post {
        val bounds = Rect()
        // Side effect: the view is enabled.
        isEnabled = true
        getHitRect(bounds)
        bounds.top -= incTop
        bounds.bottom += incBottom
        bounds.left -= incLeft
        bounds.right += incRight
        val touchDelegate = TouchDelegate(bounds, this)
        val parent = parent
        if (parent is View) {
            // A parent holds one TouchDelegate, so a later call for a sibling replaces this one.
            parent.touchDelegate = touchDelegate
        }
    }
}

/**
 * 设置动画根据深浅色切换
 */
fun LottieAnimationView.setAnimationByTheme(lightRawRes: Int, darkRawRes: Int) {
    val rawRes = if (isDarkTheme(this.context)) {
        darkRawRes
    } else {
        lightRawRes
    }
    this.setAnimation(rawRes)
    this.playAnimation()
}

/**
 * 设置动画根据深浅色切换
 */
fun LottieAnimationView.setAnimationAssetByTheme(lightAsset: String, darkAsset: String) {
    val assetName = if (isDarkTheme(this.context)) {
        darkAsset
    } else {
        lightAsset
    }
    this.setAnimation(assetName)
    this.playAnimation()
}


/**
 * 优化EditText的输入性能
 */
fun AppCompatEditText.setPrecomputedText(text: String) {
    this.setText(
        PrecomputedTextCompat.create(text, TextViewCompat.getTextMetricsParams(this))
    )
}

fun AppCompatTextView.setPrecomputedTextFuture(text: String) {
    setTextFuture(
        PrecomputedTextCompat.getTextFuture(
            text,
            TextViewCompat.getTextMetricsParams(this),
            null
        )
    )
}

/**
 *
 * 设置数字转化为本地化文本
 */
fun TextView.setSimpleNumberText(value: Long?) {
    val number = value ?: 0L
    this.text =
        LgLocaleHelper.simpleNumber(number)
    // Zero or negative values still set the text but use INVISIBLE, which keeps the layout space.
    if (number > 0) {
        visible()
    } else {
        invisible()
    }
}
