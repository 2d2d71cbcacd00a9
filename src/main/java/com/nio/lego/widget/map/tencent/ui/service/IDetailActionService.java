/*
 * Contract for carrying out one detail-screen action: it receives the chosen, non-null
 * DetailActionBean plus a location detail and a location, either of which may be null.
 */
package com.nio.lego.widget.map.tencent.ui.service;

import com.nio.lego.lib.core.location.LgLocationBean;
import com.nio.lego.widget.map.tencent.entity.DetailActionBean;
import com.nio.lego.widget.map.tencent.entity.LgLocationDetailBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDetailActionService {
    void performAction(@NotNull DetailActionBean detailActionBean, @Nullable LgLocationDetailBean lgLocationDetailBean, @Nullable LgLocationBean lgLocationBean);
}
