/*
 * Wraps the banner layout so callers reach its pager and its number indicator as fields. inflate
 * creates the view unattached, may add it to the parent, and passes it to bind, which builds the
 * Impl subclass. The constructor then finds both views by id once. Nothing in this class connects
 * the pager to the indicator; they are two independent references.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.nio.lego.widget.core.view.LgViewPagerNumIndicator;

import com.nio.android.app.pe.widget.R;

/**
 * Binding for R.layout.mypowerhome_view_banner_view: its views by id, no variables.
 */
public class MypowerhomeViewBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LgViewPagerNumIndicator indicator;

  protected MypowerhomeViewBannerViewBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    this.viewPager = root.findViewById(R.id.view_pager);
    this.indicator = root.findViewById(R.id.indicator);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Valid only for a view whose class is ConstraintLayout, as this layout's root is; a root of
    // another type throws ClassCastException here.
    return (ConstraintLayout) super.getRoot();
  }

  @NonNull
  public static MypowerhomeViewBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; it receives the view
    // solely through the addView below.
    View root = inflater.inflate(R.layout.mypowerhome_view_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MypowerhomeViewBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_width and
    // layout_height attributes are dropped until something else sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MypowerhomeViewBannerViewBinding bind(@NonNull View view) {
    return new MypowerhomeViewBannerViewBindingImpl(null, view);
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
