package com.dranelix.android.analytics.database

/**
 * 配置项目类
 */
data class NTConfigData (
    val data: Map<String, Any>,
    val version: Int?
)
