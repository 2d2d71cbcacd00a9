/*
 * Answers the Flutter call native_check_login by ignoring its params and returning the value of
 * PeAccountManager.goLoginIfAbsent under the key data.
 */
package com.nio.pe.niopower.common.flutter.bridges

import com.google.auto.service.AutoService
import com.nio.pe.lib.base.context.PeAccountManager
import java.util.LinkedHashMap

@AutoService(IBridge::class)
class CheckLoginBridge : IBridge {
    override fun handle(params: Map<String, Any?>): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["data"] = PeAccountManager.goLoginIfAbsent()
        return map
    }

    override fun getName(): String {
        return "native_check_login"
    }
}
