/*
 * Privacy settings screen with two actions: the title bar navigation closes it, and the blacklist
 * row starts BlacklistActivity. The binding is inflated with the activity's own layoutInflater
 * rather than with the inflater parameter.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityPrivacySettingBinding
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2

class PrivacySettingActivity : BaseActivity2<MyinfoActivityPrivacySettingBinding>() {

    override fun onCreated(savedInstanceState: Bundle?) {
        with(v) {
            titleBar.setNavigationOnClickListener { finish() }
            blacklistContainer.setOnClickListener {
                startActivity(Intent(this@PrivacySettingActivity,BlacklistActivity::class.java))
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): MyinfoActivityPrivacySettingBinding {
        return MyinfoActivityPrivacySettingBinding.inflate(layoutInflater)
    }
}
