/*
 * Maps each of four backend environments to a base URL: the niopower.backend.url system property
 * when it is set, otherwise a constant kept per environment in DectyptUtils.
 */
package com.nio.pe.niopower.coremodel.network

import com.nio.pe.niopower.coremodel.decrypt.DectyptUtils

/**
 * 后台环境
 */
enum class BackendEnv {
    DEV {
        override fun backendUrl(): String {
            return System.getProperty(BACKEND_URL_PROPERTY) ?: DectyptUtils.ED
        }
    },
    TEST {
        override fun backendUrl(): String {
            return System.getProperty(BACKEND_URL_PROPERTY) ?: DectyptUtils.ET
        }
    },
    STAGING {
        override fun backendUrl(): String {
            return System.getProperty(BACKEND_URL_PROPERTY) ?: DectyptUtils.ES
        }
    },
    PRODUCTION {
        override fun backendUrl(): String {
            return System.getProperty(BACKEND_URL_PROPERTY) ?: DectyptUtils.EP
        }
    };

    /**
     * The property is read on every call rather than cached, so setting or clearing it at runtime
     * changes the next returned URL.
     */
    abstract fun backendUrl(): String

    companion object {
        /** A base URL set under this system property is used in every environment. */
        const val BACKEND_URL_PROPERTY = "niopower.backend.url"
    }
}
