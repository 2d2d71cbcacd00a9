/*
 * Runs the account cancellation flow: it loads an agreement text into a rich view, lets a checkbox
 * enable the cancel button, and sends the cancellation request through the view model. Both
 * requests show the loading indicator before the call. Their observers hide it when a result
 * arrives, even a null one. The apply result is sorted by its apply_msg: two sentinel values lead
 * to a toast or a dialog, and any other message is shown and passed to the next screen before this
 * page is left.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.debugs.onThrottledClick
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.viewmodel.CancellationViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.view.RichTextView
import net.cyvevan.AgreementData

/**
 * 注销流程页
 */
class AccountCancellationActivity: TransBaseActivity() {
    /**
     * Scoped to this activity through viewModels, so it is kept across configuration changes.
     */
    private val viewModel by viewModels<CancellationViewModel>()

    companion object {
        // Sentinel values compared with apply_msg; any other message is treated as text to show
        // and pass on.
        const val APPLY_MSG_NSPAY_FAIL = "APPLY_MSG_NSPAY_FAIL"
        const val APPLY_MSG_NSPAY_OPEN = "APPLY_MSG_NSPAY_OPEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancellation)
        initView()
        initData()
    }


    private fun initData() {
        // Values arrive only while this activity is at least started; a null value only clears the
        // loading indicator.
        viewModel.applyCancellationLiveData.observe(this, Observer {
            hideFragmentLoading()
            if (it != null) {
                // Putting the constant first keeps the comparison null-safe when apply_msg is
                // null.
                if (APPLY_MSG_NSPAY_FAIL == it.apply_msg) {
                    ToastUtil.showToastInMiddle("网络不给力")
                    return@Observer
                }
                if (APPLY_MSG_NSPAY_OPEN == it.apply_msg) {
                    // The left button has no listener, so it only closes the dialog; the right one
                    // closes it and routes to the auto-pay settings path.
                    CommonAlertDialog.Builder(this)
                        .setContent("在申请注销前，请先关闭免密支付")
                        .setLeftButton("取消", null)
                        .setRightButton("去关闭", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                            }
                        })
                        .build()
                        .show()
                    return@Observer
                }
                // Any other apply_msg is shown as a toast and packed into the AgreementData extra
                // with the hint and contact fields.
                ToastUtil.showToastInMiddle(it.apply_msg)
                val intent = Intent(this, AlReadyApplyActivity::class.java)
                intent.putExtra("data",
                    AgreementData(null, false,
                        it.apply_msg,
                        it.apply_hint_text,
                        it.apply_contact_desc,
                        it.apply_contact_number))
                startActivity(intent)
                // Leaves this page after the next screen is started.
                onBackPressed()
            }
        })

        viewModel.agreementLiveData.observe(this, Observer {
            hideFragmentLoading()
            if (it != null) {
                // Content goes to the view as is, while AgreementDetailActivity skips null
                // content.
                val richText = findViewById<RichTextView>(R.id.rich_view)
                richText.setViewData(it.content)
            }
        })

        // Loading is shown before the request so that the observer's hideFragmentLoading has
        // something to close.
        showFragmentLoading()
        viewModel.getAgreement("user_close_apply_contract")
    }

    private fun initView() {
        findViewById<View>(R.id.navigation_bar).onThrottledClick {
            onBackPressed()
        }
        findViewById<View>(R.id.tx_agreement).onThrottledClick {
            startActivity(Intent(this, AgreementDetailActivity::class.java))
        }
        // The button's state before the first tick comes from the layout.
        findViewById<CheckBox>(R.id.check_button).setOnCheckedChangeListener { buttonView, isChecked ->
            updateCancelButton(buttonView, isChecked)
        }
        // Each accepted tap shows loading and sends one cancellation request; the result reaches
        // the apply observer in initData.
        findViewById<View>(R.id.cancellation).onThrottledClick {
            showFragmentLoading()
            viewModel.applyCancellation()
        }
    }

    private fun updateCancelButton(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        // Only isChecked is used; the cancel button is enabled exactly while the checkbox is
        // ticked.
        findViewById<View>(R.id.cancellation).isEnabled = isChecked
    }
}
