/*
 * Lets a caller attach a non-null IOnClick handler to a view.
 */
package com.nio.pe.niopower.niopowerlibrary.popupWindow;

import org.jetbrains.annotations.NotNull;

public interface IPopupWindowView {
    void setOnClick(@NotNull IOnClick onClick);
}
