/*
 * Holds the two child views of the share dialog layout, a RecyclerView and a TextView, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it.
 * Overloads without a component argument fill in the default binding component and delegate to the
 * deprecated ones, which call the framework with the layout id.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NiopowerDialogShareV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView shareList;

  /**
   * The view passed as tvCancel is stored in cancelText; arguments come RecyclerView first, then
   * TextView.
   */
  public NiopowerDialogShareV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shareList, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareList = shareList;
    this.cancelText = tvCancel;
  }

  @NonNull
  public static NiopowerDialogShareV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerDialogShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerDialogShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NiopowerDialogShareV2Binding)ViewDataBinding.<NiopowerDialogShareV2Binding>inflateInternal(inflater, R.layout.niopower_dialog_share_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NiopowerDialogShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (NiopowerDialogShareV2Binding)ViewDataBinding.<NiopowerDialogShareV2Binding>inflateInternal(inflater, R.layout.niopower_dialog_share_v2, null, false, component);
  }

  public static NiopowerDialogShareV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static NiopowerDialogShareV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from this layout elsewhere, using the same layout id as the inflate
    // methods.
    return (NiopowerDialogShareV2Binding)bind(component, view, R.layout.niopower_dialog_share_v2);
  }
}
