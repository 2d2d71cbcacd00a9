package com.nio.lego.lib.polaris.maindata;

/**
 * @description 服务国家
 */
public enum LgArea {
    eu,
    me
}
