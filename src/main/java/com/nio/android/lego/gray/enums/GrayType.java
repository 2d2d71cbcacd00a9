package com.nio.android.lego.gray.enums;

/**
 * Page kind an LgGray mark applies to; LgGray defaults to NATIVE.
 */
public enum GrayType {
    NATIVE, // native 页面
    WEB, // webview 页面
}
