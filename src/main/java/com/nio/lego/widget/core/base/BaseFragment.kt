/*
 * Base for fragments whose view comes from a ViewBinding. The binding is made once in onCreateView
 * and kept until onDestroy. Status pages for empty, network error and unexpected error go through
 * a lazily built StatusHelper. Loading comes in two forms, a toast one and a page one, each a
 * lazily built Loading delegate. The page delegate reads pageContainer(), which defaults to
 * binding.root, so its first use must come after onCreateView. The toast delegate calls
 * requireActivity(), so its first use needs an attached fragment.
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
 * 只是针对有ViewBinding 的情况
 * Fragment 基类
 */
@Deprecated("use BaseFragment2 ")
abstract class BaseFragment<T : ViewBinding>: BaseCoreFragment() {

    /**
     * Set only by onCreateView and cleared only in onDestroy, not in onDestroyView, so it outlives
     * a destroyed view.
     */
    private var cachedBinding: T? = null
    /**
     * Throws NullPointerException when read before the first onCreateView or after onDestroy.
     */
    val binding: T get() = cachedBinding!!

    /**
     * Built on the first status call, with this fragment passed in.
     */
    private val statusHelper: StatusHelper by lazy { StatusHelper(this@BaseFragment) }
    /**
     * Resolves to the same instance as toastLoadingDelegate. The forward reference works because
     * lazy runs only on first access, after construction.
     */
    private val loadingDialogDelegate by lazy { toastLoadingDelegate }
    /**
     * Casts the toast delegate to LgToastLoading. Kotlin throws ClassCastException if the instance
     * is not one.
     */
    val loadingDialog get() = loadingDialogDelegate as LgToastLoading
    /**
     * requireActivity() throws IllegalStateException if the fragment is detached at first access.
     * After that, the delegate keeps the activity it got.
     */
    private val toastLoadingDelegate: Loading.Toast by lazy { Loading.Toast(requireActivity()) }
    /**
     * Reads pageContainer() once, at first access. Later changes to what an override returns are
     * not picked up.
     */
    private val pageLoadingDelegate: Loading.Page by lazy { Loading.Page(pageContainer()) }


    /**
     * Returns this, typed as BaseFragment.
     */
    fun asBaseFragment() = this@BaseFragment

    /**
     * Called from onCreateView only while no binding is cached, so at most once between onDestroy
     * calls.
     */
    abstract fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T

    /**
     * 页面容器
     */
    @Suppress("unchecked")
    open fun pageContainer(): ViewGroup = binding.root as ViewGroup


    /**
     * 是否支持网络错误自动重试
     */
    @Suppress("unchecked")
    open fun isAutoRetryEnabled(): Boolean? = false

