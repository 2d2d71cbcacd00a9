/*
 * Gives typed access to the seven views of the homepage banner item. The constructor looks each
 * one up by id under the root. The static inflate and bind methods are the ways to get an
 * instance, and every path ends in the Impl subclass. No variables are bound, so the rebind hooks
 * below are empty or report nothing to do.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gcssloop.widget.RCRelativeLayout;

import com.nio.pe.lib.widget.core.R;

/**
 * Binding for R.layout.pe_banner_homepage_banner_item: its views by id, no variables.
 */
public class PeBannerHomepageBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout roundLayout;

  @NonNull
  public final View touchInterceptor;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerClose;

  /**
   * The 0 tells ViewDataBinding there are no observed local fields. Each view is found once by
   * findViewById under the given root.
   */
  protected PeBannerHomepageBannerItemBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    this.roundLayout = root.findViewById(R.id.round_layout);
    this.touchInterceptor = root.findViewById(R.id.touch_interceptor);
    this.order = root.findViewById(R.id.order);
    this.orderText = root.findViewById(R.id.order_text);
    this.banner = root.findViewById(R.id.banner);
    this.bannerImage = root.findViewById(R.id.banner_image);
    this.bannerClose = root.findViewById(R.id.banner_close);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the root to FrameLayout; a layout with any other root type would throw
    // ClassCastException here.
    return (FrameLayout) super.getRoot();
  }

  @NonNull
  public static PeBannerHomepageBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params still apply, then adds the root by
    // hand. When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.pe_banner_homepage_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeBannerHomepageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeBannerHomepageBannerItemBinding bind(@NonNull View view) {
    return new PeBannerHomepageBannerItemBindingImpl(null, view);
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
