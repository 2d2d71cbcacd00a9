/*
 * Supplies the display text a picker option shows for one item.
 */
package com.nio.fd.uikit.wheelview.interfaces;

public interface IPickerViewData {

    /**
     * 获取选项内容
     */
    String getPickerViewText();
}
