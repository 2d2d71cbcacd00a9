/*
 * Interface with a single hook that is called after a clear action.
 */
package com.nio.fd.uikit.interfaces;

public interface CancelClickListener {
    /**
     * 点击了清除
     */
    void onCancelClick();
}
