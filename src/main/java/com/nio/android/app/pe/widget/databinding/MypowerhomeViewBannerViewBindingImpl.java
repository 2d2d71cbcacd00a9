/*
 * Concrete class that the base bind method instantiates; it holds nothing of its own and forwards
 * both arguments, so the two view lookups run in the parent constructor.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.mypowerhome_view_banner_view; MypowerhomeViewBannerViewBinding holds the views.
 */
public class MypowerhomeViewBannerViewBindingImpl extends MypowerhomeViewBannerViewBinding {
  public MypowerhomeViewBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
