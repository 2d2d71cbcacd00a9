/*
 * Callback interface that receives one item index when an item is selected.
 */
package com.nio.fd.uikit.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
