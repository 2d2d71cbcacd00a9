package com.nio.pe.niopower.commonbusiness.im

import android.os.Bundle
import android.view.LayoutInflater
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityXiaonengIntermediateBinding
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.utils.Router

/**
 * Finishes at once after routing. When logged in with a loaded XiaoNeng IM id it opens that chat.
 * Otherwise it falls back to calling customer service.
 */
class XiaonengIntermediateActivity : BaseActivity<CommonbusinessActivityXiaonengIntermediateBinding>() {
    override fun onCreated(savedInstanceState: Bundle?) {
        val xiaoNengImId = TencentIMApplication.getXiaoNengImId()
        if (PeAccountManager.isLogin2() && null != xiaoNengImId) {
            Router.openChat(xiaoNengImId, 1)
        } else {
            CustomerServiceUtil.callCustomerService(this, null)
        }
        finish()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): CommonbusinessActivityXiaonengIntermediateBinding = CommonbusinessActivityXiaonengIntermediateBinding.inflate(
        inflater
    )
}
