/*
 * Shows one loading popup built with XPopup around LoadingDialog, doing the work on the UI thread,
 * and dismisses it from any thread; onDestroy dismisses it too.
 */
package com.nio.pe.niopower.niopowerlibrary.base.activity

import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.nio.pe.debugs.runOnUiThreadSafe
import com.nio.pe.debugs.extensions.isMainThread
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.dialog.LoadingDialog

abstract class LoadingActivity : AppCompatActivity() {
    private var loadingDialog: BasePopupView? = null

    fun dismissLoading() {
        // Off the main thread the dismissal is posted to the UI thread, so it runs after this call
        // returns.
        if (isMainThread()) {
            loadingDialog?.dismiss()
        } else {
            runOnUiThread {
                loadingDialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    fun showLoading(needWhiteBg: Boolean = false): BasePopupView? {
        runOnUiThreadSafe {
            // Each call dismisses any previous popup, then builds a new one and replaces the stored
            // reference. dismissLoading only reaches the latest one.
            loadingDialog?.dismiss()
            loadingDialog = XPopup.Builder(this).hasShadowBg(needWhiteBg).apply {
                // With needWhiteBg the shadow background is on and painted white; otherwise no
                // shadow is drawn.
                if (needWhiteBg) {
                    shadowBgColor(resources.getColor(R.color.white))
                }
            }
                .isLightStatusBar(true).popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .asCustom(LoadingDialog(this))
            loadingDialog?.show()
        }
        // Returns the field as it stands once the block above has run; if that block is deferred
        // to the UI thread, this can still be the previous popup or null.
        return loadingDialog
    }
}
