package com.nio.lego.lib.core.init

/**
 * 组件初始化失败
 */
class LgInitException(cause: Throwable) : RuntimeException(cause)
