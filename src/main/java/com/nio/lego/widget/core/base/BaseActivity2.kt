/*
 * Base activity that gets a view binding from the subclass, makes its root the content view, and
 * offers helpers for status pages (empty, network error, unexpected error) and for toast and page
 * loading indicators. onCreate runs routing injection, then getViewBinding, then onCreated, so
 * subclasses implement those hooks instead of overriding onCreate. The status helper and both
 * loaders are built lazily on first use and then reused. The page loader is attached to
 * getPageLoadView(), which by default reads the binding, so it must first be touched between
 * onCreate and onDestroy.
 */
package com.nio.lego.widget.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.base.internal.Loading
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.core.status.StatusHelper

abstract class BaseActivity2<T : ViewBinding> : BaseCoreActivity2() {
    //view binding
    private var binding: T? = null
    /**
     * Built on the first show, dismiss or isShowingPageEmptyOrError call, so an activity that
     * never uses a status page never creates one.
     */
    private val statusHelperLazy: Lazy<StatusHelper> = lazy { StatusHelper(this) }
    /**
     * Resolves to the same Loading.Toast object as toastLoading, not a second instance, so
     * loadingDialog and the showLoading methods act on one indicator.
     */
    private val loadingDialogLazy: Lazy<Loading.Toast> = lazy { toastLoading }
    private val toastLoadingLazy: Lazy<Loading.Toast> = lazy { Loading.Toast(this) }
    /**
     * getPageLoadView() is called only on first read, so an override is consulted once and its
     * container is kept from then on.
     */
    private val pageLoadingLazy: Lazy<Loading.Page> =
        lazy { Loading.Page(getPageLoadView()) }

    private val pageLoading: Loading.Page
        get() = pageLoadingLazy.value

    private val statusHelper: StatusHelper
        get() = statusHelperLazy.value

