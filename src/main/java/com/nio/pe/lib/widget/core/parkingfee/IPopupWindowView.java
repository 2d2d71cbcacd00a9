/*
 * Lets a popup view accept an IOnClick listener that receives its click codes.
 */
package com.nio.pe.lib.widget.core.parkingfee;

import org.jetbrains.annotations.NotNull;

public interface IPopupWindowView {
    void setOnClickListener(@NotNull IOnClick listener);
}
