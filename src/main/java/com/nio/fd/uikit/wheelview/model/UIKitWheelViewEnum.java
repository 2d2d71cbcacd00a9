/*
 * Groups divider line styles and the scroll action kinds passed to smoothScroll.
 */
package com.nio.fd.uikit.wheelview.model;

public class UIKitWheelViewEnum {

    /**
     * 线条风格
     */
    public enum DividerType {
        FILL, //全屏长度线条
        WRAP //自适应内容线条
    }

    /**
     * 状态类型
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }
}
