package com.nio.pe.debugs

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

class DebugEnvActivity : DebugBaseActivity() {

    override fun getNavTitle(): String {
        return resources.getString(R.string.debug_env_change)
    }

    override fun setContentLayout(): Int {
        return R.layout.activity_debug_env
    }

    override fun initView() {
        DebugTools.instance.tools?.let {
            // One radio button is added per envNames entry, in list order; nothing is added
            // when tools is null.
            for (envName in it.envNames) {
                val envBtn = RadioButton(this)
                envBtn.setPadding(20, 20, 20, 20)
                envBtn.text = envName
                // The entry equal to getCurrentEnv() starts checked. The listener is set later, so
                // this initial check does not call onEnvSelected.
                envBtn.isChecked = DebugTools.instance.tools?.getCurrentEnv() == envName
                findViewById<RadioGroup>(R.id.env_group).addView(
                    envBtn,
                    RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        findViewById<RadioGroup>(R.id.env_group).setOnCheckedChangeListener { group, checkedId ->
            onEnvSelected(group, checkedId)
        }
    }

    override fun initData() {
    }

    /**
     * Passes the checked button's text to changeEnv each time the checked radio changes.
     */
    private fun onEnvSelected(group: RadioGroup, checkedId: Int) {
        val envBtn = findViewById<RadioGroup>(R.id.env_group).findViewById<RadioButton>(checkedId)
        DebugTools.instance.tools?.changeEnv(envBtn.text.toString())
    }

    override fun setViewData(viewData: Any?) {
    }
}
