/*
 * Hosts a single invoice fragment chosen from routed or intent parameters. onCreate injects the
 * routed fields before initView reads them. initView can pick an order-based detail view, a
 * serial-number detail view or an apply view, and each later choice overrides the earlier ones. It
 * then reuses a fragment already registered under the same class-name tag, or adds the new one to
 * the container. Pressing back reports RESULT_OK only when the apply fragment's arguments mark a
 * successful submit.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.IntentUtils
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityPaperInvoiceBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import java.io.Serializable

@Route(path = "/commonbusiness/invoice")
class NioInvoiceActivity : TransBaseActivity() {

    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = null
    @Autowired(name = "applyData")
    @JvmField
    var applyData: Serializable? = null
    @Autowired(name = "orderlist")
    @JvmField
    var orderlist: Serializable? = null

    @Autowired(name = "invoiceSerialNo")
    @JvmField
    var invoiceSerialNo: String? = null

    @Autowired(name = "invoiceType")
    @JvmField
    var invoiceType: Serializable? = null


    private lateinit var binding: CommonbusinessActivityPaperInvoiceBinding

    private lateinit var persistenceManager: PersistenceManager

    var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads the injected fields.
        ARouter.getInstance().inject(this)
        persistenceManager = PersistenceManager(this)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.commonbusiness_activity_paper_invoice
        )
        initView()
    }


    private fun initView() {
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        // A blank or missing routed orderId falls back to the plain intent key "order_id".
        if (orderId.isNullOrBlank()) {
            orderId = IntentUtils.getStringParam(intent, "order_id")
        }
        val order_type = IntentUtils.getStringParam(intent, "order_type")
        if (orderId != null) {
            fragment = InvoiceDetailFragment.newInstance(orderId, null, order_type)
        }
        // The serial number wins when both are present: with orderId "A" and invoiceSerialNo "B",
        // the detail fragment is built with null and "B".
        if (invoiceSerialNo != null) {
            fragment = InvoiceDetailFragment.newInstance(null, invoiceSerialNo, order_type)
        }
        val applyData = this.applyData
        val orderlist = this.orderlist
        // Apply data overrides both detail choices, but only when the order list is also present.
        if (applyData != null && orderlist != null)
        {
            // Without an invoice type no fragment is shown
            val invoiceType = this.invoiceType
            // These casts throw if the extras hold other types.
            fragment = if (invoiceType != null) ApplyInvoiceFragment.createFragment(applyData as InvoiceOrderApplyResponseData, orderlist as ArrayList<InvoiceOrderInfo>,invoiceType) else null
        }
        if (fragment != null) {
            // After recreation the manager already holds the fragment under this tag, so the
            // restored instance replaces the freshly built one instead of a second fragment being
            // added.
            val restored = supportFragmentManager.findFragmentByTag(fragment!!::class.java.simpleName)
            if (restored != null) {
                fragment = restored
            } else {
                supportFragmentManager.beginTransaction().add(R.id.framelayoutlayout, fragment!!, fragment!!::class.java.simpleName).commit()
            }
        }
    }

    override fun onBackPressed() {
        if (fragment != null && fragment is ApplyInvoiceFragment){
            // A missing arguments bundle or flag counts as not submitted.
            if ((fragment as ApplyInvoiceFragment).arguments?.getBoolean("APPLYINVOICEFRAGMENT_SUBMIT_SUCESS",false) == true){
                setResult(Activity.RESULT_OK)
            }
        }
        // The activity finishes in every case, whatever result was set.
        finish()
    }

}