    /**
     * 空白页
     */
    fun showEmpty(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_empty),
        subDesc: String? = null, hint: String? = null, symbol: Any? = null,
        clickListener: View.OnClickListener? = null, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null
    ) {
        // Passes every argument in order to StatusHelper.show. The default desc and btnText call
        // getString when this method is called, so the fragment needs a context then.
        statusHelper.show(
            viewGroup,
            icon,
            pageTitle,
            desc,
            subDesc,
            hint,
            symbol,
            clickListener,
            btnText,
            img,
            btnListener
        )
    }

    /**
     * Like showEmpty, but calls the show overload that also takes showButton and showLottie.
     */
    fun showEmptyWithFlag(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_empty),
        subDesc: String? = null, hint: String? = null, symbol: Any? = null,
        clickListener: View.OnClickListener? = null, showButton: Boolean = true, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null, showLottie: Boolean = true
    ) {
        // Argument order must match that overload: showButton comes after clickListener, and
        // showLottie comes last.
        statusHelper.show(
            viewGroup,
            icon,
            pageTitle,
            desc,
            subDesc,
            hint,
            symbol,
            clickListener,
            showButton,
            btnText,
            img,
            btnListener,
            showLottie
        )
    }

    /**
     * Uses StatusHelper.showIn, which takes titleSecond and action and has no subDesc.
     */
    fun showEmptyWithAction(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        titleSecond: String? = null,
        desc: String? = getString(R.string.lg_widget_status_empty),
        hint: String? = null,
        action: String? = null,
        symbol: Any? = null,
        clickListener: View.OnClickListener? = null, showButton: Boolean = true, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null, showLottie: Boolean = true
    ) {
        statusHelper.showIn(
            viewGroup,
            icon,
            pageTitle,
            titleSecond,
            desc,
            hint,
            action,
            symbol,
            clickListener,
            showButton,
            btnText,
            img,
            btnListener,
            showLottie
        )
    }


    /**
     * Picks a network error page or an empty page from the given throwable.
     */
    fun showEmptyAndCheckNet(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_empty),
        subDesc: String? = null, hint: String? = null, symbol: Any? = null,
        clickListener: View.OnClickListener? = null, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null,
        error: Throwable? = null
    ) {
        // A null error, or one DeviceUtils does not class as a network exception, falls to the
        // empty page. For example, error = null gives showEmpty with the given desc.
        if ((error != null) && DeviceUtils.instance.isNetworkException(error)) {
            // Only viewGroup, symbol, clickListener and btnListener carry over. Icon, title, desc,
            // hint and btnText fall back to showNetError's defaults, so the wifi icon and the
            // network error text are shown.
            this.showNetError(
                viewGroup,
                symbol = symbol,
                clickListener = clickListener,
                btnListener = btnListener
            )
        } else {
            // Every empty-page argument is passed by name, so parameter order does not matter
            // here.
            this.showEmpty(
                viewGroup = viewGroup,
                pageTitle = pageTitle,
                icon = icon,
                subDesc = subDesc,
                desc = desc,
                hint = hint,
                clickListener = clickListener,
                btnText = btnText,
                img = img,
                btnListener = btnListener,
                symbol = symbol
            )
        }
    }

    /**
     * Same choice as showEmptyAndCheckNet, with showButton and showLottie also passed on.
     */
    fun showEmptyAndCheckNetWithFlag(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_empty),
        subDesc: String? = null, hint: String? = null, symbol: Any? = null,
        clickListener: View.OnClickListener? = null, showButton: Boolean = true, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null, showLottie: Boolean = true,
        error: Throwable? = null
    ) {
        // Same network test as showEmptyAndCheckNet.
        if ((error != null) && DeviceUtils.instance.isNetworkException(error)) {
            // Passes showButton and showLottie along with the four shared arguments. Texts and
            // icon still come from the defaults.
            this.showNetErrorWithFlag(
                viewGroup,
                symbol = symbol,
                clickListener = clickListener,
                showButton = showButton,
                btnListener = btnListener,
                showLottie = showLottie
            )
        } else {
            // Forwards every argument except error.
            this.showEmptyWithFlag(
                viewGroup = viewGroup,
                pageTitle = pageTitle,
                icon = icon,
                subDesc = subDesc,
                desc = desc,
                hint = hint,
                clickListener = clickListener,
                btnText = btnText,
                img = img,
                btnListener = btnListener,
                showButton = showButton,
                symbol = symbol,
                showLottie = showLottie
            )
        }
    }

    /**
     * 网络错误页面
     */
    fun showNetError(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_network_error),
        subDesc: String? = null, hint: String? = null,
        symbol: Any? = null,
        clickListener: View.OnClickListener? = null, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null

    ) {
        // Uses the same show overload as showEmpty. Only the defaults differ: the wifi icon and
        // the network error string.
        statusHelper.show(
            viewGroup,
            icon,
            pageTitle,
            desc,
            subDesc,
            hint,
            symbol,
            clickListener,
            btnText,
            img,
            btnListener
        )
    }

    /**
     * Network error page with the button and Lottie flags.
     */
    fun showNetErrorWithFlag(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_network_error),
        subDesc: String? = null, hint: String? = null,
        symbol: Any? = null,
        clickListener: View.OnClickListener? = null, showButton: Boolean = true, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null, showLottie: Boolean = true

    ) {
        // Same flagged overload as showEmptyWithFlag.
        statusHelper.show(
            viewGroup,
            icon,
            pageTitle,
            desc,
            subDesc,
            hint,
            symbol,
            clickListener,
            showButton,
            btnText,
            img,
            btnListener,
            showLottie
        )
    }

    /**
     * 其它错误页面
     */
    fun showUnexpectedError(
        viewGroup: ViewGroup? = null, @DrawableRes icon: Int = R.drawable.lg_widget_core_picture_fail_default,
        pageTitle: String = "",
        desc: String? = getString(R.string.lg_widget_status_unexpected_error),
        subDesc: String? = null, hint: String? = null, symbol: Any? = null,
        clickListener: View.OnClickListener? = null, showButton: Boolean = true, btnText: String? = getString(R.string.lg_widget_status_refresh),
        img: Any? = null, btnListener: View.OnClickListener? = null, showLottie: Boolean = true
    ) {
        // Default icon is the fail picture and default desc is the unexpected error string.
        // Otherwise this is the flagged show call.
        statusHelper.show(
            viewGroup,
            icon,
            pageTitle,
            desc,
            subDesc,
            hint,
            symbol,
            clickListener,
            showButton,
            btnText,
            img,
            btnListener,
            showLottie
        )
    }

    /**
     * 隐藏所有StatusView.
     */
    fun dismissStatus() {
        // Only a status view already shown through statusHelper is removed.
        statusHelper.dismiss()
    }

    /**
     * Dismisses the toast loading.
     */
    fun dismissToastLoading() {
        // If no toast loading has been shown before, this first creates the delegate, so it also
        // needs an attached activity.
        toastLoadingDelegate.dismiss()
    }

    /**
     * Dismisses the page loading.
     */
    fun dismissPageLoading() {
        // First access builds the delegate from pageContainer(). Before onCreateView that reads
        // binding and throws.
        pageLoadingDelegate.dismiss()
    }

    /**
     * Reads isAttached on StatusHelper.
     */
    fun isStatusShowing() = statusHelper.isAttached
    fun isPageLoadingShowing() = pageLoadingDelegate.isShowing()
    /**
     * Short-circuits: the toast delegate is not touched, or created, while page loading is
     * showing.
     */
    fun isLoadingShowing() = isPageLoadingShowing() || isToastLoadingShowing()
    fun isToastLoadingShowing() = toastLoadingDelegate.isShowing()

    /**
     * Shows msg through the toast loading delegate's showLoadingMessage.
     */
    fun showToast(msg: String) {
        // Goes through the toast loading delegate.
        toastLoadingDelegate.showLoadingMessage(msg)
    }

    /**
     * Picks how the toast loading is shown.
     */
    fun showToastLoadingWithFlag(loadingText: Boolean) {
        // true calls showLoadingMessage() with no text argument, and false calls the plain show().
        if (loadingText) toastLoadingDelegate.showLoadingMessage() else toastLoadingDelegate.show()
    }

    /**
     * Hides the toast loading.
     */
    fun hideToastLoading() {
        // Calls hide(), a different call from dismiss() in dismissToastLoading.
        toastLoadingDelegate.hide()
    }

    /**
     * Final, so subclasses supply their view only through createViewBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is rebuilt after onDestroyView, the cached binding is reused. The same
        // root is then returned and createViewBinding is not called again.
        if (cachedBinding == null) {
            cachedBinding = createViewBinding(inflater, container, savedInstanceState)
        }
        // Goes through binding, so it would throw if createViewBinding could leave the cache null.
        // Its non-null return type rules that out.
        return binding.root
    }

    /**
     * Releases the binding only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        // The binding is still readable during super.onDestroy().
        super.onDestroy()
        // Any later read of binding, including through pageContainer(), throws.
        this.cachedBinding = null
    }

    /**
     * Leaves the binding in place, unlike onDestroy.
     */
    override fun onDestroyView() {
        // Only calls super, so the views stay referenced through cachedBinding.
        super.onDestroyView()
    }

    /**
     * Shows page loading with no config.
     */
    fun showPageLoading() {
        // Passes null to withConfig, where showPageLoadingWithConfig passes its config.
        pageLoadingDelegate.withConfig(null).show()
    }

    /**
     * Shows page loading with the given config.
     */
    fun showPageLoadingWithConfig(config: LoadingConfig) {
        // Applies config through withConfig, then shows the page loading.
        pageLoadingDelegate.withConfig(config).show()
    }

    /**
     * Shows the toast form of loading, not the page form.
     */
    fun showLoading() {
        // Same call as showToastLoadingWithFlag(false).
        toastLoadingDelegate.show()
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

}
