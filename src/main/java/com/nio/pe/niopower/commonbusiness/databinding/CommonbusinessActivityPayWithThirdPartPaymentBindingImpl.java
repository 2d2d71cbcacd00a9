/*
 * Implements the payment binding by collecting the layout's views into an array, handing them to
 * the parent, and keeping them in step with three LiveData values of the view model. The 64-bit
 * mask mDirtyFlags records what changed: bits 0 to 2 stand for loading, priceInYuan and enabled,
 * bit 3 for the view model itself, and bit 4 for a full invalidate. setViewModel, invalidateAll
 * and the LiveData callbacks set bits and request a rebind. executeBindings takes and clears the
 * mask under the object's lock, re-reads only the affected LiveData, re-registers their observers
 * under local ids 0 to 2, and updates only the views that depend on them.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class CommonbusinessActivityPayWithThirdPartPaymentBindingImpl extends CommonbusinessActivityPayWithThirdPartPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each identified view to its slot in the array that mapBindings fills. Slots 0 to 5 are
     * not listed: they hold the root and the five views whose tags the constructor clears, and
     * those are located by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navigation_bar, 6);
        sViewsWithIds.put(R.id.textView28, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.iv_alipay, 11);
        sViewsWithIds.put(R.id.tv_aliPay, 12);
        sViewsWithIds.put(R.id.ali_ns_pay_des, 13);
        sViewsWithIds.put(R.id.iv_wechatpay, 14);
        sViewsWithIds.put(R.id.tv_pay, 15);
        sViewsWithIds.put(R.id.npl_loading, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommonbusinessActivityPayWithThirdPartPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, covering slots 0 through 16, the highest being npl_loading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CommonbusinessActivityPayWithThirdPartPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0, 1 and 2 in
        // updateLiveDataRegistration and onFieldChange. The casts follow the parent constructor's
        // parameter order, not its field order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[16]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The tags that let mapBindings find these views are cleared once the views are in hand.
        this.layoutAliPay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButtonAliPay.setTag(null);
        this.radioButtonWeChatPay.setTag(null);
        this.tvPayAmount.setTag(null);
        this.layoutWeChatPay.setTag(null);
        // Records this binding on the root view, so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Sets only bit 4, but every mask tested in executeBindings includes 0x10, so the first
        // pass computes all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x10 alone already passes every check, so
                // earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from LiveData changes whose pass has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and the value is dropped,
        // which tells the caller the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass triggered by this call
        // always reads the new model.
        this.mPayViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside each of 0x19, 0x1a and 0x1c, so a new model re-reads and
            // re-registers all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is loading, 1 is
        // priceInYuan and 2 is enabled. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceInYuan((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with BR._all as the field id. Only that id marks bit 0 (0x1);
        // any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceInYuan(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceInYuan, int fieldId) {
        // Same rule for priceInYuan, which marks bit 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Same rule for enabled, which marks bit 2 (0x4).
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Because the mask is copied and zeroed under the lock, changes that arrive during the
        // rest of the pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPriceInYuan = null;
        com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel viewModel = mPayViewModel;
        java.lang.Boolean viewModelEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled1 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceInYuan1 = null;

        // 0x1f covers all five bits. When none is set, no LiveData is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers bits 0, 3 and 4. For example, after setViewModel the mask is 0x8, and
            // 0x8 & 0x19 = 0x8, so loading is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading1 = viewModel.getLoading();
                    }
                    // This runs even when the model or its LiveData is null, so an observer left
                    // on an older LiveData in slot 0 is dropped rather than kept.
                    updateLiveDataRegistration(0, viewModelLoading1);
                    if (viewModelLoading1 != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading1.getValue();
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoading;
            }
            // 0x1a covers bits 1, 3 and 4, the cases where the price text must be re-read.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priceInYuan
                        viewModelPriceInYuan1 = viewModel.getPriceInYuan();
                    }
                    // Slot 1 is re-pointed at the current priceInYuan LiveData, or cleared if it
                    // is null.
                    updateLiveDataRegistration(1, viewModelPriceInYuan1);
                    if (viewModelPriceInYuan1 != null) {
                        // read viewModel.priceInYuan.getValue()
                        viewModelPriceInYuan = viewModelPriceInYuan1.getValue();
                    }
            }
            // 0x1c covers bits 2, 3 and 4, the cases where enabled must be re-read.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled1 = viewModel.getEnabled();
                    }
                    // Slot 2 is re-pointed at the current enabled LiveData, or cleared if it is
                    // null.
                    updateLiveDataRegistration(2, viewModelEnabled1);
                    if (viewModelEnabled1 != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabled = viewModelEnabled1.getValue();
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled;
            }
        }
        // This uses the same mask as the loading read. Otherwise the negated flag would still hold
        // its default false, and applying it here would not reflect the model.
        if ((dirtyFlags & 0x19L) != 0) {

            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewRemoved(this.layoutAliPay, androidxDatabindingViewDataBindingSafeUnboxViewModelLoading1);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewRemoved(this.radioButtonAliPay, androidxDatabindingViewDataBindingSafeUnboxViewModelLoading1);
        }
        // This is gated like the enabled read, so these two views change only when that flag was
        // recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewRemoved(this.radioButtonWeChatPay, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled1);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewRemoved(this.layoutWeChatPay, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A missing model, LiveData or value leaves the price null, and that null is passed
            // straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayAmount, viewModelPriceInYuan);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.priceInYuan
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
