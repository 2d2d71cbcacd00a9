/*
 * Extension helpers for the debug screens: calls that turn exceptions into null, an emptiness
 * check, intent-building launchers, UI-thread runners that check isFinishing, and click
 * throttling. The throttled listeners go through handleThrottledClick, which keeps the last
 * accepted click time in the view's own tag under R.id.click_timestamp. The throttle state
 * therefore belongs to the view, not to the listener object. The lifecycle helpers check
 * isFinishing on the UI thread just before the block runs.
 */
@file:JvmName("DebugExtensionKt")

package com.nio.pe.debugs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 返回值可空的调用, 具体的类型, 根据调用时的block参数类型自动推测
 *  */
inline fun <T, R> T.safeCall(block: T.() -> R?): R? {
    // Any Throwable from the block, Errors included, is printed and becomes null, so a null result
    // may mean either failure or a null return.
    return try {
        block.invoke(this)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * 判断目标值是否为空, 根据不同的类型判断为空的准则,
 * 在非可空类型(Int,Float等)或无法判断的情况下, 可以自动推断为false, 就是此对象不会做为空对象
 * */
fun Any?.isEmptyObject(): Boolean {
    if (this == null) return true
    // Map is not a Collection in Kotlin, so it needs its own check below; for example "" and
    // emptyList() give true, while 0 and false give false.
    if (this is Collection<*>) return this.isEmpty()
    if (this is CharSequence) return this.isEmpty()
    if (this is Map<*, *>) return this.size == 0
    return false
}

fun <T> Activity.runIfActive(block: () -> Unit) {
    if (!this.isEmptyObject() && !this.isFinishing) {
        block.invoke()
    }
}

fun Activity.startActivityByAction(action: String) = startActivity(Intent(action))

// 便捷跳转方法，使用配置Intent的lambda
inline fun <reified T> Activity.startActivityWithBuilder(intentBuilder: (Intent) -> Unit) {
    val intent = Intent(this, T::class.java)
    intentBuilder(intent)
    startActivity(intent)
}

// 便捷跳转方法，使用配置Intent的lambda
inline fun <reified T> Context.startActivityFromContext(intentBuilder: (Intent) -> Unit) {
    val intent = Intent(this, T::class.java)
    intentBuilder(intent)
    startActivity(intent)
}

// 便捷跳转方法，使用配置Intent的lambda
inline fun <reified T> Activity.startActivityForResultWithBuilder(requestCode: Int, intentBuilder: (Intent) -> Unit) {
    val intent = Intent(this, T::class.java)
    intentBuilder(intent)
    startActivityForResult(intent, requestCode)
}

// 防重复点击
/** 包装`setOnClickListener` */
fun View.setThrottledClickListener(interval: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(createThrottledClickListener(interval, block))
}

/** 带生命周期检查的UI线程执行 */
fun Activity.runOnUiThreadSafe(block: () -> Unit) {
    runOnUiThread { runIfNotFinishing(block) }
}

/** 带延迟和生命周期检查的协程执行 */
fun Activity.runDelayedLifeCycleSafe(block: () -> Unit, delayMillis: Long = 0) {
    // The coroutine is not tied to the activity; whether the block runs is decided only by
    // isFinishing once the delay has passed.
    GlobalScope.launch {
        delay(delayMillis)
        runOnUiThread { runIfNotFinishing(block) }
    }
}

private fun Activity.runIfNotFinishing(block: () -> Unit) {
    if (!isFinishing) block()
}

fun createThrottledClickListener(
    interval: Long = 200L,
    block: (View) -> Unit
) = View.OnClickListener { handleThrottledClick(interval, block, it) }

private fun handleThrottledClick(interval: Long, block: (View) -> Unit, view: View) {
    val now = System.currentTimeMillis()
    // A missing or non-Long tag counts as 0L, so the first click on a view always passes.
    val last = view.getTag(R.id.click_timestamp) as? Long ?: 0L
    // For example, with interval 200 and last 1000, a click at 1150 is dropped and one at 1201
    // runs. Dropped clicks leave the stored time unchanged, so the gap is measured from the last
    // accepted click.
    if (now - last > interval) {
        block(view)
        view.setTag(R.id.click_timestamp, now)
    }
}

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

fun View.onThrottledClick(interval: Long = 200L, block: (View) -> Unit) =
    setThrottledClickListener(interval, block)

/**
 * The same emptiness rule as [isEmptyObject], for values such as text fields.
 */
fun Any?.isEmptyValue(): Boolean = isEmptyObject()
