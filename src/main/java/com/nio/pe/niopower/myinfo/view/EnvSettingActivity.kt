/*
 * Lets the user pick the backend environment from four radio buttons and applies the choice by
 * restarting the app. onCreate builds the binding and navigation bar, creates the
 * PersistenceManager and only then calls initView, which reads the stored environment to preselect
 * a button. Confirming saves the chosen environment's name, reloads dictionary configs, logs out
 * and restarts the process.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityEnvSettingBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class EnvSettingActivity : TransBaseActivity() {

    private var persistenceManager: PersistenceManager? = null
    private lateinit var binding: MyinfoActivityEnvSettingBinding

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * If no button is checked nothing is saved, but configs are still reloaded, the account is
     * logged out and the app restarts.
     */
    private fun onConfirmClick(view: View) {
        when {
            binding.rbDev.isChecked -> {
                persistenceManager?.saveBackendEnv(BackendEnv.DEV.name)
            }
            binding.rbTest.isChecked -> {
                persistenceManager?.saveBackendEnv(BackendEnv.TEST.name)
            }
            binding.rbStaging.isChecked -> {
                persistenceManager?.saveBackendEnv(BackendEnv.STAGING.name)
            }
            binding.rbProduction.isChecked -> {
                persistenceManager?.saveBackendEnv(BackendEnv.PRODUCTION.name)
            }
        }
        ConfigSwitchManager.initDictionaryConfigs()
        AccountManager.getInstance().logout()
        // Posting defers the restart to a later main-thread message, so it runs after this click
        // callback returns.
        Handler(Looper.getMainLooper()).post {
            restartApp()
        }
    }

    private fun restartApp() {
        val intent: Intent? = packageManager.getLaunchIntentForPackage(this.packageName)
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task that replaces the
        // existing activities; exit(0) then ends the current process.
        startActivity(intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        Runtime.getRuntime().exit(0)
    }

    private fun initView() {
        // A null manager or an environment not listed here leaves every button unchecked.
        when (persistenceManager?.backendEnv) {
            BackendEnv.DEV -> binding.rbDev.isChecked = true
            BackendEnv.TEST -> binding.rbTest.isChecked = true
            BackendEnv.STAGING -> binding.rbStaging.isChecked = true
            BackendEnv.PRODUCTION -> binding.rbProduction.isChecked = true
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.myinfo_activity_env_setting)
        binding.lifecycleOwner = this
        binding.navigationBar.setBackListener{onBackClick(it)}
        binding.navigationBar.setTitle("环境设置")
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setOptText("确定")
        binding.navigationBar.setOptTextListener {onConfirmClick(it)}
        // Must run before initView, or backendEnv reads as null and no button is preselected.
        persistenceManager = PersistenceManager(this)
        initView()
    }
}
