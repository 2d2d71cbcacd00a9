/*
 * Base activity that gives pages a transparent status bar and a loading view driven by LiveData.
 * It also has a dial helper, main-thread posting helpers and a fragment loading dialog. onCreate
 * runs statusBarSetting after super, and onStart sets light status bar mode on every start.
 */
package com.nio.pe.niopower.niopowerlibrary.base

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.immersion.LightStatusBarCompat
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingStatus
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

open class TransBaseActivity : CommonBaseActivity() {

    /**
     * Created on the first post, postDelay or remove; bound to the main looper, so runnables run
     * on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var mLoading: NioPowerLoadingView? = null
    private var mFragmentDialogLoading: FragmentDialogLoading = FragmentDialogLoading.instance

    /**
     * Open so subclasses can change the look; the two flags are inherited from CommonBaseActivity.
     */
    open fun statusBarSetting() {
        mEnableFitWindowSystem = false
        mEnableStatusBarDarkText = false
        StatusBarCompat.setStatusBarColor(window, Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarSetting()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    fun initLoading(
        loadingView: NioPowerLoadingView,
        loadingStatus: LiveData<LoadingStatus>
    ) {
        mLoading = loadingView
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        loadingStatus.observe(this){
            if (it == LoadingStatus.LOADING) {
                // LOADING maps to status 0, while SUCCESS and ERROR both map to 2, so the view is
                // not told which one ended loading.
                mLoading?.setStatus(0)
            } else if (it == LoadingStatus.SUCCESS || it == LoadingStatus.ERROR){
                mLoading?.setStatus(2)
            }
        }
    }

    /**
     * 拨打电话
     *
     */
    fun call(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it runs in both
        // branches; without CALL_PHONE the rationale dialog is shown as well.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)){
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } else {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
            PermissionUtil.showRational(this, "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        // Runs only when the rationale dialog fires its callback.
                        EasyPermissions.requestPermissions(this@TransBaseActivity,
                            "您将收到电话权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                            911, Manifest.permission.CALL_PHONE)
                    }
                })
        }

    }

    fun post(r: Runnable) {
        mainHandler.post(r)
    }

    fun postDelay(l: Long, r: Runnable) {
        // The delay l is in milliseconds, as Handler.postDelayed expects.
        mainHandler.postDelayed(r, l)
    }

    fun remove(r: Runnable) {
        // Removes pending posts of this same runnable instance only.
        mainHandler.removeCallbacks(r)
    }

    /**
     * 显示 fragment 加载页面（与普通页面加载使用不同弹窗，以 [NioPowerLoadingView] 为主）
     *
     */
    fun showFragmentLoading() {
        // Any exception from show is swallowed, so a failed show gives no sign.
        try {
            val fm = supportFragmentManager
            mFragmentDialogLoading.show(fm, FragmentDialogLoading::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    /**
     * 隐藏加载窗口
     *
     */
    fun hideFragmentLoading() {
        try {
            // Any exception from dismiss is swallowed as well.
            mFragmentDialogLoading.dismiss()
        } catch (e: Exception) {
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so light status bar mode is set again when the page comes back into
        // view.
        LightStatusBarCompat.setLightStatusBar(window, true)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
