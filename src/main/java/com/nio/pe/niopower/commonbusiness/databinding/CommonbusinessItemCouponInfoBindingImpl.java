/*
 * Concrete binding for the coupon info line: it maps the dot by id and the text view by its
 * binding position, and keeps the text in step with D.getCouponText(). Two dirty bits share
 * mDirtyFlags under the object lock: setD raises 0x1 and invalidateAll raises 0x2. Either bit
 * makes executeBindings recompute and set the text, and both bits are cleared at the start of that
 * pass.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class CommonbusinessItemCouponInfoBindingImpl extends CommonbusinessItemCouponInfoBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the dot is mapped by id, to slot 2. mapBindings fills slot 1 (infoText) from that
    // view's binding tag, and slot 0 holds the root.
    sViewsWithIds.put(R.id.dot, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CommonbusinessItemCouponInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root, infoText and the dot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CommonbusinessItemCouponInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears infoText's binding tag once the view has been mapped.
    this.infoText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is replaced; both bits lead to the same
        // text update, so no change is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.D is accepted; any other id returns false.
    if (BR.D == variableId) {
      setD((com.nio.pe.niopower.commonbusiness.coupon.CouponInfoAdapter.Data) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setD(@Nullable com.nio.pe.niopower.commonbusiness.coupon.CouponInfoAdapter.Data D) {
    this.mD = D;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.D);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence infoTextValue = null;
    com.nio.pe.niopower.commonbusiness.coupon.CouponInfoAdapter.Data d = mD;

    // Mask 0x3 catches either bit: e.g. after setD the flags are 0x1, and 0x1 & 0x3 = 1, so the
    // text is read.
    if ((dirtyFlags & 0x3L) != 0) {



                // When d is null the value stays null, so the text view is cleared.
                if (d != null) {
                    // read d.getCouponText()
                    infoTextValue = d.getCouponText();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the text
            // already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, infoTextValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): D
      flag 1 (0x2L): null
    flag mapping end*/
}
