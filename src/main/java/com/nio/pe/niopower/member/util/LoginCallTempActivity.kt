/*
 * Relays a login callback across the one-key login screen. start stores the callback and an
 * optional phone bean in static fields and opens this blank, transparent activity. The activity
 * launches one-key login with its request code and runs the stored callback only on an OK result.
 * The fields hold one pending request at a time, so a later start overwrites them.
 */
package com.nio.pe.niopower.member.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.ui.IUIContext

/**
 * 一键登录中转页
 * 设置一次性静态字段保存起来，登录成功后执行保存的回调
 */
class LoginCallTempActivity : AppCompatActivity() {

    private val requestCode = 999

    companion object {

        private var pendingCallback: (() -> Unit)? = null
        private var pendingBean: LoginQuickBindBean? = null

        fun start(ui: IUIContext, loginQuickBindBean: LoginQuickBindBean?, callback: (() -> Unit)?) {
            // With no callback there is nothing to run after login, so the normal login opens and
            // no relay activity is started.
            if (callback == null) {
                AccountManager.getInstance().goLogin()
            } else {
                pendingCallback = callback
                pendingBean = loginQuickBindBean
                try {
                    val intent = Intent()
                    intent.component = ComponentName(ui.ktActivity, LoginCallTempActivity::class.java)
                    ui.startActivity(intent)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    if (AppContext.isDebug()) {
                        throw DebugThrowException("跳转异常", ex)
                    }
                }
            }
            // Runs on both branches, even when goLogin was used or launching failed.
            ui.ktActivity.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing stored there is no login to relay.
        if (pendingCallback == null) {
            finish()
            return
        }
        AccountManager.getInstance().goOnkeyLogin(this, requestCode, pendingBean)
        overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        val contentView = View(this)
        // Any touch on the blank screen clears the stored callback, so a later OK result no longer
        // runs it; the activity still stays open until a result arrives.
        contentView.setOnTouchListener { v, event ->
            clearPending()
            true
        }
        setContentView(contentView)
        // Color 0 is fully transparent, so the screen beneath shows through.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val callback = pendingCallback
                if (callback != null) {
                    callback()
                }
            }
        }
        // Cleared whatever the request code or result, so a cancelled login also drops the
        // callback.
        clearPending()
        finish()
    }

    private fun clearPending() {
        pendingCallback = null
        pendingBean = null
    }

}
