/*
 * Context helpers that check whether the app's main activity is the base of a recent running task
 * and show or build an XPopup loading dialog. They also dismiss loading on a LoadingActivity and
 * start the app's launch intent. A LoadingActivity handles its own loading display, while other
 * contexts get a popup the caller must keep and dismiss.
 */
package com.nio.pe.niopower.niopowerlibrary.extension

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.lego.widget.web.webview.utils.AppUtils
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.LoadingDialog

fun Context.isMainActivityRunning(): Boolean {
    var isRunning = false
    val testIntent = Intent()
    testIntent.setClassName(
        "com.nio.pe.niopower.view",
        "com.nio.pe.niopower.view.MainActivity"
    )
    // Returns null when that component cannot be resolved, in which case the result stays false.
    val mainActivityInfo = testIntent.resolveActivity(this.packageManager)
    if (mainActivityInfo != null) {
        val className = mainActivityInfo.className
        val am: ActivityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first 10 tasks returned through the AMPrivacy wrapper are examined, matched by
        // their base activity's class name.
        val taskList = AMPrivacy.getRunningTasks(am, 10)
        for (info in taskList) {
            if (info.baseActivity?.className == className) {
                isRunning = true
                break
            }
        }
    }

    return isRunning
}



fun Context.showLoading(
    noHasShadow: Boolean = false
): BasePopupView? {
    // A LoadingActivity uses its own loading display, so no popup is built here and its return
    // value is passed through.
    if (this is LoadingActivity) {
        return this.showLoading()
    }
    // noHasShadow is passed straight to hasShadowBg, so true turns the backdrop on and the next
    // step paints it white; false leaves no backdrop.
    val builder = XPopup.Builder(this)
        .hasShadowBg(noHasShadow)
    if (noHasShadow) {
        builder.shadowBgColor(this.resources.getColor(R.color.white))
    }
    val view = builder
        .isLightStatusBar(true)
        .popupAnimation(PopupAnimation.NoAnimation)
        .dismissOnBackPressed(true)
        .asCustom(LoadingDialog(this))
    // The shown popup is returned; for contexts other than LoadingActivity, this reference is the
    // only way to dismiss it.
    return view.show()
}

/**
 * Has no effect outside a LoadingActivity; popups from showLoading on other contexts must be
 * dismissed through the returned view.
 */
fun Context.dismissLoading2() {
    if (this is LoadingActivity) {
        this.dismissLoading()
    }
}



/**
 * Same configuration as showLoading but not shown, and it never delegates to LoadingActivity; the
 * caller decides when to call show().
 */
fun Context.createLoadingPopup(noHasShadow: Boolean = false): BasePopupView {
    val builder = XPopup.Builder(this)
        .hasShadowBg(noHasShadow)
    if (noHasShadow) {
        builder.shadowBgColor(this.resources.getColor(R.color.white))
    }
    return builder
        .isLightStatusBar(true)
        .popupAnimation(PopupAnimation.NoAnimation)
        .dismissOnBackPressed(true)
        .asCustom(LoadingDialog(this))
}
/**
 * 唤起app 主页
 * */
fun Context.launchApp() {
    // Does nothing when the package has no launch intent.
    this.packageManager.getLaunchIntentForPackage(AppUtils.getAppPackageName(this))?.let { intent ->
        this.startActivity(intent)
    }
}
