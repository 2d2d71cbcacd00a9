/*
 * Inflates the share message holder layout, or attaches to an existing view of it, and returns its
 * binding. The binding exposes no view fields, only the root. Each factory goes through
 * DataBindingUtil with the layout id.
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

/** Holds the views of R.layout.share_message_holder_layout. */
public abstract class ShareMessageHolderLayoutBinding extends ViewDataBinding {
  protected ShareMessageHolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareMessageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.share_message_holder_layout, root, attachToRoot);
  }

  @NonNull
  public static ShareMessageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller adds the view
    // to a container.
    return DataBindingUtil.inflate(inflater, R.layout.share_message_holder_layout, null, false);
  }

  /**
   * The view must be the root of this layout, since the binding is looked up by the layout id.
   */
  public static ShareMessageHolderLayoutBinding bind(@NonNull View view) {
    return (ShareMessageHolderLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.share_message_holder_layout);
  }
}
