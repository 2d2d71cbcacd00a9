/*
 * Lets the user choose orders that can still be invoiced and submit them for one merged invoice.
 * There are two tabs, each showing one list fragment: electronic at position 0 and paper at 1. The
 * view model publishes, for each type, whether selection is possible and which orders the tab
 * would submit. Each observer touches the shared bottom bar only while its own tab is showing.
 * Submitting sends the current tab's order ids, shows a loading dialog and observes the returned
 * LiveData. The result then opens the invoice route with request code 100, and a RESULT_OK return
 * reloads the current page.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.ActivityInvoiceEnableOrderBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceEnableOrderActivityViewModel
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils
import com.nio.pe.niopower.repository.Result
import java.math.BigDecimal

@Route(path = "/commonbusiness/invoiceenableorderactivity")
class InvoiceEnableOrderActivity : TransBaseActivity() {

    /**
     * Created lazily on first use in initView. ViewModelProvider returns the same instance for
     * this activity across configuration changes.
     */
    private val viewModel: InvoiceEnableOrderActivityViewModel by lazy {
        ViewModelProvider(this).get(InvoiceEnableOrderActivityViewModel::class.java)
    }

    /**
     * Indexed by pager position: 0 is electronic and 1 is paper. It is filled only by the
     * adapter's init block in initView.
     */
    private val fragments: ArrayList<ElectronicAndPaperInvoiceOrderListFragment> = ArrayList()

    lateinit var bind: ActivityInvoiceEnableOrderBinding

    /**
     * The dialog can be cancelled, for example with back. Cancelling, whether by the user or by
     * handleApplyResult, fires this listener, which detaches every observer from the pending apply
     * request so a later value cannot trigger navigation.
     */
    private val loadingDialog: Dialog? by lazy {
        DialogUtils.createNioPowerLoadingDialog(this)?.apply {
            setCancelable(true)
            setOnCancelListener {
                // 移除监听
                applyMergeInvoice?.removeObservers(this@InvoiceEnableOrderActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind =
            DataBindingUtil.setContentView(this, R.layout.activity_invoice_enable_order)
        // Stays hidden until the current tab's selectable flag reports true.
        bind.bottomLayout.visibility = View.GONE

        initView()

        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        bind.navigationBar.setBackListener {
            onBackClick(it)
        }

        bind.navigationBar.setOptTextVisibility(true)
        bind.navigationBar.setOptText("开票历史")
        bind.navigationBar.setOptTextListener {
            onHistoryClick(it)
        }

        bind.tabLayout.addTab("可开电子票", "")
        bind.tabLayout.addTab("可开纸质票", "")
        // Swiping is off, so the page changes only through the tab listener below.
        bind.viewPager.setUserInputEnabled(false)
        bind.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                init {
                    // FragmentStateAdapter tags each fragment "f" plus its item id, which by
                    // default is the position. After recreation the restored fragment is reused,
                    // so this list holds the instances actually on screen rather than new,
                    // unattached ones.
                    fragments.add(
                        supportFragmentManager.findFragmentByTag("f0") as? ElectronicAndPaperInvoiceOrderListFragment
                            ?: ElectronicAndPaperInvoiceOrderListFragment.newInstance(InvoiceType.ELECTRONIC)
                    )
                    fragments.add(
                        supportFragmentManager.findFragmentByTag("f1") as? ElectronicAndPaperInvoiceOrderListFragment
                            ?: ElectronicAndPaperInvoiceOrderListFragment.newInstance(InvoiceType.PAPER)
                    )
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
        // Keeps both pages alive, so switching tabs does not rebuild the other list.
        bind.viewPager.offscreenPageLimit = 2

        bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                bind.viewPager.currentItem = tab?.position ?: 0
                // currentItem is set first because reloadCheckedState and the observers below
                // decide which tab to act on by reading it.
                getCurrentFragment(bind.viewPager.currentItem)?.reloadCheckedState()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        bind.viewPager.setCurrentItem(0, false)
        bind.tabLayout.setSelectTabView(0)

        bind.checkAllBox.setOnClickListener(NoDoubleClickListener.wrapClickListener {
            onSelectAllClick(it)
        })

        bind.submitButton.setOnClickListener(NoDoubleClickListener.wrapClickListener {
            onSubmitClick(it)
        })

        // Each handler acts only when its tab is the visible one; values for the hidden tab are
        // ignored.
        viewModel.apply {
            electronicEnabled.observe(this@InvoiceEnableOrderActivity) {
                onElectronicSelectableChanged(it)
            }
            paperEnabled.observe(this@InvoiceEnableOrderActivity) {
                onPaperSelectableChanged(it)
            }
            electroDataList.observe(this@InvoiceEnableOrderActivity) {
                onElectronicListChanged(it)
            }
            pagerDataList.observe(this@InvoiceEnableOrderActivity) {
                onPaperListChanged(it)
            }
        }
    }


    /**
     * Returns null for a null or out-of-range position; for example, position 2 with two fragments
     * gives null.
     */
    private fun getCurrentFragment(position: Int?): ElectronicAndPaperInvoiceOrderListFragment? {
        return if (position != null && position in 0 until fragments.size) {
            fragments[position]
        } else {
            null
        }
    }

    /**
     * The latest apply request, kept so the loading dialog's cancel listener can detach from it.
     */
    var applyMergeInvoice:LiveData<Result<InvoiceOrderApplyResponseData>>? = null

    private fun onSubmitClick(view: View) {
        val fragment = getCurrentFragment(bind.viewPager.currentItem)
        if (fragment != null) {
            val list: List<InvoiceOrderInfo>? = if (bind.viewPager.currentItem == 0) {
                viewModel.electroDataList.value
            } else {
                viewModel.pagerDataList.value
            }

            // Entries with a null orderid are dropped; three orders with one null id submit two
            // ids. An empty result does nothing: no dialog and no request.
            val orderList: List<String> = list?.mapNotNull { it.orderid } ?: emptyList()
            if (orderList.isNotEmpty()) {
                // Checked before any request is made: 100 ids are allowed, and 101 give a toast
                // and return.
                if (orderList.size > 100) {
                    ToastUtil.showToast(this, "暂不支持超过100个订单批量开票")
                    return
                }
                loadingDialog?.show()
                applyMergeInvoice = viewModel.availableInvoiceOrderEstimated(
                    orderList,
                    fragment.invoiceType
                )
                // Bound to the activity lifecycle, and each value the request emits reaches
                // handleApplyResult until the dialog's cancel listener removes it.
                applyMergeInvoice?.observe(this,applyResultObserver)
            }
        }
    }

    private val applyResultObserver =  Observer<Result<InvoiceOrderApplyResponseData>> {
        handleApplyResult(it)
    }


    /**
     * Cancelling the dialog here also runs its cancel listener, which detaches the observers. Only
     * the two listed error codes stop with a toast; any other outcome, including other errors,
     * goes on to navigation.
     */
    private fun handleApplyResult(it: Result<InvoiceOrderApplyResponseData>) {
        loadingDialog?.cancel()
        when (it.toUIError()?.errorCode) {
            "order_ids_size_over_limit", "invoice_default" -> {
                ToastUtil.showToast(this, it.toUIError()?.message ?: "")
            }

            else -> {
                val fragment = getCurrentFragment(bind.viewPager.currentItem)
                // Re-reads the current tab's list when the result arrives rather than reusing the
                // ids that were sent, and falls back to an empty list.
                val list: List<InvoiceOrderInfo> =
                    (if (bind.viewPager.currentItem == 0) {
                        viewModel.electroDataList
                    } else {
                        viewModel.pagerDataList
                    }.value ?: emptyList())
                var data: InvoiceOrderApplyResponseData? = it.dataifExit

                // Navigation needs either the response data or the order list. With neither, the
                // user is asked to refresh and choose again.
                if (data == null && list.isEmpty()) {
                    ToastUtil.showToast(this, "请刷新数据后重新选择订单")
                    return
                }

                // Registered with 100, the same number used as the request code below. RESULT_OK
                // reloads the pager view of whichever tab is current at that time.
                addonActivityResultLisenter(object :
                    CommonBaseActivity.onActivityResultLisenter(100) {
                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        if (resultCode == RESULT_OK) {
                            getCurrentFragment(bind.viewPager.currentItem)?.binding?.pagerview?.onRefresh()
                        }
                    }

                })

                // Without response data, a response object built from the current fragment's
                // invoice type is sent instead. The list is copied into an ArrayList so it can be
                // passed as Serializable.
                ARouter.getInstance().build("/commonbusiness/invoice")
                    .withSerializable(
                        "applyData",
                        data
                            ?: InvoiceOrderApplyResponseData(
                                fragment?.invoiceType
                            )
                    )
                    .withSerializable("orderlist", ArrayList(list))
                    .withSerializable("invoiceType", fragment?.invoiceType)
                    .navigation(this, 100)
            }
        }
    }

    /**
     * Sums actualPrice as BigDecimal, so there is no float rounding; a null or unparsable price
     * counts as zero. For example, "12.50" and null give 12.50 and the text "2 个订单，共 ¥12.50".
     */
    private fun updateSummary(list: List<InvoiceOrderInfo>) {
        val totalPrice = list.map {
            it.actualPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
            .fold(BigDecimal.ZERO) { acc, price ->
                acc.add(price)
            }
        bind.bottomText.text = "${list.size} 个订单，共 ¥${totalPrice}"
        // Submitting is possible only when the tab has at least one order.
        bind.submitButton.isEnabled = list.size > 0

        val fragment = getCurrentFragment(bind.viewPager.currentItem)
        // Mirrors the current fragment's allChecked, and is false when there is no fragment.
        bind.checkAllBox.isChecked = fragment?.allChecked ?: false
    }

    private fun onElectronicListChanged(it: List<InvoiceOrderInfo>) {
        if (bind.viewPager.currentItem == 0) {
            updateSummary(it)
        }
    }

    private fun onPaperListChanged(it: List<InvoiceOrderInfo>) {
        if (bind.viewPager.currentItem == 1) {
            updateSummary(it)
        }
    }

    private fun onPaperSelectableChanged(it: Boolean?) {
        if (bind.viewPager.currentItem == 1) {
            // A null or false value hides the bar.
            bind.bottomLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    private fun onElectronicSelectableChanged(it: Boolean?) {
        if (bind.viewPager.currentItem == 0) {
            bind.bottomLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onHistoryClick(view: View) {
        startActivity(Intent(this, InvoiceHistoryListActivity::class.java))
    }


    /**
     * Takes the box's current checked state and applies its opposite to every order in the current
     * fragment, then shows that opposite on the box. With no fragment, nothing happens.
     */
    private fun onSelectAllClick(view: View) {
        val fragment = getCurrentFragment(bind.viewPager.currentItem)
        if (fragment != null) {
            val isSelect = bind.checkAllBox.isChecked
            fragment.checkAll(!isSelect)
            bind.checkAllBox.isChecked = !isSelect
        }
    }
}
