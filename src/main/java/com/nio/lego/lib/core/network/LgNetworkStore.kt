/*
 * Keeps one process-wide map from name to LgNetwork, reached through the instance returned by
 * getInstance. putNetwork overwrites any entry under that name, while addNetwork keeps the first
 * one stored.
 */
package com.nio.lego.lib.core.network

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class LgNetworkStore {

    private val networks: ConcurrentMap<String, LgNetwork> = ConcurrentHashMap(6)

    fun getNetwork(name: String): LgNetwork? {
        return this.networks[name]
    }

    fun putNetwork(network: LgNetwork) {
        putNetwork(network.key, network)
    }

    fun putNetwork(name: String, network: LgNetwork) {
        networks[name] = network
    }


    fun addNetwork(network: LgNetwork) {
        addNetwork(network.key, network)
    }

    fun addNetwork(name: String, network: LgNetwork) {
        // putIfAbsent keeps the existing entry. If LgNetwork.Builder.build runs twice with name
        // "a", the store keeps the first network and ignores the second.
        networks.putIfAbsent(name, network)
    }

    fun removeNetwork(name: String) {
        networks.remove(name)
    }

    companion object {
        private val instance: LgNetworkStore = LgNetworkStore()

        /**
         * 获取NetworkStore实例
         */
        fun getInstance(): LgNetworkStore {
            return instance
        }
    }
}
