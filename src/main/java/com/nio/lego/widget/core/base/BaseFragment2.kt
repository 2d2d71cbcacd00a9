/*
 * Abstract fragment base that creates its ViewBinding once in onCreateView and offers helpers for
 * status pages (empty, network error, unexpected error), a toast-style loading and an in-page
 * loading view. Status pages go through a lazily built StatusHelper. Toast messages and toast
 * loading go through a Loading.Toast bound to the host activity. Page loading goes through a
 * Loading.Page placed on getContentView(). Each delegate is created on first use, so the toast
 * helpers need the fragment attached, and page loading needs the binding to exist, that is, after
 * onCreateView and before onDestroy.
 */
package com.nio.lego.widget.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.base.internal.Loading
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.core.status.StatusHelper

/**
 * **Description:** Fragment基类
 *
 *
 */
abstract class BaseFragment2<T : ViewBinding> : BaseCoreFragment2() {
    /**
     * Set by onCreateView and cleared only in onDestroy, not in onDestroyView, so the same binding
     * outlives a destroyed view and is handed back on the next onCreateView.
     */
    private var _binding: T? = null
    /**
     * Built with this fragment on first use; reading isStatusShowing or calling dismissStatus also
     * creates it.
     */
    private val statusHelper: StatusHelper by lazy { StatusHelper(this) }

    /**
     * Created on first access, and requireActivity throws IllegalStateException if the fragment is
     * not attached at that moment; the activity captured then is kept for the fragment's lifetime.
     */
    private val toastLoadingDelegate: Loading.Toast by lazy {
        Loading.Toast(requireActivity())
    }

    /**
     * Toast Loading 实例
     */
    val loadingDialog: LgToastLoading by lazy {
        // Returns the same instance as toastLoadingDelegate typed as LgToastLoading, so reading
        // loadingDialog also forces the delegate to be created.
        toastLoadingDelegate
    }
    private val pageLoadingDelegate: Loading.Page by lazy {
        // The host container is captured once at first use; calling any page-loading method before
        // onCreateView or after onDestroy fails inside binding with a NullPointerException.
        Loading.Page(getContentView())
    }

    /** 是否显示状态页（Page 状态） */
    val isStatusShowing: Boolean get() = statusHelper.isAttached

    /** 是否处于 Loading 状态（Page 或 Toast） */
    val isLoadingShowing: Boolean get() = isPageLoadingShowing() || isToastLoadingShowing()

    /** 是否显示自包含型 Page Loading */
    fun isPageLoadingShowing(): Boolean = pageLoadingDelegate.isShowing()

    /** 是否显示 Toast Loading */
    fun isToastLoadingShowing(): Boolean = toastLoadingDelegate.isShowing()


    /** 网络重试是否开启，默认关闭 */
    open val autoRetryEnable: Boolean?
        get() = false

