/*
 * Callback a picture page uses to report that it was tapped.
 */
package com.nio.gallery.ui.activity;

public interface PictureOperateListener {
    void onPictureClick();
}
