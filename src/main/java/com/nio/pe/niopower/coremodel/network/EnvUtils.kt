/*
 * Each constant reports whether the NioPowerNetwork instance is currently set to one BackendEnv;
 * it fetches the instance on every call, so the answer follows environment changes made after
 * startup.
 */
package com.nio.pe.niopower.coremodel.network

/**
 * 用于判断环境
 */
enum class EnvUtils {
    ISTEST {
        override fun checkEnv(): Boolean {
            return NioPowerNetwork.getInstance().backendEnv == BackendEnv.TEST
        }
    },
    ISPROD {
        override fun checkEnv(): Boolean {
            return NioPowerNetwork.getInstance().backendEnv == BackendEnv.PRODUCTION
        }
    },

    ISSTG {
        override fun checkEnv(): Boolean {
            return NioPowerNetwork.getInstance().backendEnv == BackendEnv.STAGING
        }
    },

    ISDEV {
        override fun checkEnv(): Boolean {
            return NioPowerNetwork.getInstance().backendEnv == BackendEnv.DEV
        }
    };

    abstract fun checkEnv(): Boolean
}
