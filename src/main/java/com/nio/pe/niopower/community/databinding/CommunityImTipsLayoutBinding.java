/*
 * Exposes the three bound views of a layout (an outer LinearLayout, a TextView and a second
 * LinearLayout) through final fields set once in the protected constructor. Static inflate and
 * bind methods create or attach to that layout.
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

/** Holds the views of R.layout.community_im_tips_layout. */
public abstract class CommunityImTipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.LinearLayout newMemberContainer;

  /**
   * container and newMemberContainer are both LinearLayouts, so their argument positions can be
   * swapped without a compile error; the subclass passes slot 1 and then slot 3.
   */
  protected CommunityImTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView tvTips, android.widget.LinearLayout newMemberContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvTips = tvTips;
    this.newMemberContainer = newMemberContainer;
  }

  @NonNull
  public static CommunityImTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null its LayoutParams are applied to the inflated root even if attachToRoot
    // is false.
    return DataBindingUtil.inflate(inflater, R.layout.community_im_tips_layout, root, attachToRoot);
  }

  @NonNull
  public static CommunityImTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_im_tips_layout, null, false);
  }

  public static CommunityImTipsLayoutBinding bind(@NonNull View view) {
    return (CommunityImTipsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_im_tips_layout);
  }
}
