/*
 * Connects the use-coupon list layout to a CouponViewModel and shows exactly one of two text views
 * depending on the noApply LiveData: tvTip when it holds true, tvEmptyTip otherwise. The
 * constructor maps eleven view slots, passes them to the superclass and calls invalidateAll for an
 * initial bind. setViewModel and the LiveData observer set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads noApply,
 * re-registers its observer in slot 0 and writes both visibilities.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class CommonbusinessActivityUseCouponListActivityBindingImpl
        extends CommonbusinessActivityUseCouponListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 0, 1 and 2 are missing because the root, tvEmptyTip and tvTip are found through
        // their binding tags. The map covers slots 3 to 10, so mapBindings is asked for 11.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.navigation_bar, 3);
        viewIdMap.put(R.id.sv_content, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.order_divider, 6);
        viewIdMap.put(R.id.swipe_refresh_view, 7);
        viewIdMap.put(R.id.rv_coupon, 8);
        viewIdMap.put(R.id.rl_no_coupon, 9);
        viewIdMap.put(R.id.npl_loading, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonbusinessActivityUseCouponListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private CommonbusinessActivityUseCouponListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order: tvTip
        // comes from slot 2 and tvEmptyTip from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // tvTip, the root and tvEmptyTip are the tagged views, so only their tags are cleared.
        this.tvTip.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmptyTip.setTag(null);
        setRootTag(root);
        // Starts with only the invalidateAll bit so the first pass computes both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any of the low three bits triggers the full re-read, so setting 0x4 alone is
                // enough.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any outstanding bit means the views lag the data and a rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 makes executeBindings fetch noApply from the new view model and move the
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the noApply LiveData; other slots are unused and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoApply((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoApply(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoApply, int fieldId) {
        // LiveData changes are delivered with BR._all; setting flag 0 and returning true lets the
        // base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps a change that arrives mid-pass for the next pass
            // instead of dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel viewModel = mViewModel;
        // Both start at 0, which equals View.VISIBLE, but they are only applied after being
        // recomputed in the same dirty branch.
        int tvTipVisibility = 0;
        int tvEmptyTipVisibility = 0;
        java.lang.Boolean viewModelNoApplyGetValue = null;
        boolean safeUnboxViewModelNoApply = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoApply = null;

        // Any of flags 0 to 2 leads to the same full re-read of noApply.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noApply
                    viewModelNoApply = viewModel.getNoApply();
                }
                // Passing null drops the registration of a previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelNoApply);


                // A missing view model, a missing LiveData or an unset value all give null, which
                // safeUnbox turns into false.
                if (viewModelNoApply != null) {
                    // read viewModel.noApply.getValue()
                    viewModelNoApplyGetValue = viewModelNoApply.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noApply.getValue())
                safeUnboxViewModelNoApply = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoApplyGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxViewModelNoApply) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.noApply ? View.VISIBLE : View.GONE
                tvTipVisibility = ((safeUnboxViewModelNoApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.noApply ? View.VISIBLE : View.GONE
                tvEmptyTipVisibility = ((safeUnboxViewModelNoApply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked case: when noApply holds true, tvTip gets VISIBLE (0) and tvEmptyTip gets GONE
        // (8). With no view model the value unboxes to false and the reverse is shown.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvTip.setVisibility(tvTipVisibility);
            this.tvEmptyTip.setVisibility(tvEmptyTipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noApply
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.noApply is false
        flag 4 (0x10L): viewModel.noApply is true
        flag 5 (0x20L): !viewModel.noApply is false
        flag 6 (0x40L): !viewModel.noApply is true
    flag mapping end*/
}
