/*
 * Is the concrete class that bind creates. It forwards the null component and the root straight to
 * the parent constructor, which does every view lookup.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_banner_homepage_banner_item; PeBannerHomepageBannerItemBinding holds the views.
 */
public class PeBannerHomepageBannerItemBindingImpl extends PeBannerHomepageBannerItemBinding {
  public PeBannerHomepageBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
