/*
 * Callback that receives the clicked dialog item as an untyped object.
 */
package com.nio.fd.uikit.dilaog;

public interface OnUIKitDialogItemClickListener {
    void onItemClick(Object object);
}
