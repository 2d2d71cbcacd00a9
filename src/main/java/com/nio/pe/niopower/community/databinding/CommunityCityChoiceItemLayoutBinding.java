/*
 * Gives typed access to a layout whose one bound view is a TextView. A subclass hands that view to
 * the protected constructor, and the static inflate and bind methods create or look up an instance
 * for the same layout id.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_city_choice_item_layout. */
public abstract class CommunityCityChoiceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;

  protected CommunityCityChoiceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static CommunityCityChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_city_choice_item_layout, root, attachToRoot);
  }

  @NonNull
  public static CommunityCityChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached, and the caller must add
    // getRoot() to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.community_city_choice_item_layout, null, false);
  }

  /**
   * Looks up or creates the binding through the default component, then casts it to this type.
   */
  public static CommunityCityChoiceItemLayoutBinding bind(@NonNull View view) {
    return (CommunityCityChoiceItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_city_choice_item_layout);
  }
}
