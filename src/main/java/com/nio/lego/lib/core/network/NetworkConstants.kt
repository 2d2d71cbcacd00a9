/*
 * Shared serialization settings: a GsonBuilder with lower-case underscore field naming and an
 * exclusion rule that applies only when serializing, plus a default timeout in seconds.
 */
package com.nio.lego.lib.core.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

object NetworkConstants {

    // 序列化时跳过以下划线开头的类和字段
    val gsonBuilder: GsonBuilder = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipClass(c: Class<*>?): Boolean {
                // Tests simpleName, so the package name plays no part. A null class is never
                // skipped.
                return if (c != null) c.simpleName.startsWith("_") else false
            }

            override fun shouldSkipField(attributes: FieldAttributes?): Boolean {
                return attributes?.name?.startsWith("_") ?: false
            }
        })
    const val DEFAULT_TIMEOUT_SECONDS: Long = 60
}
