/*
 * Base for view-binding screens: onCreate turns off the opening transition, injects router fields,
 * inflates the subclass binding, applies bar styling and then hands off to onCreated. One loading
 * dialog fragment is shown and hidden through showLoading and hideLoading, and a main-looper
 * handler backs post, postDelay and remove. Back presses are offered first to a nested
 * BaseBindingFragment.
 */
package com.nio.pe.niopower.niopowerlibrary.base.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading

@SuppressLint("Registered")
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    var mEnableFitWindowSystem: Boolean
    var mEnableStatusBarDarkText: Boolean
    private var mFragmentDialogLoading = FragmentDialogLoading.newInstance()

    private var _v: T? = null

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Non-null access to the binding; it throws if read before onCreate sets it or after onDestroy
     * clears it.
     */
    val v: T get() = _v!!

    init {
        mEnableStatusBarDarkText = true
        mEnableFitWindowSystem = true
    }

    fun hideLoading() {
        try {
            mFragmentDialogLoading.dismiss()
        } catch (e: Exception) {
        }
    }

    open fun immersionBar(): ImmersionBar? {
            val result = ImmersionBar
                .with(this)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .keyboardMode(window.attributes.softInputMode)
                .keyboardEnable(false)
                .supportActionBar(false)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
             // The title bar lookup only finds a view because onCreate calls this after
             // setContentView; layouts without lg_title_bar skip this step.
             findViewById<ViewGroup>(R.id.lg_title_bar)?.let { titleBar ->
                 result.titleBar(titleBar)
             }
            return result
    }

    override fun onBackPressed() {
        var fragment = supportFragmentManager.primaryNavigationFragment
        // Looks two levels down: the primary navigation fragment of the current primary fragment's
        // child manager.
        fragment = fragment?.childFragmentManager?.primaryNavigationFragment
        (fragment as? BaseBindingFragment<*>)?.let {
            // The fragment returns true when it consumed the press; on false, or when no such
            // fragment exists, the default back handling runs.
            if (it.onBackPressed().not()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0,0)
        super.onCreate(savedInstanceState)
        // ARouter fills this activity's injected fields from the launching intent before the
        // subclass builds its views.
        ARouter.getInstance().inject(this)
        _v = getViewBinding(LayoutInflater.from(this), savedInstanceState)
        setContentView(v.root)
        immersionBar()?.init()
        onCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        _v = null
    }

    fun post(run: Runnable) {
        // All three posting helpers share one main-looper handler, so remove cancels only
        // runnables queued on that handler.
        mainHandler.post(run)
    }

    fun postDelay(delayMills: Long, run: Runnable) {
        mainHandler.postDelayed(run, delayMills)
    }

    fun remove(run: Runnable) {
        mainHandler.removeCallbacks(run)
    }

    fun showLoading() {
        try {
            // The tag is set by show, so this check keeps a repeated call from adding the same
            // dialog again; exceptions from showing are swallowed.
            if (!mFragmentDialogLoading.isAdded && mFragmentDialogLoading.tag == null) {
                mFragmentDialogLoading.show(
                    supportFragmentManager,
                    FragmentDialogLoading::class.java.simpleName
                )
            }
        } catch (e: Exception) {
        }
    }

    @NonNull
    abstract fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): T
    abstract fun onCreated(savedInstanceState: Bundle?)
}
