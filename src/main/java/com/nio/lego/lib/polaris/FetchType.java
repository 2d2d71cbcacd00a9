package com.nio.lego.lib.polaris;

/**
 * Description: 拉取模式 CACHE_NETWORK: 优先使用缓存，无缓存时请求网络; NETWORK: 从网络拉取数据
 */
public enum FetchType {
    CACHE_NETWORK, NETWORK
}
