/*
 * Callback with no arguments, run when an icon is clicked.
 */
package com.nio.lego.widget.core.edittext2.interfaces;

/**
 * 图标点击事件接口
 */
public interface OnIconClickListener {
    void onIconClick();

}
