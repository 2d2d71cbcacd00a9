/*
 * Concrete binding that pushes one MemberOrderInvoiceVh.Data into the invoice item views. setData
 * and invalidateAll each set a bit in pendingFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the title text and the form item data
 * from the current mData, and applies them. Views are found without an id table, since
 * sViewsWithIds is null.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.view.vh.MemberOrderInvoiceVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public class MemberItemMemberOrderInvoiceBindingImpl extends MemberItemMemberOrderInvoiceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a changed data variable and bit 0x2 a full invalidation; -1 sets every bit, so
   * the first pass always binds.
   */
  private long pendingFlags = -1L;

  public MemberItemMemberOrderInvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags out inside the lock means setData calls made during the pass add new bits
    // that survive for the next pass.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    String stringMDataTitleValue = null;
    MemberOrderInvoiceVh.Data dataVal = mData;
    NpFormItemView.Data dataToInvoiceItemDataVal = null;

    // Example: after setData alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the views
    // update. A null mData leaves both values null, and they are still applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if (dataVal != null) {
        // read data.titleValue
        stringMDataTitleValue = dataVal.getTitleValue();
        // read data.toInvoiceItem
        dataToInvoiceItemDataVal = dataVal.toInvoiceItem();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.invoiceItem.setData(dataToInvoiceItemDataVal);
      TextViewBindingAdapter.setText(this.invoiceText, stringMDataTitleValue);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is rejected with false, so the caller can tell this binding does not
    // take it.
    if (BR.data == variableId) {
      setData((MemberOrderInvoiceVh.Data) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable MemberOrderInvoiceVh.Data Data) {
    this.mData = Data;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 2L;
    }
    requestRebind();
  }

  private MemberItemMemberOrderInvoiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (NpFormItemView) bindings[2]
        , (TextView) bindings[1]
        );
    // mapBindings has already placed the views in the array, so their tags are cleared here.
    this.invoiceItem.setTag(null);
    this.invoiceText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
