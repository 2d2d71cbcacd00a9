/*
 * Lets a popup view accept a callback for clicks by position.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view;

import org.jetbrains.annotations.NotNull;

public interface IPopupWindowView {

     void setOnClickListener(@NotNull IOnClick onClick);
}
