/*
 * Hosts a ViewBinding-based screen and adds three services to the base activity. It passes a chain
 * of random instance ids to each activity it starts, lets back navigation span several activities
 * through results, and shows toast, page and status-page overlays. onCreate is final: it injects
 * ARouter fields, asks the subclass for the binding, sets it as content and calls onCreated, and
 * only then assigns instanceId and fills actStack. Every startActivity call becomes
 * startActivityForResult, so a child's RESULT_OK carrying BACK_COUNT or BACK_IDENTIFIER reaches
 * onActivityResult here and can finish this activity in turn. Loading and status methods delegate
 * to lazily built helpers.
 */
package com.nio.lego.widget.core.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.base.internal.Loading
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.core.status.StatusHelper
import java.util.UUID

@Deprecated("Use BaseActivity2 instead")
abstract class BaseActivity<T : ViewBinding> : BaseCoreActivity() {
    /**
     * Keys for extras: INSTANCE_ID lives in the saved-state Bundle, STACK in the launch Intent,
     * and the two BACK keys in result Intents passed from child to parent.
     */
    companion object {
        const val INSTANCE_ID = "instanceId"
        const val STACK = "stack"

        const val BACK_COUNT = "backCount"
        const val BACK_IDENTIFIER = "backIdentifier"
    }

    /**
     * Set in onCreate from getViewBinding and cleared in onDestroy, so it is null outside that
     * window.
     */
    private var binding: T? = null

    /**
     * Reading this before getViewBinding returns or after onDestroy throws NullPointerException,
     * so subclasses must not touch v inside getViewBinding or after destruction.
     */
    val v: T
        get() {
            return binding!!
        }

    /**
     * Random 16-bit id (0 to 65535) for this instance. It is still 0 while onCreated runs, because
     * onCreate assigns it afterwards, and it survives recreation through onSaveInstanceState.
     */
    var instanceId = 0
    /**
     * Ids of the activities that led here, oldest first, read from the launching intent's STACK
     * extra; empty when the intent carries none.
     */
    val actStack = ArrayList<Int>()
    private val statusHelper by lazy {
        StatusHelper(this)
    }

    /**
     * Same object as toastLoadingDelegate, cast to LgToastLoading, so direct calls on it and the
     * showLoading methods act on one toast indicator.
     */
    val loadingDialog: LgToastLoading by lazy {
        toastLoadingDelegate as LgToastLoading
    }

    private val toastLoadingDelegate by lazy {
        Loading.Toast(this)
    }

    /**
     * Kept as a Lazy value, not only as a delegate, so dismissLoading can ask isInitialized and
     * avoid building the page loader, and calling getPageLoadView, just to hide it.
     */
    private val pageLoadingLazy = lazy {
        Loading.Page(getPageLoadView())
    }
    private val pageLoadingDelegate by pageLoadingLazy

