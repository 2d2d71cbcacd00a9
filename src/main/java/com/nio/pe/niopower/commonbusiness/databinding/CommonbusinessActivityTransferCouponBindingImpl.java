/*
 * Binds the transfer-coupon screen's view tree to a TransferCouponViewModel and keeps the enabled
 * state of tvTitle in step with the view model's enableSend LiveData. The constructor collects the
 * views into an array through mapBindings, hands them to the superclass, and calls invalidateAll
 * so the first pass binds something. Changes arrive through setViewModel or through the LiveData
 * observer that executeBindings registers. Both paths only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the same lock before touching
 * the view.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class CommonbusinessActivityTransferCouponBindingImpl
        extends CommonbusinessActivityTransferCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1 are absent because the
        // root and tvTitle are found by their binding tags instead, and the size 9 given to
        // mapBindings covers slots 0 through 8.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.tablayout, 3);
        viewIdMap.put(R.id.sv_content, 4);
        viewIdMap.put(R.id.transferable_coupon, 5);
        viewIdMap.put(R.id.not_transferable_coupon, 6);
        viewIdMap.put(R.id.rl_no_coupon, 7);
        viewIdMap.put(R.id.npl_loading, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonbusinessActivityTransferCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the nine-slot array, which the private constructor
        // casts slot by slot into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private CommonbusinessActivityTransferCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the enableSend LiveData, is
        // ever registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.nio.lego.widget.core.tablayout.LgTabLayout) bindings[3]
            , (com.nio.lego.widget.core.titlebar2.LgTitleBar2) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clearing the tags of tvTitle and the root removes the binding markers mapBindings used
        // to locate them.
        this.tvTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so the first executeBindings runs even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because executeBindings treats any
                // of the low three bits the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the view still lags the data and a rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves state untouched and returns
        // false so the caller can tell it was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 marks the view model as replaced, which makes executeBindings fetch
            // enableSend again and move the LiveData registration to the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; slot 0 is the only one in
        // use, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableSend((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableSend(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableSend, int fieldId) {
        // LiveData reports its changes with BR._all; only then is flag 0 set and true returned,
        // which tells the base class to schedule a rebind.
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
            // Copying and clearing under one lock means a change that lands while the view is
            // being updated sets a fresh bit and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnableSendGetValue = null;
        boolean safeUnboxViewModelEnableSend = false;
        com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableSend = null;

        // 0x7 covers all three flags, so a view-model swap, a LiveData change and invalidateAll
        // all take the same full re-read path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableSend
                    viewModelEnableSend = viewModel.getEnableSend();
                }
                // Called even with null so that a previous view model's LiveData is unregistered
                // and stops reaching onFieldChange.
                updateLiveDataRegistration(0, viewModelEnableSend);


                // A null view model, a null LiveData or a LiveData with no value yet all leave the
                // boxed value null, and safeUnbox turns null into false. For example, with no view
                // model set, tvTitle ends up disabled.
                if (viewModelEnableSend != null) {
                    // read viewModel.enableSend.getValue()
                    viewModelEnableSendGetValue = viewModelEnableSend.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableSend.getValue())
                safeUnboxViewModelEnableSend = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableSendGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // tvTitle is the only view this class writes; the same 0x7 test guards it, so a pass
            // with no dirty bits leaves it untouched.
            this.tvTitle.setEnabled(safeUnboxViewModelEnableSend);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableSend
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
