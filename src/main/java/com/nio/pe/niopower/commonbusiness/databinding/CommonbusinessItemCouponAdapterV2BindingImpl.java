package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class CommonbusinessItemCouponAdapterV2BindingImpl extends CommonbusinessItemCouponAdapterV2Binding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 10 to 17 belong to views that only need an id. Slots 1 to 9 are views that carry
    // binding expressions and are found by tag. Slot 0 is the root. The 18 passed to mapBindings
    // is the highest slot plus one.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_coupon, 10);
    sViewsWithIds.put(R.id.checkbox, 11);
    sViewsWithIds.put(R.id.tag, 12);
    sViewsWithIds.put(R.id.barrier, 13);
    sViewsWithIds.put(R.id.cl_description, 14);
    sViewsWithIds.put(R.id.recyclerview, 15);
    sViewsWithIds.put(R.id.ll_toggle_description, 16);
    sViewsWithIds.put(R.id.vip_coupon, 17);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CommonbusinessItemCouponAdapterV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private CommonbusinessItemCouponAdapterV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow the superclass parameter order. For example, barrier is slot 13,
    // checkBox is slot 11 and clCoupon is slot 10.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[13]
        , (android.widget.CheckBox) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[17]
        );
    // Clears the binding tags used to locate the expression views, so later setTag calls on them
    // do not interfere.
    this.couponName.setTag(null);
    this.couponValue.setTag(null);
    this.date.setTag(null);
    this.divider.setTag(null);
    this.llOpen.setTag(null);
    this.openConpon.setTag(null);
    this.openConponIv.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rule.setTag(null);
    this.textCouponValue.setTag(null);
    setRootTag(root);
    // Sets flag 1 so the first executeBindings applies values even before setD is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation. 0x1 is reserved for changes to D.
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
    // Returns false for any variable id other than BR.D, so the caller can tell the variable is
    // not declared here.
    if (BR.D == variableId) {
      setD((com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2.Data) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setD(@Nullable com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2.Data D) {
    this.mD = D;
    synchronized(this) {
      // ORs in the flag, so an already pending full invalidation is kept.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners before the rebind is requested.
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
      // Copies and clears the flags under the lock. A setD arriving during this pass sets them
      // again and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String couponName = null;
    int couponBgColor = 0;
    java.lang.String couponValue = null;
    int couponStatus = 0;
    int gradientForward = 0;
    int vipCouponVisibility = 0;
    java.lang.String date = null;
    // Reads mD once, so every value in this pass comes from the same item.
    com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2.Data d = mD;
    java.lang.String valueText = null;
    int tagVisibility = 0;
    java.lang.String couponValueText = null;

    // 0x3 covers both a new item (0x1) and a full invalidation (0x2). Either one refreshes every
    // view.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the strings stay null and the ints stay 0. The views then get
                // empty text, a colour-0 background, VISIBLE and no rotation.
                if (d != null) {
                    // read d.C()
                    tagVisibility = d.C();
                    // read d.u()
                    valueText = d.u();
                    // read d.r()
                    couponValue = d.r();
                    // read d.B()
                    couponName = d.B();
                    // read d.t()
                    date = d.t();
                    // read d.w()
                    couponBgColor = d.w();
                    // read d.A()
                    gradientForward = d.A();
                    // read d.F()
                    vipCouponVisibility = d.F();
                    // read d.v()
                    couponValueText = d.v();
                    // read d.y()
                    couponStatus = d.y();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponName, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponValue, couponValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, valueText);
            // The int is a colour, not a resource id. It is wrapped in a ColorDrawable for the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(couponBgColor));
            // These ints go straight to setVisibility, so they must be View.VISIBLE, INVISIBLE or
            // GONE.
            this.llOpen.setVisibility(couponStatus);
            this.openConpon.setVisibility(vipCouponVisibility);
            this.rule.setVisibility(tagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rule, couponName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCouponValue, couponValue);
        // View.setRotation exists only from API 11. The int widens to float degrees, so 180 turns
        // the icon upside down.
        if(getBuildSdkInt() >= 11) {
            this.openConponIv.setRotation(gradientForward);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): D
      flag 1 (0x2L): null
    flag mapping end*/
}
