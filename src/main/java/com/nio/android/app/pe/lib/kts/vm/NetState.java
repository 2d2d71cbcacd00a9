package com.nio.android.app.pe.lib.kts.vm;

/**
 * 网络加载状态
 */
public enum NetState {
    /*加载中*/
    LOADING,
    /*加载成功*/
    SUCCESS,
    /*加载为空*/
    EMPTY,
    /*加载失败*/
    FAIL,

}
