package com.nio.pe.niopower.kts.exts.global

/**
 * 调试异常，只在开发调试阶段显式抛出，用于辅助发现 bugs 的。
 */
class DebugThrowException(message: String, cause: Throwable?) :
    RuntimeException("仅测试环境抛出：${message}", cause)
