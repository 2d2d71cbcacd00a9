package com.nio.pe.niopower.coremodel.network

import com.nio.pe.niopower.coremodel.decrypt.DectyptUtils

/**
 * 后台环境
 */
enum class BackendEnv {
    DEV {
        override fun backendUrl(): String {
            return DectyptUtils.ED
        }
    },
    TEST {
        override fun backendUrl(): String {
            return DectyptUtils.ET
        }
    },
    STAGING {
        override fun backendUrl(): String {
            return DectyptUtils.ES
        }
    },
    PRODUCTION {
        override fun backendUrl(): String {
            return DectyptUtils.EP
        }
    };

    /**
     * Each environment supplies its own base URL, returned exactly as DectyptUtils stores it.
     */
    abstract fun backendUrl(): String
}
