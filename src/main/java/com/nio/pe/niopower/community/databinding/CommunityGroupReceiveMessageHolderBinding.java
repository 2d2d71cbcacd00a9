/*
 * Holds typed references to a LinearLayout container and a TextView label of one layout, assigned
 * once by the protected constructor. Static inflate and bind methods are the entry points for that
 * layout.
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

/** Holds the views of R.layout.community_group_receive_message_holder. */
public abstract class CommunityGroupReceiveMessageHolderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView label;

  /**
   * Both views must come from the same inflated tree as _root; the base constructor receives only
   * the root and the local field count.
   */
  protected CommunityGroupReceiveMessageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static CommunityGroupReceiveMessageHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_group_receive_message_holder, root, attachToRoot);
  }

  @NonNull
  public static CommunityGroupReceiveMessageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_group_receive_message_holder, null, false);
  }

  public static CommunityGroupReceiveMessageHolderBinding bind(@NonNull View view) {
    // Uses the default binding component; the cast throws ClassCastException if the binding
    // returned for the view is not of this type.
    return (CommunityGroupReceiveMessageHolderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_group_receive_message_holder);
  }
}
