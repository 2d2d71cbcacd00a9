/*
 * The concrete class that bind creates; it adds nothing and passes the component and root to the
 * parent constructor, which finds the views.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.chargingmap_item_card_bottom_notice; ChargingmapItemCardBottomNoticeBinding holds the views.
 */
public class ChargingmapItemCardBottomNoticeBindingImpl extends ChargingmapItemCardBottomNoticeBinding {
  public ChargingmapItemCardBottomNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
