/*
 * Turns a failed BaseResponse into an exception that carries its message, the given error code and
 * its result code.
 */
package com.nio.pe.niopower.coremodel.exception

import com.nio.pe.niopower.coremodel.network.BaseResponse

class ServiceException(val errCode:Int, response:BaseResponse<Any>) :Exception(response.message){
    @Transient
    val response: BaseResponse<*>? = response
    val errorMessage = response.message ?: ""
    var resultCode = response.resultCode ?: ""
}
