/*
 * Pairs a possibly null value with a possibly null UI error.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.coremodel.UIError

data class ResponseResult<out T>(
    val data: T?,
    val error: UIError?
)
