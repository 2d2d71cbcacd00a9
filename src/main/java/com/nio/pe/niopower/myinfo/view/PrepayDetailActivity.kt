/*
 * Shows one prepay record passed in the intent under prepayOrderKey. onCreated reads the extra and
 * hands it to the layout binding as prepay. initViewData then wires the copy button, the back
 * action and the optional customer service icon. The extra is required: a missing or differently
 * typed value makes the cast throw during creation.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.myinfo.databinding.ActivityPrepayDetailBinding
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity
import com.nio.pe.niopower.utils.Router

@Route(path = "/myinfo/prepay_detail")
class PrepayDetailActivity : BaseActivity<ActivityPrepayDetailBinding>(){

    companion object {
        /**
         * Extra key under which callers put the serializable Prepay before starting this route.
         */
        val prepayOrderKey = "prepay_order"
    }

    fun initViewData(data: PrepayHistoryResponse.Prepay) {
        // Copies the order id text currently shown to the system clipboard, with the label copy,
        // and confirms with a toast.
        v.copyButton.setOnClickListener {
            val cmb = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    "copy",
                    v.orderIdText.text
                )
            )
            ToastUtil.showToast("复制成功")
        }
        v.navigationBar.setBackListener {
            onBackPressed()
        }
        // The contact icon appears only when showContact is set. Tapping it does nothing while
        // the customer service IM id is not known.
        if (data.showContact) {
            v.navigationBar.setOptIcon(R.drawable.niopower_call_customer_service)
            v.navigationBar.setOptIconVisibility(true)
            v.navigationBar.setOptIconListener {
                TencentIMApplication.getXiaoNengImId()?.let {
                    Router.openChat(it, 1)
                }
            }
        } else {
            v.navigationBar.setOptIconVisibility(false)
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        val prepayHistory =
            intent.getSerializableExtra(prepayOrderKey) as PrepayHistoryResponse.Prepay
        v.prepay = prepayHistory
        // The binding variable is set before the listeners are wired, so the layout's bound fields
        // show the record as soon as the screen appears.
        initViewData(prepayHistory)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityPrepayDetailBinding {
        return ActivityPrepayDetailBinding.inflate(inflater)
    }


}
