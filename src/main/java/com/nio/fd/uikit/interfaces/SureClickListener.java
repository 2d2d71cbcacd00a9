package com.nio.fd.uikit.interfaces;

/**
 * Fired on confirm and receives the text of the input box.
 */
public interface SureClickListener {
    /**
     * 点了确定了
     * @param text 输入框的文字
     */
    void onSureClick(String text);
}
