/*
 * Shows a privileged user's quota amount and its description list, taken from a
 * PrivilegedUserQuota parcelable passed under userQuotaKey. onCreate sets the data binding layout,
 * and then parseData fills data and listDesc before initView reads them, so that order must hold.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.coremodel.user.PrivilegedUserQuota
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMyQuotaBinding
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

@Route(path = "/myinfo/my_quota")
class PrivilegedUserQuotaCard : TransBaseActivity() {

    companion object {
        val userQuotaKey = "user_quota"
    }

    private lateinit var binding: MyinfoActivityMyQuotaBinding

    private lateinit var data: PrivilegedUserQuota
    private lateinit var listDesc: ArrayList<String>

    fun initView() {

        binding.navigationBar.setBackListener {
            onBackPressed()
        }

        try {
            binding.userQuota.text = "¥ " + AssetUtil.formatDecimal(data.quotaAmount)
            binding.hintInfo.refreshHints(listDesc)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat50", e)
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.myinfo_activity_my_quota)
        binding.lifecycleOwner = this
        parseData()
        initView()
    }

    /**
     * Any failure here is caught silently and leaves the lateinit fields unset: no extra, a null
     * quotaArray, or a list that is not an ArrayList. initView then throws on access inside its
     * try and reports to TouchQos, while the back listener set before the try still works.
     */
    fun parseData() {
        try {
            intent?.let {
                data = it.getParcelableExtra<PrivilegedUserQuota>(userQuotaKey)!!
                listDesc =  data?.quotaArray?.let { quotaArray -> quotaArray as ArrayList<String> }!!
            }
        } catch (e: Exception) {

        }
    }
}
