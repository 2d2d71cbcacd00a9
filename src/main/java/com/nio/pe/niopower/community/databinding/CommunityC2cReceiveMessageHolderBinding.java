/*
 * Holds the label text view of the received message holder layout as a public field set by the
 * constructor. The static inflate methods create that layout through DataBindingUtil, and bind
 * wraps a view already inflated from it. The Impl subclass maps the view and does the binding
 * work.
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

/** Holds the views of R.layout.community_c2c_receive_message_holder. */
public abstract class CommunityC2cReceiveMessageHolderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView label;

  protected CommunityC2cReceiveMessageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static CommunityC2cReceiveMessageHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a parent given, root only supplies layout params; the caller
    // adds the view itself.
    return DataBindingUtil.inflate(inflater, R.layout.community_c2c_receive_message_holder, root, attachToRoot);
  }

  @NonNull
  public static CommunityC2cReceiveMessageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_c2c_receive_message_holder, null, false);
  }

  public static CommunityC2cReceiveMessageHolderBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return (CommunityC2cReceiveMessageHolderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_c2c_receive_message_holder);
  }
}
