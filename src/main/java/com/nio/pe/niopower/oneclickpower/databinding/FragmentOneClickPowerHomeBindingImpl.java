/*
 * Binds a one-click power home screen layout to OneClickPowerHomeViewModel through Android data
 * binding. The constructor maps the inflated views into 60 slots, hands most of them to the
 * superclass, keeps nine privately, then marks everything stale. Nineteen LiveData properties of
 * the view model are observed; each change arrives in onFieldChange, which sets one bit in the
 * shared mDirtyFlags word and asks for a rebind. executeBindings then takes and clears that word
 * under the object lock, re-reads only the LiveData whose bits are set (or all of them after a
 * view model swap or a full invalidation), and pushes the values into views through binding
 * adapters. Two EditTexts also write back: their inverse listeners copy typed text into
 * selectedPlate and addressText.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage;
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption;
import com.nio.pe.niopower.niopowerlibrary.Province;
import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption;
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel;

/**
 * Couples the change handlers with executeBindings through one dirty-bit word; the bit layout is
 * listed in the flag mapping comment at the end of the class, and every read or write of
 * mDirtyFlags happens inside synchronized(this).
 */
public class FragmentOneClickPowerHomeBindingImpl extends FragmentOneClickPowerHomeBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed slots 27 through 59 of the bindings array; slots 0 through
     * 26 hold the views found by their layout tags, and together they make the 60 slots requested
     * in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the map view lands in slot 27, and the private constructor passes bindings[27],
        // cast to the map view type, into the superclass.
        sViewsWithIds.put(R.id.mapView, 27);
        sViewsWithIds.put(R.id.iv_back, 28);
        sViewsWithIds.put(R.id.cl_card, 29);
        sViewsWithIds.put(R.id.oneclickpower_card, 30);
        sViewsWithIds.put(R.id.cl_oneclickpower, 31);
        sViewsWithIds.put(R.id.estimate_time, 32);
        sViewsWithIds.put(R.id.linearLayout, 33);
        sViewsWithIds.put(R.id.get_car_time_label, 34);
        sViewsWithIds.put(R.id.view2, 35);
        sViewsWithIds.put(R.id.ll_vehicle_location, 36);
        sViewsWithIds.put(R.id.imageView2, 37);
        sViewsWithIds.put(R.id.textView, 38);
        sViewsWithIds.put(R.id.imageView3, 39);
        sViewsWithIds.put(R.id.view4, 40);
        sViewsWithIds.put(R.id.remainning_distance, 41);
        sViewsWithIds.put(R.id.remainning_distance_seprator, 42);
        sViewsWithIds.put(R.id.use_coupon, 43);
        sViewsWithIds.put(R.id.coupon_disclosure, 44);
        sViewsWithIds.put(R.id.use_coupon_seprator, 45);
        sViewsWithIds.put(R.id.iv_question_mark, 46);
        sViewsWithIds.put(R.id.iv_call_customer_service, 47);
        sViewsWithIds.put(R.id.view6, 48);
        sViewsWithIds.put(R.id.price_and_order, 49);
        sViewsWithIds.put(R.id.tv_money_type, 50);
        sViewsWithIds.put(R.id.ll_change_coupon, 51);
        sViewsWithIds.put(R.id.cl_add_vehicle_card, 52);
        sViewsWithIds.put(R.id.notice, 53);
        sViewsWithIds.put(R.id.rl_car_model, 54);
        sViewsWithIds.put(R.id.tv_car_model, 55);
        sViewsWithIds.put(R.id.ll_province, 56);
        sViewsWithIds.put(R.id.tv_add, 57);
        sViewsWithIds.put(R.id.view_fake, 58);
        sViewsWithIds.put(R.id.npl_loading, 59);
    }
    // views
    @NonNull
    private final android.widget.TextView estimateStartView;
    /**
     * Taken from slot 10; only its enabled state is bound, from viewModel.enabledFlag.
     */
    @NonNull
    private final android.widget.TextView firstToggleView;
    /**
     * Taken from slot 11; its enabled state comes from enabledFlag, and whether it is shown comes
     * from the value that executeBindings derives from loadingFlag and couponInfo.
     */
    @NonNull
    private final android.widget.TextView secondToggleView;
    /**
     * Taken from slot 14; its text comes from viewModel.remainingText.
     */
    @NonNull
    private final android.widget.TextView errorTextView;
    /**
     * Taken from slot 15; its visibility follows boolFlag's raw Boolean.
     */
    @NonNull
    private final android.widget.LinearLayout cardLayout;
    /**
     * Taken from slot 16; whether it is shown follows viewModel.visibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout addVehicleCard;
    /**
     * Taken from slot 20; its visibility follows the negation of boolFlag, so it opposes
     * cardLayout, and a null flag counts as false before the negation.
     */
    @NonNull
    private final android.widget.LinearLayout couponLayout;
    /**
     * Taken from slot 21; its text comes from viewModel.couponHint.
     */
    @NonNull
    private final android.widget.TextView remainingDistanceView;
    /**
     * Taken from slot 24; its text is the toString() of the current Province, or null when there
     * is none.
     */
    @NonNull
    private final android.widget.EditText plateEditText;
    // listeners
    private androidx.databinding.InverseBindingListener plateTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs when editTextOne's text changes, through the text watcher installed in
        // executeBindings. It copies the new text into viewModel.selectedPlate. This closes a
        // two-way loop whose forward half sets editTextOne from that same LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedPlate.getValue()
            String plateTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextOne);
            // viewModel
            OneClickPowerHomeViewModel viewModel = FragmentOneClickPowerHomeBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.selectedPlate
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlateText = null;
            // With no view model bound yet, the typed text is dropped and stays only in the
            // EditText.
            if (viewModelJavaLangObjectNull) {



                // The LiveData is fetched on every change, so a view model swapped in with
                // setViewModel receives later edits.
                viewModelPlateText = viewModel.getSelectedPlate();

                boolean viewModelPlateTextJavaLangObjectNull = false;
                viewModelPlateTextJavaLangObjectNull = (viewModelPlateText) != (null);
                // A null LiveData also drops the edit instead of throwing.
                if (viewModelPlateTextJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, and text watchers fire there.
                    // The new value notifies the observer registered under field id 7, which sets
                    // bit 0x80 and schedules a rebind that writes the value back into editTextOne.
                    viewModelPlateText.setValue(((java.lang.String) (plateTextValue)));
                }
            }
        }
    };
    /**
     * Follows the same pattern as plateTextListener, but for editTextTwo: user edits flow into
     * viewModel.addressText, which is observed under field id 14 (bit 0x4000).
     */
    private androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressText.getValue()
            String secondTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTwo);
            // viewModel
            OneClickPowerHomeViewModel viewModel = FragmentOneClickPowerHomeBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.addressText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondText = null;
            // A null view model or a null addressText LiveData silently discards the edit.
            if (viewModelJavaLangObjectNull) {



                // Looked up on every change, so the edit always targets whichever view model is
                // current.
                viewModelSecondText = viewModel.getAddressText();

                boolean viewModelSecondTextJavaLangObjectNull = false;
                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {




                    // Triggers a rebind that pushes the same string back into editTextTwo through
                    // the 0x184000 block.
                    viewModelSecondText.setValue(((java.lang.String) (secondTextValue)));
                }
            }
        }
    };
    // State Invalidated.
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the root view tree and fills a 60-element array from
     * layout tags and sViewsWithIds, and the private constructor consumes that array.
     */
    public FragmentOneClickPowerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order in bindings follows the layout. Each cast below must match the view type at its
     * slot, or a ClassCastException is thrown here.
     */
    private FragmentOneClickPowerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of local observable fields, ids 0 through 18, that
        // updateLiveDataRegistration and onFieldChange use. The arguments after it are the views
        // the superclass exposes as fields.
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[53]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[59]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[25]
            , (com.nio.pe.niopower.niopowerlibrary.vehicle.PlateNumberProvinceSelectionView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[43]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[58]
            );
        // The layout tags served only to locate views during mapBindings, so they are cleared on
        // every tagged view.
        this.textViewOne.setTag(null);
        this.textViewTwo.setTag(null);
        this.constraintLayoutFour.setTag(null);
        this.textViewThree.setTag(null);
        this.textViewFour.setTag(null);
        this.editTextOne.setTag(null);
        this.linearLayoutFive.setTag(null);
        // Nine views are bound here but not handed to the superclass, so they are kept in private
        // final fields, and each has its tag cleared the same way.
        this.estimateStartView = (android.widget.TextView) bindings[1];
        this.estimateStartView.setTag(null);
        this.firstToggleView = (android.widget.TextView) bindings[10];
        this.firstToggleView.setTag(null);
        this.secondToggleView = (android.widget.TextView) bindings[11];
        this.secondToggleView.setTag(null);
        this.errorTextView = (android.widget.TextView) bindings[14];
        this.errorTextView.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[15];
        this.cardLayout.setTag(null);
        this.addVehicleCard = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.addVehicleCard.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[20];
        this.couponLayout.setTag(null);
        this.remainingDistanceView = (android.widget.TextView) bindings[21];
        this.remainingDistanceView.setTag(null);
        this.plateEditText = (android.widget.EditText) bindings[24];
        this.plateEditText.setTag(null);
        this.textViewSeven.setTag(null);
        this.textViewNine.setTag(null);
        this.editTextTwo.setTag(null);
        this.plateNumberSelectionView.setTag(null);
        this.checkBox.setTag(null);
        this.textViewTen.setTag(null);
        this.textViewEleven.setTag(null);
        this.textViewThirteen.setTag(null);
        this.textViewFourteen.setTag(null);
        this.textViewSeventeen.setTag(null);
        this.linearLayoutTen.setTag(null);
        // Attaches this binding to the root view so that it can later be retrieved from that view.
        setRootTag(root);
        // Marks everything stale and schedules the first executeBindings, which also installs the
        // two inverse text watchers.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass, whatever changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 20. That suffices because every read and write block in
                // executeBindings tests a mask containing 0x100000, and the text-watcher block
                // tests 0x100000 alone. It also overwrites the initial -1L, so no stray bits from
                // construction survive.
                mDirtyFlags = 0x100000L;
        }
        // Defers the work: executeBindings runs on a later pass, not inside this call.
        requestRebind();
    }

    /**
     * Reports whether a change is waiting. View model swaps, LiveData changes and invalidateAll
     * all leave a nonzero word until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false, so callers can tell the variable does
     * not belong to this layout, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setViewModel((OneClickPowerHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 19, which every read block in executeBindings also
     * tests. All 19 LiveData are therefore re-fetched from the new instance and re-registered.
     */
    @Override
    public void setViewModel(@Nullable OneClickPowerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Lets anything observing this binding's viewModel property react, before the rebind is
        // scheduled on the next line.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches LiveData change callbacks by the local field id given to
     * updateLiveDataRegistration in executeBindings. Each id from 0 to 18 maps to one handler that
     * sets bit 1L << id; for example, id 11 sets 0x800.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCouponInfo((androidx.lifecycle.LiveData<com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel.CouponViewInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabledFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelToggleState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFeePackage((androidx.lifecycle.MediatorLiveData<com.nio.pe.niopower.coremodel.oneclickpower.FeePackage>) object, fieldId);
            case 6 :
                return onChangeViewModelBoolFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedPlate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelProvince((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.niopowerlibrary.Province>) object, fieldId);
            case 9 :
                return onChangeViewModelService((androidx.lifecycle.MediatorLiveData<com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption>) object, fieldId);
            case 10 :
                return onChangeViewModelCouponHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPlateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelAddressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelProvinceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelErrorText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelServiceOption((androidx.lifecycle.LiveData<com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption>) object, fieldId);
            case 18 :
                return onChangeViewModelRemainingText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown id returns false, so no rebind follows.
        return false;
    }
    /**
     * A couponInfo change sets bit 0x1. That refreshes textViewOne, textViewThree's selected
     * state, textViewSeven and textViewEleven, and through the 0x180003 block it can also change
     * whether secondToggleView and textViewSeventeen are shown.
     */
    private boolean onChangeViewModelCouponInfo(androidx.lifecycle.LiveData<com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel.CouponViewInfo> ViewModelCouponInfo, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id returns false, which means no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A loadingFlag change sets bit 0x2, which re-evaluates whether secondToggleView and
     * textViewSeventeen are shown.
     */
    private boolean onChangeViewModelLoadingFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An enabledFlag change sets bit 0x4, which re-applies the enabled state on firstToggleView,
     * secondToggleView, checkBox and textViewSeventeen.
     */
    private boolean onChangeViewModelEnabledFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A titleText change sets bit 0x8, which re-sets textViewFourteen's text.
     */
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toggleState change sets bit 0x10, which flips the visibility of linearLayoutFive and
     * linearLayoutTen.
     */
    private boolean onChangeViewModelToggleState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelToggleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A feePackage change sets bit 0x20, which rebuilds the price string shown in textViewTen.
     */
    private boolean onChangeViewModelFeePackage(androidx.lifecycle.MediatorLiveData<com.nio.pe.niopower.coremodel.oneclickpower.FeePackage> ViewModelFeePackage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A boolFlag change sets bit 0x40, which toggles cardLayout and couponLayout.
     */
    private boolean onChangeViewModelBoolFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBoolFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A selectedPlate change sets bit 0x80, which writes the value into editTextOne. This includes
     * the echo of the user's own typing that arrives via plateTextListener.
     */
    private boolean onChangeViewModelSelectedPlate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedPlate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A province change sets bit 0x100, which updates plateEditText and plateNumberSelectionView.
     */
    private boolean onChangeViewModelProvince(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.niopowerlibrary.Province> ViewModelProvince, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A service change sets bit 0x200, which reformats estimateStartView and textViewThirteen from
     * the start and end times.
     */
    private boolean onChangeViewModelService(androidx.lifecycle.MediatorLiveData<com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption> ViewModelService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A couponHint change sets bit 0x400, which re-sets remainingDistanceView.
     */
    private boolean onChangeViewModelCouponHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCouponHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A plateText change sets bit 0x800, which re-sets textViewFour.
     */
    private boolean onChangeViewModelPlateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A timeText change sets bit 0x1000, which re-sets textViewSeventeen's text only.
     */
    private boolean onChangeViewModelTimeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A visibility change sets bit 0x2000, which shows or hides addVehicleCard.
     */
    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An addressText change sets bit 0x4000, which writes into editTextTwo; it is also reached
     * from secondTextListener.
     */
    private boolean onChangeViewModelAddressText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A provinceText change sets bit 0x8000, which re-sets textViewNine.
     */
    private boolean onChangeViewModelProvinceText(androidx.lifecycle.LiveData<java.lang.String> ViewModelProvinceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An errorText change sets bit 0x10000, which re-sets textViewThree's text.
     */
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A serviceOption change sets bit 0x20000, which re-applies textViewTwo's disabled state from
     * getHasError.
     */
    private boolean onChangeViewModelServiceOption(androidx.lifecycle.LiveData<com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption> ViewModelServiceOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A remainingText change sets bit 0x40000, which re-sets errorTextView.
     */
    private boolean onChangeViewModelRemainingText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRemainingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. Read blocks, each guarded by its own bit OR'ed with
     * 0x180000 (the view-model and invalidate-all bits), collect values into locals with null-safe
     * defaults. Write blocks then push only the dirty values into views. The reads also
     * re-register each LiveData, so observation follows the current view model.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the word in one locked step means a change that lands during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured once, so every read in this pass uses the same view model.
        OneClickPowerHomeViewModel viewModel = this.mViewModel;
        LiveData<OneClickPowerHomeViewModel.CouponViewInfo> viewModelCouponInfo = null;
        OneClickPowerHomeViewModel.CouponViewInfo viewModelCouponInfoGetValue = null;
        String viewModelCouponInfoGetCouponHint = null;
        boolean viewModelCouponInfoGetOpenCouponButton = false;
        boolean viewModelCouponInfoGetShowCouponTitle = false;
        boolean viewModelCouponInfoGetShowOpenButton = false;
        boolean viewModelLoadingFlagBoolean = false;
        boolean viewModelEnabledFlagGetValue = false;
        String viewModelTitleTextGetValue = null;
        Boolean viewModelToggleStateGetValue = null;
        boolean viewModelToggleStateNotValue = false;
        String viewModelFeePackageText = null;
        Boolean viewModelBoolFlagGetValue = null;
        boolean viewModelBoolFlagNotValue = false;
        String viewModelSelectedPlateGetValue = null;
        Province viewModelProvinceGetValue = null;
        String viewModelProvinceGetValueToString = null;
        long viewModelServiceGetEstimateStartTime = 0L;
        long viewModelServiceGetEstimateEndTime = 0L;
        String viewModelCouponHintGetValue = null;
        String viewModelPlateTextGetValue = null;
        String viewModelTimeTextGetValue = null;
        Boolean viewModelVisibilityGetValue = null;
        String viewModelAddressTextGetValue = null;
        String viewModelProvinceTextGetValue = null;
        String viewModelErrorTextGetValue = null;
        boolean viewModelServiceOptionGetHasError = false;
        String viewModelRemainingTextGetValue = null;
        // loadingFlag ? true : couponInfo.getOpenCouponButton()
        boolean viewModelOpenCouponButtonShown = false;

        // 0x1fffff covers bits 0 through 20. Bits 21 and 22 are never set in mDirtyFlags; they are
        // only added to the local copy below.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // 0x180001 is bit 0 plus bits 19 and 20. The same pattern, the block's own bit OR
            // 0x180000, repeats for each read block below.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.couponInfo
                        viewModelCouponInfo = viewModel.getCouponInfo();
                    }
                    // Registers this LiveData under id 0 so that its later changes reach
                    // onFieldChange. When there is no view model, the null argument drops any
                    // earlier observation.
                    updateLiveDataRegistration(0, viewModelCouponInfo);

                    if (viewModelCouponInfo != null) {
                        // read viewModel.couponInfo.getValue()
                        viewModelCouponInfoGetValue = viewModelCouponInfo.getValue();
                    }

                    // A null CouponViewInfo leaves the hint null and all three booleans false, and
                    // those defaults are what the coupon views receive.
                    if (viewModelCouponInfoGetValue != null) {
                        // read viewModel.couponInfo.getValue().getCouponHint()
                        viewModelCouponInfoGetCouponHint = viewModelCouponInfoGetValue.getCouponHint();
                        // read viewModel.couponInfo.getValue().getOpenCouponButton()
                        viewModelCouponInfoGetOpenCouponButton = viewModelCouponInfoGetValue.getOpenCouponButton();
                        // read viewModel.couponInfo.getValue().getShowCouponTitle()
                        viewModelCouponInfoGetShowCouponTitle = viewModelCouponInfoGetValue.getShowCouponTitle();
                        // read viewModel.couponInfo.getValue().getShowOpenButton()
                        viewModelCouponInfoGetShowOpenButton = viewModelCouponInfoGetValue.getShowOpenButton();
                    }
            }

            // The mask 0x180003 includes bit 0 as well, because the value derived from loadingFlag
            // also depends on couponInfo.
            if ((dirtyFlags & 0x180003L) != 0) {
                    LiveData<Boolean> viewModelLoadingFlag = null;

                    if (viewModel != null) {
                        // read viewModel.loadingFlag
                        viewModelLoadingFlag = viewModel.getLoadingFlag();
                    }
                    // safeUnbox on the next line turns a null LiveData or a null value into false.
                    updateLiveDataRegistration(1, viewModelLoadingFlag);

                    // read viewModel.loadingFlag.getValue()
                    viewModelLoadingFlagBoolean = ViewDataBinding.safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.getValue() : null);
                // Records the choice as an extra bit in the local dirtyFlags: 0x400000 when
                // loading, 0x200000 otherwise. Only the 0x200000 case needs couponInfo's
                // openCouponButton, which is read in the block after the read phase.
                if((dirtyFlags & 0x180003L) != 0) {
                    if(viewModelLoadingFlagBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }

            // A null enabledFlag or a null value unboxes to false, so all four target views
            // receive false.
            if ((dirtyFlags & 0x180004L) != 0) {
                    LiveData<Boolean> viewModelEnabledFlag = null;

                    if (viewModel != null) {
                        // read viewModel.enabledFlag
                        viewModelEnabledFlag = viewModel.getEnabledFlag();
                    }
                    updateLiveDataRegistration(2, viewModelEnabledFlag);

                    // read viewModel.enabledFlag.getValue()
                    viewModelEnabledFlagGetValue = ViewDataBinding.safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
            }

            // The titleText value passes through unchanged, null included.
            if ((dirtyFlags & 0x180008L) != 0) {
                    LiveData<String> viewModelTitleText = null;

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(3, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }

            // For a null toggleState value, linearLayoutFive receives null and linearLayoutTen
            // receives true, because safeUnbox(null) is false and is then negated.
            if ((dirtyFlags & 0x180010L) != 0) {
                    LiveData<Boolean> viewModelToggleState = null;

                    if (viewModel != null) {
                        // read viewModel.toggleState
                        viewModelToggleState = viewModel.getToggleState();
                    }
                    updateLiveDataRegistration(4, viewModelToggleState);

                    if (viewModelToggleState != null) {
                        // read viewModel.toggleState.getValue()
                        viewModelToggleStateGetValue = viewModelToggleState.getValue();
                    }

                    // read !viewModel.toggleState.getValue()
                    viewModelToggleStateNotValue = !ViewDataBinding.safeUnbox(viewModelToggleStateGetValue);
            }

            // The price text is the fixed prefix character followed by Double.toString of
            // getFeeAmount. Example: 12.5 gives the prefix plus "12.5", 30 gives the prefix plus
            // "30.0", and a null package or LiveData gives the prefix plus "0.0".
            if ((dirtyFlags & 0x180020L) != 0) {
                    LiveData<FeePackage> viewModelFeePackage = null;
                    FeePackage viewModelFeePackageGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.feePackage
                        viewModelFeePackage = viewModel.getFeePackage();
                    }
                    updateLiveDataRegistration(5, viewModelFeePackage);

                    if (viewModelFeePackage != null) {
                        // read viewModel.feePackage.getValue()
                        viewModelFeePackageGetValue = viewModelFeePackage.getValue();
                    }

                    // read "\u00a5" + viewModel.feePackage.getValue().getFeeAmount()
                    viewModelFeePackageText = "\u00a5" + Double.toString(viewModelFeePackageGetValue != null ? viewModelFeePackageGetValue.getFeeAmount() : 0.0);
            }

            // boolFlag follows the toggleState pattern: cardLayout gets the raw Boolean and
            // couponLayout gets its negation, with null treated as false for the negation only.
            if ((dirtyFlags & 0x180040L) != 0) {
                    LiveData<Boolean> viewModelBoolFlag = null;

                    if (viewModel != null) {
                        // read viewModel.boolFlag
                        viewModelBoolFlag = viewModel.getBoolFlag();
                    }
                    updateLiveDataRegistration(6, viewModelBoolFlag);

                    if (viewModelBoolFlag != null) {
                        // read viewModel.boolFlag.getValue()
                        viewModelBoolFlagGetValue = viewModelBoolFlag.getValue();
                    }

                    // read !viewModel.boolFlag.getValue()
                    viewModelBoolFlagNotValue = !ViewDataBinding.safeUnbox(viewModelBoolFlagGetValue);
            }

            // selectedPlate's string feeds editTextOne unchanged.
            if ((dirtyFlags & 0x180080L) != 0) {
                    LiveData<String> viewModelSelectedPlate = null;

                    if (viewModel != null) {
                        // read viewModel.selectedPlate
                        viewModelSelectedPlate = viewModel.getSelectedPlate();
                    }
                    updateLiveDataRegistration(7, viewModelSelectedPlate);

                    if (viewModelSelectedPlate != null) {
                        // read viewModel.selectedPlate.getValue()
                        viewModelSelectedPlateGetValue = viewModelSelectedPlate.getValue();
                    }
            }

            // The Province is converted with toString() for plateEditText, while the object itself
            // goes to plateNumberSelectionView; a null province gives null for both.
            if ((dirtyFlags & 0x180100L) != 0) {
                    LiveData<Province> viewModelProvince = null;

                    if (viewModel != null) {
                        // read viewModel.province
                        viewModelProvince = viewModel.getProvince();
                    }
                    updateLiveDataRegistration(8, viewModelProvince);

                    if (viewModelProvince != null) {
                        // read viewModel.province.getValue()
                        viewModelProvinceGetValue = viewModelProvince.getValue();
                    }

                    if (viewModelProvinceGetValue != null) {
                        // read viewModel.province.getValue().toString()
                        viewModelProvinceGetValueToString = viewModelProvinceGetValue.toString();
                    }
            }

            // Start and end times default to 0L when the service LiveData or its value is null,
            // and both are formatted by setServiceOptionTime.
            if ((dirtyFlags & 0x180200L) != 0) {
                    LiveData<ServiceOption> viewModelService = null;
                    ServiceOption viewModelServiceGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.service
                        viewModelService = viewModel.getService();
                    }
                    updateLiveDataRegistration(9, viewModelService);

                    if (viewModelService != null) {
                        // read viewModel.service.getValue()
                        viewModelServiceGetValue = viewModelService.getValue();
                    }

                    if (viewModelServiceGetValue != null) {
                        // read viewModel.service.getValue().getEstimateEndTime()
                        viewModelServiceGetEstimateEndTime = viewModelServiceGetValue.getEstimateEndTime();
                        // read viewModel.service.getValue().getEstimateStartTime()
                        viewModelServiceGetEstimateStartTime = viewModelServiceGetValue.getEstimateStartTime();
                    }
            }

            // couponHint is a separate LiveData from couponInfo's own hint, and it feeds
            // remainingDistanceView.
            if ((dirtyFlags & 0x180400L) != 0) {
                    LiveData<String> viewModelCouponHint = null;

                    if (viewModel != null) {
                        // read viewModel.couponHint
                        viewModelCouponHint = viewModel.getCouponHint();
                    }
                    updateLiveDataRegistration(10, viewModelCouponHint);

                    if (viewModelCouponHint != null) {
                        // read viewModel.couponHint.getValue()
                        viewModelCouponHintGetValue = viewModelCouponHint.getValue();
                    }
            }

            // plateText is only displayed, in textViewFour; edits to editTextOne go to
            // selectedPlate instead.
            if ((dirtyFlags & 0x180800L) != 0) {
                    LiveData<String> viewModelPlateText = null;

                    if (viewModel != null) {
                        // read viewModel.plateText
                        viewModelPlateText = viewModel.getPlateText();
                    }
                    updateLiveDataRegistration(11, viewModelPlateText);

                    if (viewModelPlateText != null) {
                        // read viewModel.plateText.getValue()
                        viewModelPlateTextGetValue = viewModelPlateText.getValue();
                    }
            }

            // timeText's value goes only to textViewSeventeen's text.
            if ((dirtyFlags & 0x181000L) != 0) {
                    LiveData<String> viewModelTimeText = null;

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.getTimeText();
                    }
                    updateLiveDataRegistration(12, viewModelTimeText);

                    if (viewModelTimeText != null) {
                        // read viewModel.timeText.getValue()
                        viewModelTimeTextGetValue = viewModelTimeText.getValue();
                    }
            }

            // visibility's Boolean passes through without unboxing, so setViewShown can receive
            // null.
            if ((dirtyFlags & 0x182000L) != 0) {
                    LiveData<Boolean> viewModelVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                    updateLiveDataRegistration(13, viewModelVisibility);

                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.getValue()
                        viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }
            }

            // addressText feeds editTextTwo, the reverse direction of secondTextListener.
            if ((dirtyFlags & 0x184000L) != 0) {
                    LiveData<String> viewModelAddressText = null;

                    if (viewModel != null) {
                        // read viewModel.addressText
                        viewModelAddressText = viewModel.getAddressText();
                    }
                    updateLiveDataRegistration(14, viewModelAddressText);

                    if (viewModelAddressText != null) {
                        // read viewModel.addressText.getValue()
                        viewModelAddressTextGetValue = viewModelAddressText.getValue();
                    }
            }

            // provinceText's value goes to textViewNine.
            if ((dirtyFlags & 0x188000L) != 0) {
                    LiveData<String> viewModelProvinceText = null;

                    if (viewModel != null) {
                        // read viewModel.provinceText
                        viewModelProvinceText = viewModel.getProvinceText();
                    }
                    updateLiveDataRegistration(15, viewModelProvinceText);

                    if (viewModelProvinceText != null) {
                        // read viewModel.provinceText.getValue()
                        viewModelProvinceTextGetValue = viewModelProvinceText.getValue();
                    }
            }

            // errorText's value becomes textViewThree's text.
            if ((dirtyFlags & 0x190000L) != 0) {
                    LiveData<String> viewModelErrorText = null;

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(16, viewModelErrorText);

                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }

            // getHasError defaults to false when the option or its LiveData is null, leaving
            // textViewTwo's disabled flag false.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    LiveData<OneClickPowerServiceOption> viewModelServiceOption = null;
                    OneClickPowerServiceOption viewModelServiceOptionGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.serviceOption
                        viewModelServiceOption = viewModel.getServiceOption();
                    }
                    updateLiveDataRegistration(17, viewModelServiceOption);

                    if (viewModelServiceOption != null) {
                        // read viewModel.serviceOption.getValue()
                        viewModelServiceOptionGetValue = viewModelServiceOption.getValue();
                    }

                    if (viewModelServiceOptionGetValue != null) {
                        // read viewModel.serviceOption.getValue().getHasError()
                        viewModelServiceOptionGetHasError = viewModelServiceOptionGetValue.getHasError();
                    }
            }

            // remainingText's value becomes errorTextView's text.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    LiveData<String> viewModelRemainingText = null;

                    if (viewModel != null) {
                        // read viewModel.remainingText
                        viewModelRemainingText = viewModel.getRemainingText();
                    }
                    updateLiveDataRegistration(18, viewModelRemainingText);

                    if (viewModelRemainingText != null) {
                        // read viewModel.remainingText.getValue()
                        viewModelRemainingTextGetValue = viewModelRemainingText.getValue();
                    }
            }
        }
        // Reached when loadingFlag is false. It reads couponInfo again because the couponInfo read
        // block may not have run. Example: only loadingFlag changed, so dirtyFlags is 0x2; its
        // value is false, so 0x200000 is added, this block reads getOpenCouponButton, and that
        // value decides whether secondToggleView is shown.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.couponInfo
                    viewModelCouponInfo = viewModel.getCouponInfo();
                }
                updateLiveDataRegistration(0, viewModelCouponInfo);

                if (viewModelCouponInfo != null) {
                    // read viewModel.couponInfo.getValue()
                    viewModelCouponInfoGetValue = viewModelCouponInfo.getValue();
                }

                if (viewModelCouponInfoGetValue != null) {
                    // read viewModel.couponInfo.getValue().getOpenCouponButton()
                    viewModelCouponInfoGetOpenCouponButton = viewModelCouponInfoGetValue.getOpenCouponButton();
                }
        }

        // While loading, both target views are forced to shown. Otherwise they follow couponInfo's
        // openCouponButton, which is false if couponInfo has no value.
        if ((dirtyFlags & 0x180003L) != 0) {
            if(viewModelLoadingFlagBoolean) {
                //read true
                viewModelOpenCouponButtonShown = true;
            }
            else {
                // read viewModel.couponInfo.getValue().getOpenCouponButton()
                viewModelOpenCouponButtonShown = viewModelCouponInfoGetOpenCouponButton;
            }
        }
        // The write phase starts here. Each block reuses the mask of the read block whose locals
        // it consumes, so a view is touched only when its source changed or everything is stale.
        if ((dirtyFlags & 0x180001L) != 0) {

            // textViewOne, textViewSeven and textViewEleven share the same hint text, but each
            // uses a different couponInfo flag for visibility.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.textViewOne, viewModelCouponInfoGetShowOpenButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOne, viewModelCouponInfoGetCouponHint);
            // textViewThree's selected state comes from couponInfo, while its text comes from
            // errorText in a later block, and either can change alone.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewSelected(this.textViewThree, viewModelCouponInfoGetOpenCouponButton);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.textViewSeven, viewModelCouponInfoGetShowCouponTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSeven, viewModelCouponInfoGetCouponHint);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.textViewEleven, viewModelCouponInfoGetOpenCouponButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEleven, viewModelCouponInfoGetCouponHint);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            // textViewTwo is marked disabled from the current service option's error flag.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewDisabled(this.textViewTwo, viewModelServiceOptionGetHasError);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewThree, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFour, viewModelPlateTextGetValue);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            // The text watcher on editTextOne sees this write like a user edit, so the value can
            // flow back into selectedPlate through plateTextListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextOne, viewModelSelectedPlateGetValue);
        }
        if ((dirtyFlags & 0x100000L) != 0) {

            // The inverse listeners are attached only when bit 20 is set, that is, on the first
            // pass and after invalidateAll, not on each data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextOne, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, plateTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            // linearLayoutFive and linearLayoutTen get opposite visibility from toggleState.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.linearLayoutFive, viewModelToggleStateGetValue);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.linearLayoutTen, viewModelToggleStateNotValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            // estimateStartView shows the start time and textViewThirteen shows the end time, both
            // through the same formatter.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setServiceOptionTime(this.estimateStartView, viewModelServiceGetEstimateStartTime);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setServiceOptionTime(this.textViewThirteen, viewModelServiceGetEstimateEndTime);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            // One flag enables or disables four controls together.
            this.firstToggleView.setEnabled(viewModelEnabledFlagGetValue);
            this.secondToggleView.setEnabled(viewModelEnabledFlagGetValue);
            this.checkBox.setEnabled(viewModelEnabledFlagGetValue);
            this.textViewSeventeen.setEnabled(viewModelEnabledFlagGetValue);
        }
        if ((dirtyFlags & 0x180003L) != 0) {

            // secondToggleView and textViewSeventeen share the shown state derived from
            // loadingFlag and couponInfo.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewShown(this.secondToggleView, viewModelOpenCouponButtonShown);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewShown(this.textViewSeventeen, viewModelOpenCouponButtonShown);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {

            // errorTextView is filled from remainingText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelRemainingTextGetValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // cardLayout and couponLayout get opposite visibility from boolFlag.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.cardLayout, viewModelBoolFlagGetValue);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.couponLayout, viewModelBoolFlagNotValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // addVehicleCard follows viewModel.visibility, possibly null.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewShown(this.addVehicleCard, viewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            // remainingDistanceView receives couponHint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingDistanceView, viewModelCouponHintGetValue);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            // The Province drives two views: plateEditText's text and plateNumberSelectionView's
            // selected province.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateEditText, viewModelProvinceGetValueToString);
            this.plateNumberSelectionView.setProvince(viewModelProvinceGetValue);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            // textViewNine receives provinceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNine, viewModelProvinceTextGetValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            // As with editTextOne, writing editTextTwo can feed back into addressText through
            // secondTextListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTwo, viewModelAddressTextGetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            // textViewTen shows the price string built in the feePackage read block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTen, viewModelFeePackageText);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            // textViewFourteen receives titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFourteen, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            // textViewSeventeen gets its text here, separately from its enabled and shown state
            // set above, so a timeText change leaves those untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSeventeen, viewModelTimeTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.couponInfo
        flag 1 (0x2L): viewModel.loadingFlag
        flag 2 (0x4L): viewModel.enabledFlag
        flag 3 (0x8L): viewModel.titleText
        flag 4 (0x10L): viewModel.toggleState
        flag 5 (0x20L): viewModel.feePackage
        flag 6 (0x40L): viewModel.boolFlag
        flag 7 (0x80L): viewModel.selectedPlate
        flag 8 (0x100L): viewModel.province
        flag 9 (0x200L): viewModel.service
        flag 10 (0x400L): viewModel.couponHint
        flag 11 (0x800L): viewModel.plateText
        flag 12 (0x1000L): viewModel.timeText
        flag 13 (0x2000L): viewModel.visibility
        flag 14 (0x4000L): viewModel.addressText
        flag 15 (0x8000L): viewModel.provinceText
        flag 16 (0x10000L): viewModel.errorText
        flag 17 (0x20000L): viewModel.serviceOption
        flag 18 (0x40000L): viewModel.remainingText
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): all invalidated
        flag 21 (0x200000L): viewModel.loadingFlag.getValue() is false
        flag 22 (0x400000L): viewModel.loadingFlag.getValue() is true
    flag mapping end*/
}
