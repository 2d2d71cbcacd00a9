/*
 * Lets the user request a refund for a membership order. initData loads refund reasons into a
 * selectable list, and picking the "other" reason sets a flag in the view model. Submitting sends
 * the chosen reason plus the order number and returns RESULT_OK on success. The order number comes
 * from the intent extra and is stored with setOtherReason, then read back with getOtherReason on
 * submit. onCreated runs initView before initData, so the adapter is attached before any reasons
 * arrive.
 */
package com.nio.pe.niopower.member.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.base.util.IntentUtils
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.coremodel.member.RefundReason
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberActivityMemberOrderRefundBinding
import com.nio.pe.niopower.member.view.adapter.MemberRefundReasonAdapter
import com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemberOrderRefundActivity: BaseActivity2<MemberActivityMemberOrderRefundBinding>() {
    private val viewModel: MemberOrderRefundViewModel by viewModels()

    /**
     * The adapter calls onCheckedChange with the tapped row's original data.
     */
    private val reasonAdapter = MemberRefundReasonAdapter(::onCheckedChange)

    private fun initView() {
        v.viewModel = viewModel
        v.lifecycleOwner = this
        v.titleBar.setNavigationOnClickListener { view: View -> this.navigateBack(view) }
        v.recyclerView.layoutManager = LinearLayoutManager(this)
        v.recyclerView.adapter = reasonAdapter
        v.submitButton.setOnThrottledClickListener {
            // Only the first checked row is used, even if more than one is checked.
            val reasonItem = reasonAdapter.items.firstOrNull {
                it.checked == true
            }

            // origData is the RefundReasonItem stored in initData. Submit does nothing if no row
            // is checked, origData is another type, or the order number is null or blank.
            val item = (reasonItem?.origData as? RefundReason.RefundReasonItem)
            val orderNo = viewModel.getOtherReason()
            if (item == null || orderNo.isNullOrBlank()) {
                return@setOnThrottledClickListener
            }

            TrackerEvent.sendEvent(
                TrackerEventItem("refundsubmit_click", "ordermembershipdetailpage")
            )

            val reasonText = v.inputField.text?.toString()

            // A normal reason sends its own description, while the other reason sends the typed
            // text, which may be null or empty. Failure only hides the loading dialog and leaves
            // the screen open, so the user can submit again.
            viewModel.requestRefund(orderNo, if (item.isOtherReason() == false) item.reasonDesc else reasonText, item.reasonCode).observeResponse(
                this,
                object : LiveDataListener<PEResponse<Any>> {
                    override fun fail(data: PEResponse<Any>) {
                        dismissLoading()
                    }

                    override fun success(data: PEResponse<Any>) {
                        dismissLoading()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun loading() {
                        showLoading()
                    }
                }
            )
        }

        // The input becomes multi-line text that wraps lines instead of scrolling sideways.
        v.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        v.inputField.setHorizontallyScrolling(false)
        v.inputField.isSingleLine = false
    }

    private fun initData() {
        // Despite the setter's name, this stores the order number that submit later reads back
        // through getOtherReason.
        viewModel.setOtherReason(IntentUtils.getStringParam(intent, KEY_ORDER_NO))
        viewModel.getRefundReason().observeResponse(
            this,
            object : LiveDataListener<PEResponse<RefundReason>> {
                override fun fail(data: PEResponse<RefundReason>) {
                    dismissPageLoading()
                }

                override fun success(data: PEResponse<RefundReason>) {
                    // Each reason becomes a row labelled with its description and keeps the item
                    // as origData. A null list passes null to setItems.
                    val dataList = data.data?.refundReasonList?.map {
                        MemberRefundReasonAdapter.Data(it.reasonDesc, origData = it)
                    }
                    reasonAdapter.setItems(dataList)
                    dismissPageLoading()
                }

                override fun loading() {
                    // This is a full-page loading state with a white color, separate from the
                    // dialog loading shown on submit.
                    showPageLoading(LoadingConfig().withColor(getColor(R.color.white)))
                }
            }
        )
    }

    private fun navigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onCheckedChange(data: Any?) {
        v.submitButton.isEnabled = true // 只要点击实现了，就说明勾选了，所以让按钮可用

        val refundItem = data as? RefundReason.RefundReasonItem
        if (refundItem != null) {
            // The flag is true only for the other reason and false for every other
            // RefundReasonItem. Data of any other type leaves the flag unchanged, but the button
            // is still enabled.
            viewModel.getOtherReasonSelected().value = refundItem.isOtherReason()
            // 需要延迟一下等EditView 展示后再刷新
            lifecycleScope.launch {
                delay(100)
                v.inputField.requestLayout()
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        savedState: Bundle?
    ): MemberActivityMemberOrderRefundBinding {
        return MemberActivityMemberOrderRefundBinding.inflate(layoutInflater)
    }

    override fun onCreated(savedState: Bundle?) {
        initView()
        initData()
    }


    companion object {
        const val KEY_ORDER_NO = "key_order_no"

        /**
         * The order number is stored under KEY_ORDER_NO, the same key initData reads back.
         */
        fun createIntent(context: Context, orderNo: String): Intent {
            return Intent(context, MemberOrderRefundActivity::class.java).apply {
                putExtra(KEY_ORDER_NO, orderNo)
            }
        }
    }
}
