/*
 * Shows a checkbox for the client-side mock switch, starting from the saved "mock_enable" value
 * (false when absent or not Boolean). Each toggle saves the value, updates
 * MockInterceptor.mockEnabled for the running interceptor, and closes the screen.
 */
package com.nio.pe.debugs

import android.widget.CheckBox
import com.nio.pe.debugs.utils.SharedPreferencesUtils

class DebugMockActivity : DebugBaseActivity() {
    override fun getNavTitle(): String {
        return resources.getString(R.string.debug_api_mock)
    }

    override fun setContentLayout(): Int {
        return R.layout.activity_debug_mock
    }

    override fun initView() {
        val switchView: CheckBox = findViewById(R.id.switch_on)
        val mockEnable: Boolean = (SharedPreferencesUtils.getInstance()["mock_enable", false] as? Boolean) ?: false
        // The state is set before the listener is attached, so this does not save anything or
        // close the screen.
        switchView.isChecked = mockEnable
        findViewById<CheckBox>(R.id.switch_on).setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferencesUtils.getInstance().put("mock_enable", isChecked)
            MockInterceptor.mockEnabled = isChecked
            onBackPressed()
        }
    }

    override fun initData() {
    }

    override fun setViewData(viewData: Any?) {
    }
}
