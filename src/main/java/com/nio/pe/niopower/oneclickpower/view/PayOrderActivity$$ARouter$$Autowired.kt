/*
 * Fills a PayOrderActivity's orderId from its launch Intent extras, under the key orderId.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code, do not modify!
open class `PayOrderActivity$$ARouter$$Autowired`:ISyringe{
   private var serializationService:SerializationService? = null
   override fun inject(target: Any) {
			serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val instance = target as PayOrderActivity
// With no extras, or no such key, orderId keeps the value it already had.
instance.orderId=if (instance.intent.extras==null) instance.orderId else instance.intent.extras?.getString("orderId",instance.orderId)
   }
}
