/*
 * Wires the find-charge screen to FindChargeWinViewModel. At construction, views are collected
 * into a 20-slot array and passed to the base class, their binding tags are cleared, and eight
 * click callbacks are created. Setters, and LiveData change notices for six view-model fields, set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears
 * those bits and redoes only the reads and view updates whose masks they hit. Clicks arrive
 * numbered 1 to 8 and are passed to whichever click handler is current at click time.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper;

public class ActivityFindChargeBindingImpl extends ActivityFindChargeBinding implements cn.com.evsano.map.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views that have an id but no binding expression (slots
        // 14 to 19); slots 0 to 13 come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapparent, 14);
        sViewsWithIds.put(R.id.mapView, 15);
        sViewsWithIds.put(R.id.cardlayout, 16);
        sViewsWithIds.put(R.id.info_layout, 17);
        sViewsWithIds.put(R.id.im_location, 18);
        sViewsWithIds.put(R.id.report, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Each callback wraps this binding with a fixed source id; a click calls
     * _internalCallbackOnClick with that id.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * 20 is the array size: slots 0 to 19 cover every tagged or id-mapped view.
     */
    public ActivityFindChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of LiveData slots, matching cases 0 to 5 in onFieldChange; the
     * array indices here must stay in step with the tags and the sViewsWithIds table.
     */
    private ActivityFindChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find views, so app code can use the
        // tags freely.
        this.cardlayoutTitle.setTag(null);
        this.cardlayoutSubtitle.setTag(null);
        this.closeIcon.setTag(null);
        this.imLocationNavi.setTag(null);
        this.imResource.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.refreshPage.setTag(null);
        this.tvExchangePoi.setTag(null);
        this.tvExchangePrice.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback6 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 6);
        mCallback2 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 2);
        mCallback5 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 5);
        mCallback1 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 1);
        mCallback8 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 8);
        mCallback4 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 4);
        mCallback7 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 7);
        mCallback3 = new cn.com.evsano.map.generated.callback.OnClickListener(this, 3);
        // Forces a first full pass that reads every view-model field and attaches all listeners.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 bottomText, 0x2 introduction, 0x4 virtualCharge, 0x8 noticeInfo, 0x10
     * intoFindArea, 0x20 chargeFindResources, 0x40 viewModel, 0x100 clickHandler, 0x200
     * everything. Assignment rather than OR is enough, since 0x200 is part of every mask tested in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x100 that no view update uses, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id; false tells the caller the id is not a variable of this
     * layout, and the value is then dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((cn.com.evsano.chargingpile.ui.FindChargeActivity.AllClick) variable);
        }
        else {
            variableSet = false;
        }
            // Unknown ids have already set this to false, so no setter ran.
            return variableSet;
    }

    /**
     * Bit 0x40 appears in all six field masks, so a new model (or null) makes the next pass fetch
     * every LiveData again and move each observer registration to it.
     */
    @Override
    public void setViewModel(@Nullable cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mTitle.
     */
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    /**
     * Bit 0x100 matches no view-update mask, because callbacks read mClickHandler when a click
     * happens; a new handler therefore takes effect from the next click without a redraw.
     */
    @Override
    public void setClickHandler(@Nullable cn.com.evsano.chargingpile.ui.FindChargeActivity.AllClick ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0 to 5); returning true asks
     * the base class to schedule a rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIntroduction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVirtualCharge((androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargingBlindSpot>) object, fieldId);
            case 3 :
                return onChangeViewModelNoticeInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIntoFindArea((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelChargeFindResources((androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargeFindResources>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change always reports BR._all; any other fieldId is ignored, so no bit is set.
     */
    private boolean onChangeViewModelBottomText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBottomText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroduction(androidx.lifecycle.LiveData<java.lang.String> ViewModelIntroduction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVirtualCharge(androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargingBlindSpot> ViewModelVirtualCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoticeInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoticeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntoFindArea(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIntoFindArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeFindResources(androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargeFindResources> ViewModelChargeFindResources, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model or a LiveData is null: texts become null, intoFindArea
        // reads false, so mboundView10 is GONE, mboundView11 is VISIBLE and the image level is 1.
        androidx.lifecycle.LiveData<java.lang.String> viewModelIntroduction = null;
        int viewModelIntoFindAreaViewGONEViewVISIBLE = 0;
        boolean viewModelIntoFindAreaGetValue = false;
        int viewModelIntoFindAreaNot = 0;
        cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel viewModel = mViewModel;
        int viewModelIntoFindAreaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNoticeInfoGetValue = null;
        java.lang.String viewModelVirtualChargePoi = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBottomText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIntoFindArea = null;
        java.lang.String viewModelBottomTextGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargeFindResources> viewModelChargeFindResources = null;
        cn.com.evsano.chargingpile.data.model.ChargeFindResources viewModelChargeFindResourcesGetValue = null;
        java.lang.String viewModelChargeFindResourcesGetValueImage = null;
        java.lang.String viewModelIntroductionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNoticeInfo1 = null;
        androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargingBlindSpot> viewModelVirtualCharge = null;
        cn.com.evsano.chargingpile.data.model.ChargingBlindSpot viewModelVirtualChargeGetValue = null;

        // 0x27f covers the six field bits, 0x40 and 0x200; a pass triggered only by the click
        // handler skips every read.
        if ((dirtyFlags & 0x27fL) != 0) {


            // Example: if only bottomText changed (0x1), only this block and the matching text
            // update run; the intoFindArea block is skipped because 0x1 & 0x250 is 0.
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomText
                    viewModelBottomText1 = viewModel.getBottomText();
                }
                // Re-points observer slot 0 at the current LiveData, or stops observing on null,
                // before the value is read, so later emissions reach onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelBottomText1);


                if (viewModelBottomText1 != null) {
                    // read viewModel.bottomText.getValue()
                    viewModelBottomTextGetValue = viewModelBottomText1.getValue();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                if (viewModel != null) {
                    // read viewModel.introduction
                    viewModelIntroduction = viewModel.getIntroduction();
                }
                updateLiveDataRegistration(1, viewModelIntroduction);


                if (viewModelIntroduction != null) {
                    // read viewModel.introduction.getValue()
                    viewModelIntroductionGetValue = viewModelIntroduction.getValue();
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                if (viewModel != null) {
                    // read viewModel.virtualCharge
                    viewModelVirtualCharge = viewModel.getVirtualCharge();
                }
                updateLiveDataRegistration(2, viewModelVirtualCharge);


                if (viewModelVirtualCharge != null) {
                    // read viewModel.virtualCharge.getValue()
                    viewModelVirtualChargeGetValue = viewModelVirtualCharge.getValue();
                }


                // A null blind-spot value leaves the poi text null instead of failing.
                if (viewModelVirtualChargeGetValue != null) {
                    // read viewModel.virtualCharge.getValue().poi
                    viewModelVirtualChargePoi = viewModelVirtualChargeGetValue.getPoi();
                }
            }
            if ((dirtyFlags & 0x248L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noticeInfo
                    viewModelNoticeInfo1 = viewModel.getNoticeInfo();
                }
                updateLiveDataRegistration(3, viewModelNoticeInfo1);


                if (viewModelNoticeInfo1 != null) {
                    // read viewModel.noticeInfo.getValue()
                    viewModelNoticeInfoGetValue = viewModelNoticeInfo1.getValue();
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {
                if (viewModel != null) {
                    // read viewModel.intoFindArea
                    viewModelIntoFindArea = viewModel.getIntoFindArea();
                }
                updateLiveDataRegistration(4, viewModelIntoFindArea);


                if (viewModelIntoFindArea != null) {
                    // read viewModel.intoFindArea.getValue()
                    viewModelIntoFindAreaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIntoFindArea.getValue());
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(viewModelIntoFindAreaGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.intoFindArea.getValue() ? View.GONE : View.VISIBLE
                viewModelIntoFindAreaViewGONEViewVISIBLE = ((viewModelIntoFindAreaGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.intoFindArea.getValue() ? View.VISIBLE : View.GONE
                viewModelIntoFindAreaViewVISIBLEViewGONE = ((viewModelIntoFindAreaGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // 1 when not in the find area, 0 otherwise
                viewModelIntoFindAreaNot = ((viewModelIntoFindAreaGetValue) ? (0) : (1));
            }
            if ((dirtyFlags & 0x260L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chargeFindResources
                    viewModelChargeFindResources = viewModel.getChargeFindResources();
                }
                updateLiveDataRegistration(5, viewModelChargeFindResources);


                if (viewModelChargeFindResources != null) {
                    // read viewModel.chargeFindResources.getValue()
                    viewModelChargeFindResourcesGetValue = viewModelChargeFindResources.getValue();
                }


                if (viewModelChargeFindResourcesGetValue != null) {
                    // read viewModel.chargeFindResources.getValue().image
                    viewModelChargeFindResourcesGetValueImage = viewModelChargeFindResourcesGetValue.getImage();
                }
            }
        }
        // Listeners are attached only on a full invalidation; they never need reattaching because
        // they look up the handler when clicked.
        if ((dirtyFlags & 0x200L) != 0) {

            this.cardlayoutTitle.setOnClickListener(mCallback2);
            this.cardlayoutSubtitle.setOnClickListener(mCallback3);
            this.closeIcon.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView13.setOnClickListener(mCallback8);
            this.refreshPage.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            // The level is 0 inside the find area and 1 outside it, from the ternary above.
            BindingAdapterHelper.setImageLevel(this.imLocationNavi, viewModelIntoFindAreaNot);
            this.mboundView10.setVisibility(viewModelIntoFindAreaViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelIntoFindAreaViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // The URL may be null when the resource LiveData or its value is null.
            BindingAdapterHelper.loadImageUrl(this.imResource, viewModelChargeFindResourcesGetValueImage);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Both views get the same bottomText; intoFindArea picks which of the two is visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBottomTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelBottomTextGetValue);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangePrice, viewModelNoticeInfoGetValue);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangePoi, viewModelVirtualChargePoi);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelIntroductionGetValue);
        }
    }
    /**
     * Reads mClickHandler once into a local, so the null check and the call use the same object; a
     * null handler makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        cn.com.evsano.chargingpile.ui.FindChargeActivity.AllClick clickHandler = mClickHandler;



        switch(sourceId) {
            // Source 6 comes from mboundView11.
            case 6: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onNaviClick();
                }
                break;
            }
            // Source 2 comes from cardlayoutTitle.
            case 2: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onInfoClick();
                }
                break;
            }
            // Source 5 comes from mboundView10.
            case 5: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onReportBlindSpotClick();
                }
                break;
            }
            // Source 1 comes from the card mboundView1.
            case 1: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onBackClick();
                }
                break;
            }
            // Source 8 comes from mboundView13.
            case 8: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onReportClick();
                }
                break;
            }
            // Source 4 comes from closeIcon.
            case 4: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.close();
                }
                break;
            }
            // Source 7 comes from refreshPage.
            case 7: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onLocateClick();
                }
                break;
            }
            // Source 3 comes from cardlayoutSubtitle.
            case 3: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onPosterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
