package com.nio.lego.lib.polaris;

/**
 * Description: 数据类型，分为应用通用信息 - appPlatform 和主功能信息 - mainData
 */
public enum DataType {
    APP_PLATFORM, MAIN_DATA
}
