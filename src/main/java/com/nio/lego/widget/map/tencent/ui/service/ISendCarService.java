/*
 * Contract for a send-car request built from a location detail and a location, either of which may
 * be null.
 */
package com.nio.lego.widget.map.tencent.ui.service;

import com.nio.lego.lib.core.location.LgLocationBean;
import com.nio.lego.widget.map.tencent.entity.LgLocationDetailBean;

import org.jetbrains.annotations.Nullable;

public interface ISendCarService {
    void sendCar(@Nullable LgLocationDetailBean lgLocationDetailBean, @Nullable LgLocationBean lgLocationBean);
}