    private val toastLoading: Loading.Toast
        get() = toastLoadingLazy.value

    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_empty),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
    ) {
        statusHelper.show(
            container, imageRes, pageTitle, text, subText, hint,
            tag, listener, buttonText, buttonTag, buttonListener
        )
    }

    /**
     * When e is classed as a network failure, only container, tag, listener and buttonListener are
     * forwarded. The caller's image, texts and button text are replaced by showNetError's
     * defaults. With e null or any other exception, every argument goes to showEmpty.
     */
    fun showEmptyAndCheckNet(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_empty),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        e: Throwable? = null,
    ) {
        if (e != null && DeviceUtils.instance.isNetworkException(e)) {
            showNetError(container, tag = tag, listener = listener, buttonListener = buttonListener)
        } else {
            showEmpty(
                container, imageRes, pageTitle, text, subText, hint, tag, listener, buttonText,
                buttonTag, buttonListener
            )
        }
    }

    fun showNetError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_network_error),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
    ) {
        statusHelper.show(
            container, imageRes, pageTitle, text, subText, hint,
            tag, listener, buttonText, buttonTag, buttonListener
        )
    }

    /**
     * Unlike the first showEmpty and showNetError, this forwards showButton and showSubButton so
     * either button can be hidden.
     */
    fun showUnexpectedError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_fail_default,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_unexpected_error),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        showButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
    ) {
        statusHelper.show(
            container, imageRes, pageTitle, text, subText,
            hint, tag, listener, showButton, buttonText, buttonTag, buttonListener, showSubButton
        )
    }

    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_empty),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        showButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
    ) {
        statusHelper.show(
            container, imageRes, pageTitle, text, subText,
            hint, tag, listener, showButton, buttonText, buttonTag, buttonListener, showSubButton
        )
    }

    /**
     * The footer parameter sets this overload apart, and it routes to statusHelper.showIn rather
     * than show. Here the empty message defaults into subText, while text defaults to null.
     */
    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        text: String? = null,
        subText: String? = getString(R.string.lg_widget_status_empty),
        hint: String? = null,
        footer: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        showButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
    ) {
        statusHelper.showIn(
            container, imageRes, pageTitle, text, subText, hint,
            footer, tag, listener, showButton, buttonText, buttonTag, buttonListener, showSubButton
        )
    }

    /**
     * Same network branching as the shorter overload, but it also carries showButton and
     * showSubButton into the net-error view.
     */
    fun showEmptyAndCheckNet(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_empty),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        showButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
        e: Throwable? = null,
    ) {
        if (e != null && DeviceUtils.instance.isNetworkException(e)) {
            showNetError(
                container, tag = tag, listener = listener,
                showButton = showButton, buttonListener = buttonListener, showSubButton = showSubButton
            )
        } else {
            showEmpty(
                container, imageRes, pageTitle, text, subText, hint,
                tag, listener, showButton, buttonText, buttonTag, buttonListener, showSubButton
            )
        }
    }

    fun showNetError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        text: String? = getString(R.string.lg_widget_status_network_error),
        subText: String? = null,
        hint: String? = null,
        tag: Any? = null,
        listener: View.OnClickListener? = null,
        showButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonTag: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
    ) {
        statusHelper.show(
            container, imageRes, pageTitle, text, subText,
            hint, tag, listener, showButton, buttonText, buttonTag, buttonListener, showSubButton
        )
    }


    /**
     * Creates the status helper if nothing has yet, then dismisses it.
     */
    fun dismissEmptyAndNetError() {
        statusHelper.dismiss()
    }

    /**
     * Touches the toast lazy. Page loading is dismissed only if it was already built.
     */
    fun dismissLoading() {
        toastLoading.dismiss()
        if (pageLoadingLazy.isInitialized()) pageLoading.dismiss()
    }

    fun dismissPageLoading() {
        // Unlike dismissLoading, this forces the page loader into existence, which calls
        // getPageLoadView() and so, by default, needs the binding.
        pageLoading.dismiss()
    }

    /**
     * Returns the toastLoading instance cast to LgToastLoading, for callers that need that type's
     * API.
     */
    val loadingDialog: LgToastLoading
        get() = loadingDialogLazy.value as LgToastLoading

    /**
     * Override to place the page loader over another container. It is read once, when the page
     * loader is first used.
     */
    open fun getPageLoadView(): ViewGroup {
        return v.root as ViewGroup
    }

    // get view binding
    val v: T
        get() = binding!!

    fun isShowingPageEmptyOrError(): Boolean = statusHelper.isAttached

    /**
     * Creates the page loader if needed. With the default getPageLoadView, a call before onCreate
     * or after onDestroy throws because v reads a null binding.
     */
    fun isShowingPageLoad(): Boolean = pageLoading.isShowing()

    /**
     * Checks the page loader first and the toast loader only if the page is not showing. This
     * check alone can create both loaders.
     */
    fun isShowingPageOrToastLoad(): Boolean = isShowingPageLoad() || isShowingToastLoad()

    fun isShowingToastLoad(): Boolean = toastLoading.isShowing()

    /**
     * Final, so subclasses cannot reorder these steps and use onCreated instead.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before getViewBinding and onCreated, so injected fields are already set
        // when those hooks run.
        ARouter.getInstance().inject(this)
        val layoutInflater = LayoutInflater.from(this)
        binding = getViewBinding(layoutInflater, savedInstanceState)

        // The binding was assigned just above from a non-null T, so the !! inside v cannot fail
        // here.
        setContentView(v.root)
        // Runs after setContentView, so the hook can use v and its views directly.
        onCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's reference to the binding. Any later read of v throws
        // NullPointerException.
        binding = null
    }

    /**
     * Every showLoading overload drives the one shared toast loader. They differ only in the
     * message text and the cancelable flag they pass.
     */
    fun showLoading(cancelable: Boolean) {
        toastLoading.showLoadingMessage(cancelable = cancelable)
    }

    fun showLoading4Submit() {
        toastLoading.showSubmitting()
    }

    fun showPageLoading(config: LoadingConfig) {
        // show() is invoked on whatever withConfig returns for this config.
        pageLoading.withConfig(config).show()
    }

    fun showPageLoading() {
        // Passes null to withConfig instead of a caller-supplied config.
        pageLoading.withConfig(null).show()
    }

    fun showLoading(msg: String) {
        toastLoading.showLoadingMessage(msg)
    }

    fun showLoading() {
        toastLoading.showLoadingMessage()
    }

    fun showLoading(msg: String, cancelable: Boolean) {
        toastLoading.showLoadingMessage(msg, cancelable)
    }

    /**
     * Called once from onCreate with the activity's inflater. The returned binding's root becomes
     * the content view.
     */
    abstract fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): T

    /**
     * Subclass setup hook, called after the content view has been set.
     */
    abstract fun onCreated(savedInstanceState: Bundle?)
}
