package com.nio.pe.niopower.niopowerlibrary

import android.view.View

/**
 * 防御重复点击
 *
 * 使用姿势：
 *
 * 方式一（推荐）
 * kotlin 项目中使用：直接在 lambda 表达式后增加 .newInstance 调用
 *
 * button.setOnClickListener(newInstance {
 *                  clickFun()
 *          })
 *
 * 方式二：java 项目中使用
 *
 * button.setOnClickListener(new NoDoubleClickListener() {
 *               public void onViewClick(View v) {
 *                   clickFun()
 *               }
 *           })
 */
private const val MIN_CLICK_DELAY_TIME = 1000

/**
 * Kotlin callers write `NoDoubleClickListener { ... }`: the lambda runs as onViewClick.
 */
fun NoDoubleClickListener(onClick: () -> Unit): NoDoubleClickListener = object : NoDoubleClickListener() {
    override fun onViewClick(v: View?) = onClick()
}

abstract class NoDoubleClickListener: View.OnClickListener {
    private var mLastClickTime: Long = 0
    private var mMinDelay: Long = MIN_CLICK_DELAY_TIME.toLong()

    constructor()
    constructor(minDelay: Long) {
        this.mMinDelay = minDelay
    }

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // Strictly greater-than: with the 1000 ms default, a click exactly 1000 ms after the last
        // accepted one is dropped and one at 1001 ms passes. Dropped clicks do not restart the
        // window, and the first click always passes because the last time starts at 0.
        if (currentClickTime - mLastClickTime > mMinDelay) {
            mLastClickTime = currentClickTime
            onViewClick(v)
        }
    }

    companion object {
        /**
         * Returns only the file default, not a delay passed to the constructor.
         */
        fun getMinClickDelayTime(): Int {
            return MIN_CLICK_DELAY_TIME
        }

        /**
         * A listener that runs onClick for a click and drops the clicks that follow it within the
         * default delay.
         */
        @JvmStatic
        fun wrapClickListener(onClick: (View) -> Unit): View.OnClickListener = object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                v?.let(onClick)
            }
        }

        @JvmStatic
        fun newInstance(onClickListener: View.OnClickListener): View.OnClickListener {
            return View.OnClickListener { v: View ->
                performThrottledClick(onClickListener, v)
            }
        }

        private fun performThrottledClick(onClickListener: View.OnClickListener, v: View) {
            // Clickability is cleared before the wrapped listener runs and comes back after a
            // fixed 300 ms, independent of MIN_CLICK_DELAY_TIME.
            v.isClickable = false
            onClickListener.onClick(v)
            v.postDelayed(Runnable { restoreClickable(v) }, 300)
        }

        private fun restoreClickable(v: View) {
            v.isClickable = true
        }
    }

    /**
     * 每一个NoDoubleClickListener只需要复写这个有防抖的点击方法就行了
     *
     * @param v View
     */
    abstract fun onViewClick(v: View?)
}
