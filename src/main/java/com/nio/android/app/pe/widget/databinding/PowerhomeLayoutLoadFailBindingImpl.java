/*
 * Concrete class that bind instantiates; it passes both arguments to the parent constructor, where
 * the icon and message lookups happen.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.powerhome_layout_load_fail; PowerhomeLayoutLoadFailBinding holds the views.
 */
public class PowerhomeLayoutLoadFailBindingImpl extends PowerhomeLayoutLoadFailBinding {
  public PowerhomeLayoutLoadFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
