/*
 * Provides typed fields for a layout's ConstraintLayout container, its ImageView and its two
 * TextViews, set once through the protected constructor. Static methods either inflate the layout
 * or bind an existing view of it.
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

/** Holds the views of R.layout.community_coupon_message_holder. */
public abstract class CommunityCouponMessageHolderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.ImageView couponImage;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView title2;

  /**
   * The two TextView parameters share a type, so passing title and title2 in the wrong order
   * compiles but swaps which view each field refers to.
   */
  protected CommunityCouponMessageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView couponImage, android.widget.TextView title, android.widget.TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.couponImage = couponImage;
    this.title = title;
    this.title2 = title2;
  }

  @NonNull
  public static CommunityCouponMessageHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_coupon_message_holder, root, attachToRoot);
  }

  @NonNull
  public static CommunityCouponMessageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, so its layout_ attributes are not turned into LayoutParams
    // until the caller adds it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.community_coupon_message_holder, null, false);
  }

  public static CommunityCouponMessageHolderBinding bind(@NonNull View view) {
    return (CommunityCouponMessageHolderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_coupon_message_holder);
  }
}
