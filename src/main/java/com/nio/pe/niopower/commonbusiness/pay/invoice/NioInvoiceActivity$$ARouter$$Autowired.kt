/*
 * Copies intent extras into the matching fields of a NioInvoiceActivity when ARouter injects it.
 * String fields keep their current value when the intent has no extras bundle or lacks the key,
 * while serializable fields are read directly.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NioInvoiceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if the target is any other type.
        val substitute: NioInvoiceActivity = target as NioInvoiceActivity
        substitute.orderId = if (substitute.getIntent().getExtras() == null) substitute.orderId else substitute.getIntent().getExtras()!!.getString("orderId" , substitute.orderId)
        // getSerializableExtra returns null for a missing key, so a missing key replaces any
        // earlier value of these serializable fields with null.
        substitute.applyData = substitute.getIntent().getSerializableExtra("applyData")
        substitute.orderlist = substitute.getIntent().getSerializableExtra("orderlist")
        substitute.invoiceSerialNo = if (substitute.getIntent()
                .getExtras() == null
        ) substitute.invoiceSerialNo else substitute.getIntent().getExtras()!!
            .getString("invoiceSerialNo", substitute.invoiceSerialNo)
        substitute.invoiceType = substitute.getIntent().getSerializableExtra("invoiceType")
    }
}
