package com.nio.lego.widget.core.view;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 *  LgRate自定义评分图标接口
 *
 */
public interface LgRateCustomItemListener {
    /**
     * 自定义评分图标
     *
     * @return 返回评分图标的View
     */
    @NotNull
    View createItemView(int index);

    /**
     * 为创建的View赋值
     *
     * @param index     icon索引
     * @param container 评分图标所在的容器
     */
    void bindItemView(int index , @NotNull ViewGroup container);
}
