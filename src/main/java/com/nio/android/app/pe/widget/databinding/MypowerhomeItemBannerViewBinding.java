/*
 * Wraps one inflated banner-item layout so callers reach its image view as a field. Both inflate
 * overloads end in bind, which builds the Impl subclass. Its constructor looks the view up once by
 * id, so the field stays fixed for the binding's life. With no variables, the binding hooks do
 * nothing or return false.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nio.android.app.pe.widget.R;

/**
 * Binding for R.layout.mypowerhome_item_banner_view: its views by id, no variables.
 */
public class MypowerhomeItemBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected MypowerhomeItemBannerViewBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    this.imageView = root.findViewById(R.id.image_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The cast holds only when the bound view is a FrameLayout, as this layout's root is; bind on
    // another view type makes this throw.
    return (FrameLayout) super.getRoot();
  }

  @NonNull
  public static MypowerhomeItemBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still supplies layout params, then adds the root by
    // hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mypowerhome_item_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MypowerhomeItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MypowerhomeItemBannerViewBinding bind(@NonNull View view) {
    return new MypowerhomeItemBannerViewBindingImpl(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
