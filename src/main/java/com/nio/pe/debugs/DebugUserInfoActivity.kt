/*
 * Login/logout screen: one throttled button either logs out or starts login through
 * DebugTools.instance.tools, then closes the screen. The label and user info are refreshed in
 * onResume, so they show what tools reports each time the screen returns.
 */
package com.nio.pe.debugs

import android.view.View
import android.widget.Button
import android.widget.TextView

class DebugUserInfoActivity : DebugBaseActivity() {
    override fun getNavTitle(): String {
        return resources.getString(R.string.debug_user_info)
    }

    override fun setContentLayout(): Int {
        return R.layout.activity_debug_user_info
    }

    override fun initView() {
        // 登录
        findViewById<View>(R.id.login).setThrottledClickListener {
            // A null tools counts as logged out, so the click goes to goOneKeyLogin, which then
            // only closes the screen.
            if (DebugTools.instance.tools?.isLogin == true) {
                logout()
                return@setThrottledClickListener
            }
            goOneKeyLogin()
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        refreshLoginState()
    }

    override fun setViewData(viewData: Any?) {
    }

    private fun refreshLoginState() {
        val loginText = findViewById<Button>(R.id.login)
        loginText.text = if (DebugTools.instance.tools?.isLogin == true) "退出登录" else "登录"
        // 显示登录数据
        findViewById<TextView>(R.id.login_info).text = getUserInfoText()
    }

    private fun getUserInfoText(): String {
        DebugTools.instance.tools?.let {
            // A null userInfo shows as empty text, the same as null tools.
            return it.userInfo ?: ""
        }
        return ""
    }

    private fun logout() {
        DebugTools.instance.tools?.logout()
        onBackPressed()
    }

    private fun goOneKeyLogin() {
        DebugTools.instance.tools?.login()
        onBackPressed()
    }
}
