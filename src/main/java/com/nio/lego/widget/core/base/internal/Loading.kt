/*
 * Loading is a sealed interface with two kinds of loading state. Page lazily creates an
 * LgPageLoading inside the given container on its first show and applies the configured background
 * color on every show. Toast extends LgToastLoading and adds helpers that optionally set whether
 * the dialog can be cancelled, then show a loading or submitting message. On a Page, call
 * withConfig before show for the color to take effect. Until show has run once, dismiss does
 * nothing and isShowing returns false.
 */
package com.nio.lego.widget.core.base.internal

import android.content.Context
import android.view.ViewGroup
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.loading.LgPageLoading
import com.nio.lego.widget.core.loading.LgToastLoading

/**
 * 加载视图
 */
internal sealed interface Loading {

    /**
     * 解除加载状态
     */
    fun dismiss()

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean

    /**
     * 显示加载状态
     */
    fun show()

    /**
     * 页面加载状态
     */
    class Page(private val loadingContainer: ViewGroup) : Loading {
        // Stays null until the first show, so dismiss and isShowing treat null as not showing.
        private var pageLoading: LgPageLoading? = null
        private var config: LoadingConfig? = null

        /**
         * 确保实例有效性
         */
        private fun ensureLoading() {
            // Reuses the existing instance, so repeated show calls never create more loading views
            // in the container.
            if (pageLoading != null) return
            pageLoading = LgPageLoading(loadingContainer)
        }

        // -------------------------- 启动方法 --------------------------

        /**
         * 设置启动配置
         */
        fun withConfig(config: LoadingConfig?): Page {
            // Returns this for chaining, as in page.withConfig(cfg).show(), and only affects later
            // show calls.
            this.config = config
            return this
        }

        override fun dismiss() {
            pageLoading?.dismiss()
        }

        override fun isShowing(): Boolean {
            return pageLoading?.getIsShowing() == true
        }

        override fun show() {
            ensureLoading()
            pageLoading?.apply {
                // With no config, null is passed as the color.
                setBackgroundColor(config?.getColor())
                show()
            }
        }
    }

    /**
     * 吐司加载状态
     */
    class Toast(context: Context) : LgToastLoading(context), Loading {
        /**
         * 显示提示
         */
        fun showLoadingMessage(
            msg: String = context.getString(R.string.mp_common_status_loading),
            cancelable: Boolean? = null,
        ) {
            run {
                // A null cancelable keeps the dialog's current cancel settings; return@run skips
                // only this block, so the message is still shown.
                if (cancelable == null) return@run
                // The same value controls both the back button and touches outside the dialog.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
            }
            showLoading(msg)
        }

        fun showSubmitting(
            cancelable: Boolean? = null,
        ) {
            val msg = context.getString(R.string.mp_common_status_submitting)
            showLoadingMessage(msg, cancelable)
        }
    }
}
