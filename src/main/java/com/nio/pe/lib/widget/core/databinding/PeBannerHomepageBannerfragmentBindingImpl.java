/*
 * Is the concrete type that PeBannerHomepageBannerfragmentBinding.bind instantiates with a null
 * component. The constructor only forwards to the parent, where the banner view is looked up.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_banner_homepage_bannerfragment; PeBannerHomepageBannerfragmentBinding holds the views.
 */
public class PeBannerHomepageBannerfragmentBindingImpl extends PeBannerHomepageBannerfragmentBinding {
  public PeBannerHomepageBannerfragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
