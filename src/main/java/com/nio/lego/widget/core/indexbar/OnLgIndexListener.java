/*
 * Callback reporting the newly selected index title and its position.
 */
package com.nio.lego.widget.core.indexbar;

import org.jetbrains.annotations.NotNull;

public interface OnLgIndexListener {

    void onIndexChanged(int position, @NotNull String index);
}
