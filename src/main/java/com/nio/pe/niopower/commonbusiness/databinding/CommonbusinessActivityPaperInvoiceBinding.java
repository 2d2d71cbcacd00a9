/*
 * Binds the invoice screen's navigation bar and the frame that hosts its content, with no
 * variables or expressions. The constructor finds both views by id and tags the root with this
 * binding. The static inflate and bind methods go through DataBindingUtil with this layout id.
 * Because nothing is bound, invalidateAll, executeBindings and onFieldChange do no work,
 * hasPendingBindings returns false and setVariable rejects every id.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Binding of R.layout.commonbusiness_activity_paper_invoice, the invoice page hosting one fragment (views only).
 */
public class CommonbusinessActivityPaperInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;
  @NonNull
  public final android.widget.FrameLayout framelayoutlayout;

  public CommonbusinessActivityPaperInvoiceBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields, so no observable is registered.
    super(bindingComponent, root, 0);
    this.navigationBar = root.findViewById(R.id.navigation_bar);
    this.framelayoutlayout = root.findViewById(R.id.framelayoutlayout);
    // Stores this binding as the root's tag after both lookups, so DataBindingUtil can later
    // return it from the root view.
    setRootTag(root);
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

  @Override
  protected void executeBindings() {
  }

  @NonNull
  public static CommonbusinessActivityPaperInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation is left to DataBindingUtil, which picks the binding class registered for this
    // layout.
    return DataBindingUtil.inflate(inflater, R.layout.commonbusiness_activity_paper_invoice, root, attachToRoot);
  }

  @NonNull
  public static CommonbusinessActivityPaperInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.commonbusiness_activity_paper_invoice, null, false);
  }

  public static CommonbusinessActivityPaperInvoiceBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
