/*
 * Fills the fields of ChoiceChatUserActivity from its launching intent when ARouter injects into
 * that activity. Each string field reads its extra under the named key. It keeps the field's
 * current value when the extras are missing or the key is absent.
 */
package com.nio.pe.niopower.community.im

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChoiceChatUserActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChoiceChatUserActivity
        substitute.action = substitute.intent.extras?.getString("action",substitute.action)?:substitute.action
        substitute.context_str = substitute.intent.extras?.getString("context_str",substitute.context_str)?:substitute.context_str
        substitute.imageurl = substitute.intent.extras?.getString("imageurl",substitute.imageurl)?:substitute.imageurl
        substitute.posterId = substitute.intent.extras?.getString("posterid",substitute.posterId)?:substitute.posterId
        // Unlike the string fields, this sets customjasondata to null when the extra is absent.
        substitute.customjasondata = substitute.intent.getSerializableExtra("choice_chatorchat_activity_share_content")
    }
}