    /**---------- Public  API ---------- */

    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_empty),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null
    ) = statusHelper.show(
        container,
        imageIdRes,
        title1,
        title2,
        hint1,
        hint2,
        tag1,
        tagListener1,
        button,
        tag2,
        buttonListener
    )


    /**
     * Same as showEmpty, but forwards image and status to the longer StatusHelper.show overload;
     * the getString defaults are resolved at call time and need an attached fragment.
     */
    fun showEmptyWithFlag(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_empty),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        image: Boolean = true,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        status: Boolean = true,
    ) = statusHelper.show(
        container,
        imageIdRes,
        title1,
        title2,
        hint1,
        hint2,
        tag1,
        tagListener1,
        image,
        button,
        tag2,
        buttonListener,
        status
    )

    /**
     * Calls showIn instead of show and adds title3; here the default empty-state text sits in
     * title3 while title2 defaults to null.
     */
    fun showEmptyWithAction(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        title1: String = "",
        title2: String? = null,
        title3: String? = getString(R.string.lg_widget_status_empty),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        image: Boolean =true,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        status: Boolean = true,
    ) = statusHelper.showIn(
        container,
        imageIdRes,
        title1,
        title2,
        title3,
        hint1,
        hint2,
        tag1,
        tagListener1,
        image,
        button,
        tag2,
        buttonListener,
        status,
    )

    fun showEmptyAndCheckNet(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_empty),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        throwable: Throwable? = null,
    ) {
        // A null throwable, or one that DeviceUtils does not classify as a network exception,
        // falls through to the empty page.
        if (throwable != null && DeviceUtils.instance.isNetworkException(throwable)) {
            // Only container, tag1, tagListener1 and buttonListener are passed, so a custom image,
            // titles, hints, button text or tag2 from the caller are dropped and the network-error
            // defaults apply.
            showNetError(
                container = container,
                tag1 = tag1,
                tagListener1 = tagListener1,
                buttonListener = buttonListener
            )
        } else {
            // Every argument is forwarded by name, so the empty page looks exactly as if showEmpty
            // had been called directly.
            showEmpty(
                container = container,
                imageIdRes = imageIdRes,
                title1 = title1,
                title2 = title2,
                hint1 = hint1,
                hint2 = hint2,
                tag1 = tag1,
                tagListener1 = tagListener1,
                button = button,
                tag2 = tag2,
                buttonListener = buttonListener
            )
        }
    }

    fun showEmptyAndCheckNetWithFlag(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_empty),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        image: Boolean = true,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        status: Boolean = true,
        throwable: Throwable? = null,
    ) {
        if (throwable != null && DeviceUtils.instance.isNetworkException(throwable)) {
            // As in showEmptyAndCheckNet, only a few arguments are carried over, here with image
            // and status added; titles, hints, button text and imageIdRes use the network-error
            // defaults.
            showNetErrorWithFlag(
                container = container,
                tag1 = tag1,
                tagListener1 = tagListener1,
                image = image,
                buttonListener = buttonListener,
                status = status
            )
        } else {
            showEmptyWithFlag(
                container = container,
                imageIdRes = imageIdRes,
                title1 = title1,
                title2 = title2,
                hint1 = hint1,
                hint2 = hint2,
                tag1 = tag1,
                tagListener1 = tagListener1,
                image = image,
                button = button,
                tag2 = tag2,
                buttonListener = buttonListener,
                status = status,
            )
        }
    }

    /**
     * 显示一条轻提示（内部 Toast）
     * @param message 文本内容
     */
    fun showToast(
        message: String
    ) {
        // Goes through the loading delegate with the message only, leaving its other parameters at
        // their defaults.
        toastLoadingDelegate.showLoadingMessage(message)
    }

    fun showToastWithFlag(
        message: String,
        status: Boolean,
    ) {
        // status is passed as the delegate's second positional parameter, after the message.
        toastLoadingDelegate.showLoadingMessage(message, status)
    }

    fun showToastLoadingWithFlag(flag: Boolean) {
        // Passes only cancelable by name, so the delegate's default message is used.
        toastLoadingDelegate.showLoadingMessage(cancelable = flag)
    }

    fun hideToastLoading() {
        // Calls hide on the delegate, while dismissToastLoading calls dismiss on the same
        // instance; the difference between them is defined by Loading.Toast.
        toastLoadingDelegate.hide()
    }


    /**
     * Same shape as showEmpty; only the default image and title2 differ, pointing to network-error
     * resources.
     */
    fun showNetError(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_network_error),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null
    ) = statusHelper.show(
        container,
        imageIdRes,
        title1,
        title2,
        hint1,
        hint2,
        tag1,
        tagListener1,
        button,
        tag2,
        buttonListener
    )

    /**
     * Flag variant of showNetError that forwards image and status; showEmptyAndCheckNetWithFlag
     * routes network failures here.
     */
    fun showNetErrorWithFlag(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_network_error),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        image: Boolean = true,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        status: Boolean = true,
    ) = statusHelper.show(
        container,
        imageIdRes,
        title1,
        title2,
        hint1,
        hint2,
        tag1,
        tagListener1,
        image,
        button,
        tag2,
        buttonListener,
        status
    )

    fun showLoading() {
        // Shows the toast-style loading, not the page loading; isLoadingShowing covers both kinds.
        toastLoadingDelegate.show()
    }

    fun showPageLoading() {
        // withConfig is applied on every show, so each call sets its own config; this overload
        // passes null.
        pageLoadingDelegate.withConfig(null).show()
    }

    fun showPageLoading(config: LoadingConfig) {
        // The given config is applied to the shared page delegate right before it is shown.
        pageLoadingDelegate.withConfig(config).show()
    }

    /**
     * Same parameter set as showNetErrorWithFlag, with the fail image and the unexpected-error
     * text as defaults.
     */
    fun showUnexpectedErrorWithFlag(
        container: ViewGroup? = null,
        @DrawableRes imageIdRes: Int = R.drawable.lg_widget_core_picture_fail_default,
        title1: String = "",
        title2: String? = getString(R.string.lg_widget_status_unexpected_error),
        hint1: String? = null,
        hint2: String? = null,
        tag1: Any? = null,
        tagListener1: View.OnClickListener? = null,
        image: Boolean = true,
        button: String? = getString(R.string.lg_widget_status_refresh),
        tag2: Any? = null,
        buttonListener: View.OnClickListener? = null,
        status: Boolean = true,
    ) = statusHelper.show(
        container,
        imageIdRes,
        title1,
        title2,
        hint1,
        hint2,
        tag1,
        tagListener1,
        image,
        button,
        tag2,
        buttonListener,
        status
    )

    fun dismissStatus() {
        // Creates the StatusHelper if no status page was ever shown, then asks it to dismiss.
        statusHelper.dismiss()
    }

    fun dismissToastLoading() {
        toastLoadingDelegate.dismiss()
    }

    fun dismissPageLoading() {
        // Creates the page delegate if it does not exist yet, so calling this before onCreateView
        // or after onDestroy throws as well.
        pageLoadingDelegate.dismiss()
    }

    /**
     * Returns this typed as BaseFragment2<T>, for example inside lambdas or anonymous objects
     * whose own this hides the fragment.
     */
    fun self(): BaseFragment2<T> = this

    /**---------- ViewBinding ---------- */

    /**
     * 创建视图绑定对象
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @return T ViewBinding 对象
     */
    abstract fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):T

    open fun getContentView(): ViewGroup {
        // The cast throws ClassCastException if the binding root is not a ViewGroup; subclasses
        // may override this to choose another host for page loading.
        return binding.root as ViewGroup
    }
    /**
     * 获取绑定对象
     * @return T ViewBinding 对象
     */
    val binding: T
        get() {
            // Throws NullPointerException when read before onCreateView or after onDestroy.
            return _binding!!
        }

    /**---------- Override  ---------- */

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding is created only when none is kept, so after onDestroyView the earlier binding
        // and its root view are returned again.
        if (_binding == null) {
            _binding = createViewBinding(inflater, container, savedInstanceState)
        }
        // Declared final, so subclasses provide their layout only through createViewBinding.
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; from here on, binding, getContentView and a first use of
        // page loading all throw.
        _binding = null
    }

    override fun onDestroyView() {
        // Only calls super; the binding is deliberately kept here and released in onDestroy.
        super.onDestroyView()
    }

    /**---------- BackPressed  ---------- */
    open fun onBackPressed() = false


}
