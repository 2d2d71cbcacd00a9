/*
 * Business failure with an empty code and the default net code 200.
 */
package com.nio.pe.niopower.kts.vm

class BusinessException(msg: String) : BaseNetException("", msg = msg)
