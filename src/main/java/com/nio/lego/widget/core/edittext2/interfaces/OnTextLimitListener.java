/*
 * Separate callbacks for text reaching and for exceeding a limit.
 */
package com.nio.lego.widget.core.edittext2.interfaces;

/**
 * 输入框数字监听器
 */
public interface OnTextLimitListener {
    void onTextLimitReached();

    void onTextLimitExceeded();
}
