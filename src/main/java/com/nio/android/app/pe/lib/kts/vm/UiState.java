package com.nio.android.app.pe.lib.kts.vm;

/*
* UI 状态
* */
public enum UiState {
    //初始化
    INIT,
    //刷新列表数据
    REFRESH,
    //加载更多数据
    MORE
}
