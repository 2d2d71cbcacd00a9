/*
 * The private constructor limits states to LOADED and LOADING, and data-class equality compares
 * status.
 */
package com.nio.pe.niopower.community.article.model

data class NetworkState private constructor(val status: Int) {
    companion object {
        val LOADED = NetworkState(999)
        val LOADING = NetworkState(998)
    }
}
