/*
 * Binds a route-planning filter screen's four seek bars, their value labels and a close icon to
 * five LiveData values of a view model, in both directions. The constructor maps the inflated view
 * tree into a 40-slot array and schedules a first pass. setViewModel and the LiveData observers
 * set bits in mDirtyFlags. executeBindings snapshots and clears those bits, re-reads only the
 * values whose bits are set, and pushes them into the views. The four inverse listeners carry a
 * drag back the other way, writing each seek bar's progress into its LiveData, which then triggers
 * the forward pass again.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

/**
 * Each observed LiveData owns one local field slot and one dirty bit, in the same order: slot 0
 * targetSocDisplay (0x1), 1 keepMyChoice (0x2), 2 spareSoc (0x4), 3 avgKiloEnergyDisplay (0x8), 4
 * soc (0x10).
 */
public class RoutePlanningFilterActivityBindingImpl extends RoutePlanningFilterActivityBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots in the array that
     * mapBindings fills; the constructor reads slots 0 to 9 for the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 10 to 39 are contiguous, so together with slots 0 to 9 they exactly fill the 40
        // entries requested from mapBindings; adding an entry here means raising that count.
        sViewsWithIds.put(R.id.navigation_bar, 10);
        sViewsWithIds.put(R.id.sv_content, 11);
        sViewsWithIds.put(R.id.cl_initial_range_container, 12);
        sViewsWithIds.put(R.id.tv_subtitle, 13);
        sViewsWithIds.put(R.id.tv_continuation_label, 14);
        sViewsWithIds.put(R.id.tv_continuation_reset, 15);
        sViewsWithIds.put(R.id.tv_continuation_start, 16);
        sViewsWithIds.put(R.id.tv_continuation_end, 17);
        sViewsWithIds.put(R.id.tv_route_label, 18);
        sViewsWithIds.put(R.id.filter_path_container, 19);
        sViewsWithIds.put(R.id.tv_resource_type, 20);
        sViewsWithIds.put(R.id.tv_resource_type_desc, 21);
        sViewsWithIds.put(R.id.filter_path_resource, 22);
        sViewsWithIds.put(R.id.max_voltage_label, 23);
        sViewsWithIds.put(R.id.max_voltage_container, 24);
        sViewsWithIds.put(R.id.max_voltage_group, 25);
        sViewsWithIds.put(R.id.tv_power_soc, 26);
        sViewsWithIds.put(R.id.tv_power_soc_start, 27);
        sViewsWithIds.put(R.id.tv_power_soc_end, 28);
        sViewsWithIds.put(R.id.tv_power_charging, 29);
        sViewsWithIds.put(R.id.tv_power_charging_start, 30);
        sViewsWithIds.put(R.id.tv_power_charging_end, 31);
        sViewsWithIds.put(R.id.tv_power_full, 32);
        sViewsWithIds.put(R.id.filter_power_full, 33);
        sViewsWithIds.put(R.id.tv_power_consumption, 34);
        sViewsWithIds.put(R.id.tv_power_reset, 35);
        sViewsWithIds.put(R.id.tv_power_start, 36);
        sViewsWithIds.put(R.id.tv_power_end, 37);
        sViewsWithIds.put(R.id.desc, 38);
        sViewsWithIds.put(R.id.confirm, 39);
    }
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener progressListenerSeekBar1 = new androidx.databinding.InverseBindingListener() {
        // Writes seekBar1's progress into avgKiloEnergyDisplay with no offset, while the label
        // adds 3, so progress 0 reads "3kWh" and progress 12 reads "15kWh".
        @Override
        public void onChange() {
            // Inverse of viewModel.avgKiloEnergyDisplay.getValue()
            int progressValue = seekBar1.getProgress();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel viewModel = mViewModel;
            // viewModel.avgKiloEnergyDisplay
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAvgKiloEnergyDisplay = null;
            // viewModel.avgKiloEnergyDisplay != null
            boolean viewModelAvgKiloEnergyDisplayJavaLangObjectNull = false;

            // With no view model bound, or a null LiveData, the drag is dropped and the seek bar
            // keeps its own progress until the next forward pass.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAvgKiloEnergyDisplay = viewModel.getAvgKiloEnergyDisplay();

                viewModelAvgKiloEnergyDisplayJavaLangObjectNull = (viewModelAvgKiloEnergyDisplay) != (null);
                if (viewModelAvgKiloEnergyDisplayJavaLangObjectNull) {

                    // setValue must run on the main thread; it notifies the slot 3 observer, which
                    // sets bit 0x8 and reruns setProgress with the same value, and the adapter
                    // leaves an equal progress untouched, so the loop stops there.
                    viewModelAvgKiloEnergyDisplay.setValue(((int) (progressValue)));
                }
            }
        }
    };
    /**
     * Same pattern for seekBar2 and targetSocDisplay; the label shows progress plus 51, so
     * progress 0 is "51%" and 29 is "80%".
     */
    private androidx.databinding.InverseBindingListener progressListenerSeekBar2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.targetSocDisplay.getValue()
            int progressValue = seekBar2.getProgress();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel viewModel = mViewModel;
            // viewModel.targetSocDisplay
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTargetSocDisplay = null;
            // viewModel.targetSocDisplay != null
            boolean viewModelTargetSocDisplayJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTargetSocDisplay = viewModel.getTargetSocDisplay();

                viewModelTargetSocDisplayJavaLangObjectNull = (viewModelTargetSocDisplay) != (null);
                if (viewModelTargetSocDisplayJavaLangObjectNull) {

                    viewModelTargetSocDisplay.setValue(((int) (progressValue)));
                }
            }
        }
    };
    /**
     * Same pattern for seekBar3 and spareSoc; progress and label share the same number, so
     * progress 20 shows "20%".
     */
    private androidx.databinding.InverseBindingListener progressListenerSeekBar3 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.spareSoc.getValue()
            int progressValue = seekBar3.getProgress();
            // localize variables for thread safety
            // viewModel.spareSoc != null
            boolean viewModelSpareSocJavaLangObjectNull = false;
            // viewModel
            cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.spareSoc
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSpareSoc = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSpareSoc = viewModel.getSpareSoc();

                viewModelSpareSocJavaLangObjectNull = (viewModelSpareSoc) != (null);
                if (viewModelSpareSocJavaLangObjectNull) {

                    viewModelSpareSoc.setValue(((int) (progressValue)));
                }
            }
        }
    };
    /**
     * Same pattern for seekBar4 and soc, again with no offset between progress and label.
     */
    private androidx.databinding.InverseBindingListener progressListenerSeekBar4 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.soc.getValue()
            int progressValue = seekBar4.getProgress();
            // localize variables for thread safety
            // viewModel
            cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.soc != null
            boolean viewModelSocJavaLangObjectNull = false;
            // viewModel.soc
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSoc = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSoc = viewModel.getSoc();

                viewModelSocJavaLangObjectNull = (viewModelSoc) != (null);
                if (viewModelSocJavaLangObjectNull) {

                    // Feeds slot 4, whose observer sets bit 0x10 and refreshes seekBar4 and
                    // textView1.
                    viewModelSoc.setValue(((int) (progressValue)));
                }
            }
        }
    };
    // dirty flags: 0x1 targetSocDisplay, 0x2 keepMyChoice, 0x4 spareSoc, 0x8 avgKiloEnergyDisplay,
    // 0x10 soc, 0x20 viewModel, 0x40 everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once, placing views found by id or by binding tag into a
     * 40-element array, which the private constructor then hands out.
     */
    public RoutePlanningFilterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private RoutePlanningFilterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field slots, one per observed LiveData, and must cover
        // every slot id passed to updateLiveDataRegistration. Each cast must match the actual view
        // type at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[38]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.GroupTagFlowView) bindings[19]
            , (cn.com.evsano.chargingpile.ui.TagFlowView) bindings[22]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.GroupTagFlowView) bindings[33]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.GroupTagFlowView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.contentLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.seekBar1.setTag(null);
        this.seekBar2.setTag(null);
        this.seekBar3.setTag(null);
        this.seekBar4.setTag(null);
        this.textView1.setTag(null);
        this.textView7.setTag(null);
        this.textView11.setTag(null);
        this.textView16.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first executeBindings. Like every full invalidation, it sets bit 0x40, and
        // that bit is the only thing that attaches the seek bar listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is contained in every mask that executeBindings
                // tests, so this bit alone forces every view to refresh and the listeners to be
                // reattached.
                mDirtyFlags = 0x40L;
        }
        // Queues the pass for a later frame instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings to ask, so any set bit is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel ViewModel) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // mViewModel after taking its flag snapshot, sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every per-value mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new
            // view model makes all five LiveData be re-read and re-registered. The listeners are
            // not reattached, because 0x40 stays clear.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding's own viewModel property hear of the change before the
        // rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the observers set up in executeBindings. localFieldId is the slot passed to
        // updateLiveDataRegistration, so the cases follow that numbering, not the handler names.
        // An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onSocStartChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onPowerChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onMediatorChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onRangeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onSocStartChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> SocStart, int fieldId) {
        // Only a whole-object change (BR._all) marks the value dirty, and returning true tells the
        // base class to request a rebind. Slot 0 holds targetSocDisplay, so this sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds keepMyChoice, which drives closeIcon's selected state, bit 0x2.
     */
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds spareSoc, bit 0x4.
     */
    private boolean onPowerChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Power, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds avgKiloEnergyDisplay, bit 0x8.
     */
    private boolean onMediatorChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> Mediator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds soc, bit 0x10.
     */
    private boolean onRangeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Range, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under the lock, so a change arriving during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel viewModel = mViewModel;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.targetSocDisplay.getValue())
        int viewModelTargetSocDisplayGetValue = 0;
        // (viewModel.targetSocDisplay.getValue() + 51) + "%"
        java.lang.String viewModelTargetSocDisplayText = null;
        // viewModel.keepMyChoice.getValue()
        java.lang.Boolean viewModelKeepMyChoiceGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.spareSoc.getValue())
        int viewModelSpareSocGetValue = 0;
        // viewModel.spareSoc.getValue() + "%"
        java.lang.String viewModelSpareSocText = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avgKiloEnergyDisplay.getValue())
        int viewModelAvgKiloEnergyDisplayGetValue = 0;
        // (viewModel.avgKiloEnergyDisplay.getValue() + 3) + "kWh"
        java.lang.String viewModelAvgKiloEnergyDisplayText = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.soc.getValue())
        int viewModelSocGetValue = 0;
        // viewModel.soc.getValue() + "%"
        java.lang.String viewModelSocText = null;

        // 0x7f covers all seven bits; when none are set, no value is read and none of the view
        // writes below fire.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Runs when targetSocDisplay changed (0x1), the view model was replaced (0x20) or
            // everything was invalidated (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.targetSocDisplay
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelTargetSocDisplay = (viewModel != null) ? viewModel.getTargetSocDisplay() : null;
                    // Moves the slot 0 observer onto the current LiveData, dropping the old one;
                    // with a null view model the slot is cleared, so a previous view model's
                    // changes stop reaching this binding.
                    updateLiveDataRegistration(0, viewModelTargetSocDisplay);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.targetSocDisplay.getValue())
                    viewModelTargetSocDisplayGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelTargetSocDisplay != null) ? viewModelTargetSocDisplay.getValue() : null);
                    // A null LiveData or null value unboxes to 0, giving progress 0 and the text
                    // "51%"; a stored 29 gives "80%".
                    viewModelTargetSocDisplayText = java.lang.String.valueOf(viewModelTargetSocDisplayGetValue + 51) + "%";
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.keepMyChoice
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeepMyChoice = (viewModel != null) ? viewModel.getKeepMyChoice() : null;
                    // The Boolean stays null when there is no view model or no value; it only
                    // feeds closeIcon's selected state.
                    updateLiveDataRegistration(1, viewModelKeepMyChoice);
                    // read viewModel.keepMyChoice.getValue()
                    viewModelKeepMyChoiceGetValue = (viewModelKeepMyChoice != null) ? viewModelKeepMyChoice.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.spareSoc
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSpareSoc = (viewModel != null) ? viewModel.getSpareSoc() : null;
                    updateLiveDataRegistration(2, viewModelSpareSoc);
                    // read viewModel.spareSoc.getValue()
                    java.lang.Integer viewModelSpareSocValue = (viewModelSpareSoc != null) ? viewModelSpareSoc.getValue() : null;
                    java.lang.String viewModelSpareSocString = (viewModelSpareSocValue != null) ? viewModelSpareSocValue.toString() : null;
                    // The progress unboxes null to 0, while the text is built from the boxed
                    // value, so a stored 20 gives progress 20 and "20%".
                    viewModelSpareSocGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpareSocValue);
                    viewModelSpareSocText = viewModelSpareSocString + "%";
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.avgKiloEnergyDisplay
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelAvgKiloEnergyDisplay = (viewModel != null) ? viewModel.getAvgKiloEnergyDisplay() : null;
                    updateLiveDataRegistration(3, viewModelAvgKiloEnergyDisplay);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avgKiloEnergyDisplay.getValue())
                    viewModelAvgKiloEnergyDisplayGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelAvgKiloEnergyDisplay != null) ? viewModelAvgKiloEnergyDisplay.getValue() : null);
                    // Null becomes 0 and shows "3kWh"; a stored 12 shows "15kWh".
                    viewModelAvgKiloEnergyDisplayText = java.lang.String.valueOf(viewModelAvgKiloEnergyDisplayGetValue + 3) + "kWh";
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.soc
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSoc = (viewModel != null) ? viewModel.getSoc() : null;
                    updateLiveDataRegistration(4, viewModelSoc);
                    // read viewModel.soc.getValue()
                    java.lang.Integer viewModelSocValue = (viewModelSoc != null) ? viewModelSoc.getValue() : null;
                    // soc drives both seekBar4 and textView1, so a stored 45 gives progress 45 and
                    // "45%".
                    viewModelSocGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSocValue);
                    viewModelSocText = ((viewModelSocValue != null) ? viewModelSocValue.toString() : null) + "%";
            }
        }
        // All reads finish before any view is written, so every view gets values from the same
        // flag snapshot.
        if ((dirtyFlags & 0x62L) != 0) {

            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewSelected(this.closeIcon, viewModelKeepMyChoiceGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar1, viewModelAvgKiloEnergyDisplayGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, viewModelAvgKiloEnergyDisplayText);
        }
        // Listeners are attached only on a full invalidation; a new view model needs no new
        // listeners, because each listener reads mViewModel at the moment of the drag.
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the inverse listener is passed and the three callback slots are null, so
            // progress changes are the only events reported back.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar1, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, progressListenerSeekBar1);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar2, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, progressListenerSeekBar2);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar3, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, progressListenerSeekBar3);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar4, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, progressListenerSeekBar4);
        }
        // Uses the same mask as the read block, so seekBar2 and textView7 are written only when
        // their values were just computed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar2, viewModelTargetSocDisplayGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, viewModelTargetSocDisplayText);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar3, viewModelSpareSocGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, viewModelSpareSocText);
        }
        // Matches the soc read mask 0x70, updating seekBar4 and textView1 together.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar4, viewModelSocGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelSocText);
        }
    }
}