    /**
     * Called once from onCreate after super.onCreate and ARouter injection; the returned binding's
     * root becomes the content view.
     */
    abstract fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): T

    /**
     * Runs right after setContentView, with v usable but before instanceId and actStack are set
     * for this instance.
     */
    abstract fun onCreated(savedInstanceState: Bundle?)

    /**
     * Keeps only the low 16 bits of the UUID hash; e.g. a hash of 0x12345678 gives 0x5678, which
     * is 22136. Distinct instances can therefore share an id.
     */
    private fun getUuid(): Int {
        return UUID.randomUUID().hashCode() and 0xFFFF
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before getViewBinding, so routed fields are already filled when the
        // subclass builds its views.
        ARouter.getInstance().inject(this)
        val inflater = LayoutInflater.from(this)
        binding = getViewBinding(inflater, savedInstanceState)
        setContentView(v.root)
        onCreated(savedInstanceState)

        if (savedInstanceState == null) {
            instanceId = getUuid()
        } else {
            // On recreation the saved id is reused; a fresh one is drawn only if the key is
            // absent.
            instanceId = savedInstanceState.getInt(INSTANCE_ID, getUuid())
        }
        // Clearing first keeps actStack equal to exactly the intent's list.
        actStack.clear()
        val actList = intent.getIntegerArrayListExtra(STACK)
        if (actList != null) {
            actStack.addAll(actList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(INSTANCE_ID, instanceId)
    }

    /**
     * Each started child receives this activity's stack plus its own id and is launched for
     * result, which lets back-navigation requests return here through onActivityResult.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        // pass the chain of instance ids on to the started activity
        if (intent != null) {
            // Copies actStack before appending, so this activity's own list is unchanged; e.g. A
            // (id 5) starts B with [5], and B (id 9) starts C with [5, 9].
            intent.putIntegerArrayListExtra(STACK, ArrayList(actStack).apply { add(instanceId) })
        }
        // The request code is the low 8 bits of instanceId, always 0 to 255. It is never negative,
        // which startActivityForResult needs in order to deliver a result. With instanceId 22136
        // (0x5678) it is 0x78, which is 120.
        val requestCode = instanceId and 0xFF
        if (options != null) {
            startActivityForResult(intent, requestCode, options)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * true shows the default loading message on the toast indicator, and false dismisses it.
     */
    fun showLoading(visible: Boolean) {
        if (visible) toastLoadingDelegate.showLoadingMessage() else toastLoadingDelegate.dismiss()
    }

    fun showLoading(msg: String) {
        toastLoadingDelegate.showLoading(msg)
    }

    fun showLoading() {
        toastLoadingDelegate.showLoadingMessage()
    }

    fun showLoading4Submit() {
        toastLoadingDelegate.showSubmitting()
    }

    /**
     * The first page-loading call builds the loader over getPageLoadView().
     */
    fun showPageLoading() {
        pageLoadingDelegate.withConfig(null).show()
    }

    fun showPageLoading(config: LoadingConfig) {
        pageLoadingDelegate.withConfig(config).show()
    }

    /**
     * Hides both indicators, touching the page loader only if it already exists.
     */
    fun dismissLoading() {
        toastLoadingDelegate.dismiss()
        if (pageLoadingLazy.isInitialized()) pageLoadingDelegate.dismiss()
    }

    fun dismissPageLoading() {
        pageLoadingDelegate.dismiss()
    }

    /**
     * Also creates the page loader if it was never used, since isShowingPageLoad reads
     * pageLoadingDelegate directly.
     */
    fun isShowingPageOrToastLoad(): Boolean {
        return isShowingPageLoad() || isShowingToastLoad()
    }

    fun isShowingPageLoad(): Boolean {
        return pageLoadingDelegate.isShowing()
    }

    fun isShowingToastLoad(): Boolean {
        return toastLoadingDelegate.isShowing()
    }

    /**
     * 获取当前 activity 中的 loadView 容器
     */
    open fun getPageLoadView(): ViewGroup {
        // The default container is the binding root. It must be a ViewGroup or the cast throws
        // ClassCastException, so subclasses with another root type or a narrower area override
        // this.
        return v.root as ViewGroup
    }

    /**
     * Back requests act only on RESULT_OK with non-null data; BACK_COUNT wins when a result
     * carries both keys.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // propagate back-navigation requests coming from the child activity
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (data.hasExtra(BACK_COUNT)) {
                goBack(data.getIntExtra(BACK_COUNT, 0))
            } else if (data.hasExtra(BACK_IDENTIFIER)) {
                val identifier = data.getStringExtra(BACK_IDENTIFIER)
                // An empty or missing identifier is ignored, and this activity stays open.
                if (identifier.isNotNullOrEmpty()) {
                    goBackIdentifier(identifier!!)
                }
            }
        }
    }

    /**
     * Finishes this activity and asks the parent to finish count - 1 more. For example, goBack(2)
     * on C sends 1 to B, B's goBack(1) sends 0 to A, and A's goBack(0) does nothing, so two
     * activities close. A zero or negative count leaves this activity open.
     */
    fun goBack(count: Int) {
        if (count > 0) {
            val data = Intent()
            data.putExtra(BACK_COUNT, count - 1)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * The identifier is the simple class name, so all instances of one class share it.
     */
    fun provideCurrentIdentifier(): String {
        return javaClass.simpleName
    }

    /**
     * Each BaseActivity up the chain whose simple class name differs finishes and forwards the
     * identifier; the first one that matches stays open. Called with this activity's own name, it
     * does nothing.
     */
    fun goBackIdentifier(identifier: String) {
        if (identifier != provideCurrentIdentifier()) {
            val data = Intent()
            data.putExtra(BACK_IDENTIFIER, identifier)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Looks two levels down the primary navigation fragments. If that fragment is a BaseFragment
     * or BaseFragment2 and its onBackPressed returns true, the press counts as handled and the
     * activity stays.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.primaryNavigationFragment
        if (fragment is BaseFragment<*>) {
            if (!fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else if (fragment is BaseFragment2<*>) {
            if (!fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun isShowingPageEmptyOrError() = statusHelper.isAttached

    fun dismissEmptyAndNetError() {
        statusHelper.dismiss()
    }

    /**
     * Shows the empty page in container, with subtitle taking precedence over desc as the hint;
     * the large title is empty and no sub operation is set.
     */
    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_empty),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null
    ) {
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = "",
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = buttonText,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * Built like the overload below, but header is forwarded as the large title.
     */
    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        header: String? = null,
        title: String? = getString(R.string.lg_widget_status_empty),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        showMainButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true
    ) {
        // Only this overload passes header.
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = header,
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = if (showMainButton) buttonText else null,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * With showMainButton false, null is passed as the main operation text.
     */
    fun showEmpty(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_empty),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        showMainButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true
    ) {
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = "",
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = if (showMainButton) buttonText else null,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * Network-error page with the wifi picture and network-error title by default; otherwise built
     * like the first showEmpty.
     */
    fun showNetError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_network_error),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null
    ) {
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = "",
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = buttonText,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * Like the overload above, but showMainButton false sends null as the main operation text.
     */
    fun showNetError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_wifi,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_network_error),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        showMainButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true
    ) {
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = "",
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = if (showMainButton) buttonText else null,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * Failure page with the fail picture and unexpected-error title, mapped to the status helper
     * the same way as showEmpty.
     */
    fun showUnexpectedError(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_fail_default,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_unexpected_error),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        showMainButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true
    ) {
        statusHelper.showIn(
            container = container,
            statusImg = imageRes,
            pageTitleP = pageTitle,
            largeTitle = "",
            title = title,
            hint = subtitle ?: desc,
            mainOperationText = if (showMainButton) buttonText else null,
            mainOperationTag = null,
            mainOperationListener = buttonListener,
            subOperationText = null,
            subOperationTag = null,
            subOperationListener = null
        )
    }

    /**
     * Picks the net-error page when error is non-null and DeviceUtils classifies it as a network
     * exception; otherwise it shows the empty page with every given field.
     */
    fun showEmptyAndCheckNet(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_empty),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        showMainButton: Boolean = true,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        showSubButton: Boolean = true,
        error: Throwable? = null
    ) {
        // Only container, image, imageListener, buttonListener and the button flags are forwarded
        // here, so imageRes, title, subtitle, desc and buttonText fall back to showNetError's
        // defaults.
        if (error != null && DeviceUtils.isNetworkException(error)) {
            showNetError(
                container = container,
                image = image,
                imageListener = imageListener,
                showMainButton = showMainButton,
                buttonListener = buttonListener,
                showSubButton = showSubButton
            )
        } else {
            showEmpty(
                container = container,
                imageRes = imageRes,
                pageTitle = pageTitle,
                title = title,
                subtitle = subtitle,
                desc = desc,
                image = image,
                imageListener = imageListener,
                showMainButton = showMainButton,
                buttonText = buttonText,
                buttonIcon = buttonIcon,
                buttonListener = buttonListener,
                showSubButton = showSubButton
            )
        }
    }

    /**
     * Makes the same choice as above without the button flags; a null error always yields the
     * empty page.
     */
    fun showEmptyAndCheckNet(
        container: ViewGroup? = null,
        @DrawableRes imageRes: Int = R.drawable.lg_widget_core_picture_empty_default,
        pageTitle: String = "",
        title: String? = getString(R.string.lg_widget_status_empty),
        subtitle: String? = null,
        desc: String? = null,
        image: Any? = null,
        imageListener: View.OnClickListener? = null,
        buttonText: String? = getString(R.string.lg_widget_status_refresh),
        buttonIcon: Any? = null,
        buttonListener: View.OnClickListener? = null,
        error: Throwable? = null
    ) {
        if (error != null && DeviceUtils.isNetworkException(error)) {
            showNetError(
                container = container,
                image = image,
                imageListener = imageListener,
                buttonListener = buttonListener
            )
        } else {
            showEmpty(
                container = container,
                imageRes = imageRes,
                pageTitle = pageTitle,
                title = title,
                subtitle = subtitle,
                desc = desc,
                image = image,
                imageListener = imageListener,
                buttonText = buttonText,
                buttonIcon = buttonIcon,
                buttonListener = buttonListener
            )
        }
    }
}
