/*
 * Concrete class that the base bind method instantiates; it adds no state and passes its arguments
 * up, so every view lookup happens in the parent constructor.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.mypowerhome_item_banner_view; MypowerhomeItemBannerViewBinding holds the views.
 */
public class MypowerhomeItemBannerViewBindingImpl extends MypowerhomeItemBannerViewBinding {
  public MypowerhomeItemBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
