/*
 * Callback interface with no arguments that signals a time was selected.
 */
package com.nio.fd.uikit.pickerview.interfaces;

public interface ISelectTimeCallback {
    void onTimeSelected();
}
