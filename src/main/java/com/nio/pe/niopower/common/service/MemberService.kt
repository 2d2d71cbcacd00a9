/*
 * Keeps a single MemberService for the whole process and builds its MemberApi network service from
 * PENetSDK on first use, reusing it on later calls.
 */
package com.nio.pe.niopower.common.service

import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.api.MemberApi
import kotlin.LazyThreadSafetyMode

class MemberService  {
    companion object {
        /**
         * SYNCHRONIZED means concurrent first calls to getInstance still get one shared instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            MemberService()
        }

        fun getInstance():MemberService{
            return instanceLazy.value
        }
    }

    private var memberApi:MemberApi? = null
    fun getMemberApi():MemberApi{
        if(memberApi==null){
            memberApi = PENetSDK.getInstance().createService(MemberApi::class.java)
        }
        return memberApi!!
    }
}
