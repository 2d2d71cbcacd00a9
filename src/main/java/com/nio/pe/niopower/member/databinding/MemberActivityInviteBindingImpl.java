/*
 * Keeps the invite screen's views in step with the inviteData LiveData of MemberInviteViewModel by
 * means of a bitmask of dirty flags. Construction maps the layout into a 37-slot array, passes
 * most views to the parent constructor, keeps six text views privately and calls invalidateAll, so
 * the first frame gets bound. setViewModel, LiveData change callbacks through onFieldChange and
 * invalidateAll each set one bit and request a rebind. executeBindings then snapshots and clears
 * the bits, re-reads the current MemberInviteData and pushes its texts, visibilities, enabled
 * state and text color to the views. After construction every read and write of the mask happens
 * inside synchronized(this).
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.R;

public class MemberActivityInviteBindingImpl extends MemberActivityInviteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts need their own bindings, so no include table is given to
        // mapBindings.
        sIncludes = null;
        // Views that carry only an android:id get slots 14 to 36, while slots 0 to 13 go to views
        // mapBindings finds through their binding tags. Each slot number must agree with the cast
        // in the constructor: R.id.bg maps to 16, which is cast to ImageView and becomes bg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.rule, 15);
        sViewsWithIds.put(R.id.bg, 16);
        sViewsWithIds.put(R.id.share_action, 17);
        sViewsWithIds.put(R.id.invite_list_container, 18);
        sViewsWithIds.put(R.id.tab, 19);
        sViewsWithIds.put(R.id.spt_view1_grey, 20);
        sViewsWithIds.put(R.id.spt_view1_white, 21);
        sViewsWithIds.put(R.id.spt_view2_white, 22);
        sViewsWithIds.put(R.id.spt_view2_grey, 23);
        sViewsWithIds.put(R.id.spt_view3_white, 24);
        sViewsWithIds.put(R.id.spt_view3_grey, 25);
        sViewsWithIds.put(R.id.spt_view4_white, 26);
        sViewsWithIds.put(R.id.spt_view4_grey, 27);
        sViewsWithIds.put(R.id.inviting_container, 28);
        sViewsWithIds.put(R.id.inviting_recyclerview, 29);
        sViewsWithIds.put(R.id.inviting_pagestatusview, 30);
        sViewsWithIds.put(R.id.invite_success_container, 31);
        sViewsWithIds.put(R.id.invite_success_recyclerview, 32);
        sViewsWithIds.put(R.id.invite_success_pagestatusview, 33);
        sViewsWithIds.put(R.id.invite_expire_container, 34);
        sViewsWithIds.put(R.id.invite_expire_recyclerview, 35);
        sViewsWithIds.put(R.id.invite_expire_pagestatusview, 36);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView inviteCountTextView;
    @NonNull
    private final TextView inviteHintTextView;
    @NonNull
    private final TextView inviteStatusTextView;
    @NonNull
    private final TextView ruleDetailText;
    @NonNull
    private final TextView inviteDescTextView;

    /**
     * mapBindings walks the root's view tree once and fills an Object[37] indexed by slot, so the
     * size has to be at least one more than the highest slot, 36.
     */
    public MemberActivityInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private MemberActivityInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings uses for the
        // inviteData LiveData. Each cast has to match the view class in the layout, otherwise a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.nio.lego.widget.core.view.LgPageStatusView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.nio.lego.widget.core.view.LgPageStatusView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.nio.lego.widget.core.view.LgPageStatusView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.nio.lego.widget.core.titlebar2.LgTitleBar2) bindings[14]
            );
        // mapBindings located these views by their binding tags; setting the tags back to null
        // leaves each view's tag free once mapping is done.
        this.headerContainer.setTag(null);
        this.headerTitleText.setTag(null);
        this.expireTitleText.setTag(null);
        this.inviteCountText.setTag(null);
        this.successTitleText.setTag(null);
        this.invitingTitleText.setTag(null);
        this.firstButton.setTag(null);
        // Slot 0 is the layout's root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inviteCountTextView = (android.widget.TextView) bindings[10];
        this.inviteCountTextView.setTag(null);
        this.inviteHintTextView = (android.widget.TextView) bindings[11];
        this.inviteHintTextView.setTag(null);
        this.inviteStatusTextView = (android.widget.TextView) bindings[13];
        this.inviteStatusTextView.setTag(null);
        this.ruleDetailText = (android.widget.TextView) bindings[3];
        this.ruleDetailText.setTag(null);
        this.inviteDescTextView = (android.widget.TextView) bindings[5];
        this.inviteDescTextView.setTag(null);
        this.secondButton.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil lookup on the
        // same view returns this instance instead of building a second one.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 2 on its own forces the full pass, because
                // executeBindings tests against 0x7. Example: a pending mask of 0x3 becomes 0x4,
                // and 0x4 & 0x7 = 4, so everything is still re-read.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; the field starts as all ones, so a new instance reports
            // pending bindings until the first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.E is accepted, and its value is passed to setViewModel; null passes the
        // cast, but an object of another type throws ClassCastException.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel) variable);
        }
        else {
            // Any other id changes nothing and returns false, telling the caller that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel ViewModel) {
        // Stores the model, sets bit 1 (0x2), notifies listeners of BR.E and requests a rebind.
        // Several calls before the rebind runs set the same bit, so they collapse into one pass
        // that uses the last model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the LiveData registered in executeBindings, is handled; any other slot
        // returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onViewDataChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.member.view.viewdata.MemberInviteData>) object, fieldId);
        }
        return false;
    }
    private boolean onViewDataChanged(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.member.view.viewdata.MemberInviteData> ViewDataObj, int fieldId) {
        // Only a change reported with fieldId equal to BR.a sets bit 0 and returns true, which
        // asks for a rebind; any other fieldId is ignored.
        if (fieldId == BR.a) {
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
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in effect when the model, its LiveData or the LiveData's value is
        // null: strings null, visibilities 0 (View.VISIBLE), color 0 and conditionPassed false.
        java.lang.String viewDataSuccessCountText = null;
        java.lang.String viewDataRuleDetail = null;
        int viewDataFailedEmptyVisibility = 0;
        java.lang.String viewDataPendingCountText = null;
        int viewDataPendingEmptyVisibility = 0;
        int viewDataConditionColor = 0;
        com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel viewModel = this.viewModel;
        boolean viewDataConditionPassed = false;
        java.lang.CharSequence viewDataBuildRewardText = null;
        int viewDataRewardVisibility = 0;
        java.lang.String viewDataFailedText = null;
        int viewDataSuccessVisibility = 0;
        int viewDataFailedCountVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewDataSuccessVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.member.view.viewdata.MemberInviteData> viewDataObj = null;
        java.lang.String viewDataPendingCountTextViewDataPendingCountText = null;
        com.nio.pe.niopower.member.view.viewdata.MemberInviteData viewData = null;

        // 0x7 covers all three bits, so any single change re-reads the whole MemberInviteData;
        // there is no per-field partial update.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inviteData
                    viewDataObj = viewModel.getInviteData();
                }
                // Registration is redone on every pass, so replacing the view model moves the
                // observer to the new LiveData, and a null value drops the earlier registration.
                updateLiveDataRegistration(0, viewDataObj);


                // getValue gives the current value only; if nothing has been posted to the
                // LiveData yet, viewData stays null and the defaults apply.
                if (viewDataObj != null) {
                    // read viewModel.inviteData.getValue()
                    viewData = viewDataObj.getValue();
                }


                // Each getter is read once per pass into a local, so the view updates below all
                // come from one consistent snapshot of the data.
                if (viewData != null) {
                    // read viewModel.inviteData.getValue().ruleDetail
                    viewDataRuleDetail = viewData.getRuleDetail();
                    // read viewModel.inviteData.getValue().failedEmptyVisibility
                    viewDataFailedEmptyVisibility = viewData.getFailedEmptyVisibility();
                    // read viewModel.inviteData.getValue().pendingVisibility
                    viewDataSuccessVisibility = viewData.getPendingVisibility();
                    // read viewModel.inviteData.getValue().pendingEmptyVisibility
                    viewDataPendingEmptyVisibility = viewData.getPendingEmptyVisibility();
                    // read viewModel.inviteData.getValue().successText
                    viewDataSuccessCountText = viewData.getSuccessText();
                    // read viewModel.inviteData.getValue().buildRewardText()
                    viewDataBuildRewardText = viewData.buildRewardText();
                    // read viewModel.inviteData.getValue().rewardVisibility
                    viewDataRewardVisibility = viewData.getRewardVisibility();
                    // read viewModel.inviteData.getValue().successVisibility
                    androidxDatabindingViewDataBindingSafeUnboxViewDataSuccessVisibility = viewData.getSuccessVisibility();
                    // read viewModel.inviteData.getValue().failedCountVisibility
                    viewDataFailedCountVisibility = viewData.getFailedCountVisibility();
                    // read viewModel.inviteData.getValue().pendingText
                    viewDataPendingCountTextViewDataPendingCountText = viewData.getPendingText();
                    // read viewModel.inviteData.getValue().conditionColor
                    viewDataConditionColor = viewData.getConditionColor();
                    // read viewModel.inviteData.getValue().failedText
                    viewDataFailedText = viewData.getFailedText();
                    // read viewModel.inviteData.getValue().conditionPassed
                    viewDataConditionPassed = viewData.isConditionPassed();
                }
        }
        // Example with no view model set: headerContainer and all other visibility-bound views
        // become visible, both buttons are disabled, and firstButton gets text color 0, which is
        // fully transparent.
        if ((dirtyFlags & 0x7L) != 0) {

            this.headerContainer.setVisibility(viewDataRewardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleText, viewDataFailedText);
            this.expireTitleText.setVisibility(viewDataFailedEmptyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCountText, viewDataSuccessCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successTitleText, viewDataPendingCountTextViewDataPendingCountText);
            this.invitingTitleText.setVisibility(viewDataPendingEmptyVisibility);
            this.firstButton.setEnabled(viewDataConditionPassed);
            this.firstButton.setTextColor(viewDataConditionColor);
            // inviteCountTextView follows the pending visibility read above, and
            // inviteHintTextView follows the success visibility.
            this.inviteCountTextView.setVisibility(viewDataSuccessVisibility);
            this.inviteHintTextView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewDataSuccessVisibility);
            this.inviteStatusTextView.setVisibility(viewDataFailedCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ruleDetailText, viewDataRuleDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteDescTextView, viewDataBuildRewardText);
            // secondButton shares firstButton's enabled state but keeps its own text color.
            this.secondButton.setEnabled(viewDataConditionPassed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inviteData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
