package com.nio.lego.widget.core.view.slider;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for one drag on an LgSlider: start, then each value change, then stop.
 */
public interface LgSliderChangeListener {
    /**
     * 开始追踪值变化
     *
     * @param slider 进度条
     */
    void onStartTracking(@NotNull LgSlider slider);

    /**
     * 停止追踪值变化
     *
     * @param slider 进度条
     */
    void onStopTracking(@NotNull LgSlider slider);

    /**
     * 正在追踪中
     *
     * @param slider 进度条
     */
    void onValueChanged(@NotNull LgSlider slider);
}
