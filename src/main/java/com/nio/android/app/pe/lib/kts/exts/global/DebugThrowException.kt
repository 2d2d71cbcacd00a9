package com.nio.android.app.pe.lib.kts.exts.global

/**
 * 仅测试环境抛出的异常
 */
class DebugThrowException(message: String, cause: Throwable?) :
	RuntimeException("仅测试环境抛出：$message", cause)
