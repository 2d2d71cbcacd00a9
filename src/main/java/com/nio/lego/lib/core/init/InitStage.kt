package com.nio.lego.lib.core.init

/**
 * 组件初始化时机，按先后排列
 */
enum class InitStage {
    BEFORE_PRIVACY,
    AFTER_PRIVACY
}
