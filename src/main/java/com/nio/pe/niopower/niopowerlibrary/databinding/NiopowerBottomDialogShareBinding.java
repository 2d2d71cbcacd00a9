/*
 * Exposes the RecyclerView and the cancel TextView of niopower_bottom_dialog_share, along with
 * static factories that create or attach a binding for that layout. The non-deprecated inflate and
 * bind calls take DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass this layout id to the library.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.niopower_bottom_dialog_share.
 */
public abstract class NiopowerBottomDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Both views are stored once and cannot be reassigned.
   */
  public NiopowerBottomDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static NiopowerBottomDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; the parent and flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerBottomDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the inflated tree stays
    // unattached.
    return ViewDataBinding.<NiopowerBottomDialogShareBinding>inflateInternal(inflater, R.layout.niopower_bottom_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerBottomDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a default component to the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerBottomDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NiopowerBottomDialogShareBinding>inflateInternal(inflater, R.layout.niopower_bottom_dialog_share, null, false, component);
  }

  public static NiopowerBottomDialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerBottomDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of this layout, which the cast expects.
    return (NiopowerBottomDialogShareBinding)bind(component, view, R.layout.niopower_bottom_dialog_share);
  }
}
