/*
 * Backs the row's single data variable with one dirty bit, 0x1. setData and invalidateAll raise
 * that bit and request a rebind. executeBindings clears the bit and copies fields of the stored
 * Data onto the views the base class found.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2;

/**
 * Writes one CouponAdapterV2.Data into its row: name, value and unit, short description, tips, the
 * used/expired icon, the unfolded description and the arrow.
 */
public class CommonbusinessItemCouponAdapterV2BindingImpl extends CommonbusinessItemCouponAdapterV2Binding {
  /**
   * Starts dirty, so the first binding pass after construction runs even before any setData call.
   */
  private long mDirtyFlags = 0x1L;

  public CommonbusinessItemCouponAdapterV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Clears the root's tag before setRootTag records this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is refused with false, so the caller can tell that the row has no such
    // variable.
    if (BR.data == variableId) {
      setData((CouponAdapterV2.Data) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable CouponAdapterV2.Data data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers registered for BR.data hear of the change before the rebind is requested.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under the lock means a setData that races with this pass raises the
      // bit again and gets a pass of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CouponAdapterV2.Data d = mData;
    // A pass with bit 0x1 clear, or with null data, returns early and the views keep what they
    // last showed: e.g. setData(null) after a coupon leaves that coupon on screen.
    if ((dirtyFlags & 0x1L) == 0 || d == null) {
      return;
    }
    couponName.setText(d.getCouponName());
    valueText.setText(d.getCouponValue());
    amountText.setText(d.getCouponValueUnit());
    dateText.setText(d.getShortDesc());
    dateText.setVisibility(d.getFullDescVisibility());
    ruleText.setText(d.getCouponTips());
    statusIcon.setVisibility(d.getIconVisibility());
    descriptionList.setVisibility(d.getExpandIconVisibility());
    toggleIcon.setRotation(d.getArrowRotation());
    // Every pass builds a new ColorDrawable from the int colour the data returns.
    couponLayout.setBackground(new ColorDrawable(d.getCouponBgColor()));
  }
}
