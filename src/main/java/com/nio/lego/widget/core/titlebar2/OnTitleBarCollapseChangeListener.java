/*
 * Callback that receives an integer collapse state code and a float progress value.
 */
package com.nio.lego.widget.core.titlebar2;

public interface OnTitleBarCollapseChangeListener {
    void onCollapseChanged(int state, float progress);
}
