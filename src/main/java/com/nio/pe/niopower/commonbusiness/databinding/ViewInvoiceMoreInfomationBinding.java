/*
 * Holds the invoice extra-information views, which the constructor looks up by id with
 * findViewById rather than through mapBindings. It binds no data: invalidateAll, executeBindings
 * and the change hooks do nothing, and hasPendingBindings returns false. The inflate and bind
 * helpers go through DataBindingUtil, so the instance they return comes from the data-binding
 * library's mapping for this layout.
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
 * Binding of R.layout.view_invoice_more_infomation, the business title's extra fields (views only).
 */
public class ViewInvoiceMoreInfomationBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View expandAction;
  @NonNull
  public final android.view.View expandGroup;
  @NonNull
  public final android.widget.EditText etAddress;
  @NonNull
  public final android.widget.EditText etMobile;
  @NonNull
  public final android.widget.EditText etBank;
  @NonNull
  public final android.widget.EditText etBankNo;
  @NonNull
  public final android.widget.EditText etNotes;

  /**
   * findViewById returns null for an id that is absent under root, so a field is null when the
   * root lacks that view.
   */
  public ViewInvoiceMoreInfomationBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // 0 local fields, so nothing here is observed for changes.
    super(bindingComponent, root, 0);
    this.expandAction = root.findViewById(R.id.expand_action);
    this.expandGroup = root.findViewById(R.id.expand_group);
    this.etAddress = root.findViewById(R.id.et_address);
    this.etMobile = root.findViewById(R.id.et_mobile);
    this.etBank = root.findViewById(R.id.et_bank);
    this.etBankNo = root.findViewById(R.id.et_bank_no);
    this.etNotes = root.findViewById(R.id.et_notes);
    // Stores this binding on the root view, where the data-binding library looks for an existing
    // binding.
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
  public static ViewInvoiceMoreInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_invoice_more_infomation, root, attachToRoot);
  }

  @NonNull
  public static ViewInvoiceMoreInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return DataBindingUtil.inflate(inflater, R.layout.view_invoice_more_infomation, null, false);
  }

  public static ViewInvoiceMoreInfomationBinding bind(@NonNull View view) {
    // The result type is taken from the declared return type, and the instance is whichever
    // binding the library holds or creates for the view.
    return DataBindingUtil.bind(view);
  }
}
