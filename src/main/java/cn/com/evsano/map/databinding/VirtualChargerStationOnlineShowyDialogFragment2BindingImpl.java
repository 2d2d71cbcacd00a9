/*
 * Drives the charger station dialog's views from its view model. setViewModel and the LiveData
 * change callbacks set bits in mDirtyFlags, and executeBindings snapshots and clears those bits,
 * re-reads only the affected LiveData, and writes the guide's visibility and the guide, address
 * and name texts. Bit 0x1 tracks local field 0, registered with viewModel.getShowGuide(), and 0x2
 * tracks field 1, registered with viewModel.getData(). Bit 0x4 marks a new view model and 0x8 a
 * full invalidation. The mask 0xd covers 0x1, 0x4 and 0x8, and 0xe covers 0x2, 0x4 and 0x8, so a
 * model change or full invalidation refreshes everything.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class VirtualChargerStationOnlineShowyDialogFragment2BindingImpl extends VirtualChargerStationOnlineShowyDialogFragment2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding tags get fixed slots 4 to 15, while slots 0 to 3 hold the root and
        // the name, address and guide text views found by their tags.
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.card_content, 5);
        sViewsWithIds.put(R.id.sample_card_tag_container, 6);
        sViewsWithIds.put(R.id.sample_card_tips_container, 7);
        sViewsWithIds.put(R.id.clone_parent, 8);
        sViewsWithIds.put(R.id.clone_desc, 9);
        sViewsWithIds.put(R.id.call_me, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.imagelocation, 12);
        sViewsWithIds.put(R.id.button, 13);
        sViewsWithIds.put(R.id.loading_view, 14);
        sViewsWithIds.put(R.id.close, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VirtualChargerStationOnlineShowyDialogFragment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are needed because index 15 is the highest one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VirtualChargerStationOnlineShowyDialogFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observation slots, and it matches the localFieldId cases
        // 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[11]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (cn.com.evsano.chargingpile.ui.TagFlowView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Only the four tag-located views (guide, address, root and name) have their tags cleared
        // after mapping.
        this.guide.setTag(null);
        this.address.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough: both 0xd and 0xe include it, so the next pass
                // re-reads showGuide and data and rewrites all four bound values.
                mDirtyFlags = 0x8L;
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
        // BR.F is the only id accepted, and any other id returns false without storing anything.
        if (BR.F == variableId) {
            setViewModel((cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogViewModel2 ViewModel) {
        // The field is written before the dirty bit, so the next executeBindings, which reads
        // this.viewModel after taking the flags, sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new model rebinds the visibility and the texts
            // together.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property-change callbacks registered on this binding that BR.F changed.
        notifyPropertyChanged(BR.F);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the showGuide
        // LiveData and 1 for the data LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCardData((androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargerStationCardData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // Only changes reported with BR.a set a dirty bit, and returning true asks for a rebind,
        // while any other field id returns false.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardData(androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargerStationCardData> CardData, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during the rest of
        // the pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogViewModel2 viewModel = this.viewModel;
        java.lang.String viewModelDataAddress = null;
        java.lang.Boolean viewModelShowGuideGetValue = null;
        boolean safeUnboxViewModelShowGuideGetValue = false;
        java.lang.String viewModelDataGuide = null;
        androidx.lifecycle.LiveData<cn.com.evsano.chargingpile.data.model.ChargerStationCardData> viewModelData = null;
        cn.com.evsano.chargingpile.data.model.ChargerStationCardData viewModelDataGetValue = null;
        int viewModelShowGuideViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowGuide = null;
        java.lang.String viewModelDataName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGuide
                        viewModelShowGuide = viewModel.getShowGuide();
                    }
                    // Re-registering slot 0 on each relevant pass means a replaced view model's
                    // showGuide LiveData takes over the slot, and a null LiveData leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, viewModelShowGuide);


                    // If showGuide or its value is null, safeUnbox yields false and the guide is
                    // set to GONE.
                    if (viewModelShowGuide != null) {
                        // read viewModel.showGuide.getValue()
                        viewModelShowGuideGetValue = viewModelShowGuide.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGuide.getValue())
                    safeUnboxViewModelShowGuideGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGuideGetValue);
                // The chosen branch is recorded as 0x20 for visible or 0x10 for gone, but only in
                // the local copy of the flags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(safeUnboxViewModelShowGuideGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGuide.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowGuideViewVISIBLEViewGONE = ((safeUnboxViewModelShowGuideGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.getData();
                    }
                    // Slot 1 is re-pointed at the current model's data LiveData, just as slot 0 is
                    // for showGuide.
                    updateLiveDataRegistration(1, viewModelData);


                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        viewModelDataGetValue = viewModelData.getValue();
                    }
                    // When data or its value is null, the three strings stay null and the text
                    // views are cleared.
                    if (viewModelDataGetValue != null) {
                        viewModelDataAddress = viewModelDataGetValue.getAddress();
                        viewModelDataGuide = viewModelDataGetValue.getGuide();
                        viewModelDataName = viewModelDataGetValue.getName();
                    }
            }
        }
        // A data-only change does not touch the visibility: for example, dirtyFlags 0x2 & 0xd is
        // 0, so the guide keeps its current visibility.
        if ((dirtyFlags & 0xdL) != 0) {

            this.guide.setVisibility(viewModelShowGuideViewVISIBLEViewGONE);
        }
        // In the same way, 0x1 & 0xe is 0, so a showGuide change alone neither re-reads nor
        // rewrites the three texts.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guide, viewModelDataGuide);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelDataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
