/*
 * Keeps the screen's views in step with a MyInfoViewModel. setViewModel stores the model and marks
 * it dirty, and each LiveData the model exposes is observed in its own slot, 0 to 9. onFieldChange
 * turns a change reported for a slot into a bit in mDirtyFlags. executeBindings then takes and
 * clears those bits and re-reads only the LiveData whose own bit, the model bit or the
 * full-refresh bit is set. It pushes the values into text, image, visibility and notice views.
 * Every read and write of mDirtyFlags holds the instance lock, so a flag raised during a pass is
 * left for the next pass.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class MyinfoFragmentMyinfoBindingImpl extends MyinfoFragmentMyinfoBinding {

    /**
     * Stays null because the layout adds no included-layout bindings for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to their slot in the array built by mapBindings. The ids listed here
     * take slots 12 to 53. Slots 0 to 11 hold the root and the eleven views whose values
     * executeBindings writes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 12);
        sViewsWithIds.put(R.id.help, 13);
        sViewsWithIds.put(R.id.user_layout, 14);
        sViewsWithIds.put(R.id.glide1, 15);
        sViewsWithIds.put(R.id.glide2, 16);
        sViewsWithIds.put(R.id.glide3, 17);
        sViewsWithIds.put(R.id.glide4, 18);
        sViewsWithIds.put(R.id.post_bt, 19);
        sViewsWithIds.put(R.id.post_label, 20);
        sViewsWithIds.put(R.id.collection_bt, 21);
        sViewsWithIds.put(R.id.collection_label, 22);
        sViewsWithIds.put(R.id.follower_bt, 23);
        sViewsWithIds.put(R.id.following_label, 24);
        sViewsWithIds.put(R.id.fans_bt, 25);
        sViewsWithIds.put(R.id.follower_label, 26);
        sViewsWithIds.put(R.id.member_barrier, 27);
        sViewsWithIds.put(R.id.order_and_vehicle, 28);
        sViewsWithIds.put(R.id.order_container, 29);
        sViewsWithIds.put(R.id.order_icon, 30);
        sViewsWithIds.put(R.id.my_order_label, 31);
        sViewsWithIds.put(R.id.view_order_label, 32);
        sViewsWithIds.put(R.id.order_vehicle_divider, 33);
        sViewsWithIds.put(R.id.vehicle_container, 34);
        sViewsWithIds.put(R.id.vehicle_icon, 35);
        sViewsWithIds.put(R.id.vehicle_label, 36);
        sViewsWithIds.put(R.id.charger_vin_card_notify, 37);
        sViewsWithIds.put(R.id.power_up_partner, 38);
        sViewsWithIds.put(R.id.partner_icon, 39);
        sViewsWithIds.put(R.id.partner_right, 40);
        sViewsWithIds.put(R.id.invite, 41);
        sViewsWithIds.put(R.id.myinfo_banner, 42);
        sViewsWithIds.put(R.id.banner_barrier, 43);
        sViewsWithIds.put(R.id.myinfo_item_layout, 44);
        sViewsWithIds.put(R.id.power_car_balance, 45);
        sViewsWithIds.put(R.id.coupon, 46);
        sViewsWithIds.put(R.id.mall, 47);
        sViewsWithIds.put(R.id.recommend, 48);
        sViewsWithIds.put(R.id.setting, 49);
        sViewsWithIds.put(R.id.setting_text, 50);
        sViewsWithIds.put(R.id.notice_text, 51);
        sViewsWithIds.put(R.id.auto_hint_info, 52);
        sViewsWithIds.put(R.id.view_env_switch, 53);
    }
    /**
     * Root ScrollView, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Text view from slot 10. Only its visibility is driven here, following expireSoonAvailable.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Text view from slot 11. It shows quotaAmount through setDoubleAmount.
     */
    @NonNull
    private final android.widget.TextView mboundView11;

    /**
     * Bit set of pending work. Bits 0 to 9 are the observed LiveData slots, 0x400 is the view
     * model itself and 0x800 is a full refresh. It starts at -1, with every bit set, so the
     * binding counts as pending until the constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;
    /**
     * Walks the inflated tree once through mapBindings into a 54-entry array, slots 0 to 53, and
     * hands it to the private constructor.
     */
    public MyinfoFragmentMyinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private MyinfoFragmentMyinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed-field slots, matching ids 0 to 9 in onFieldChange and
        // updateLiveDataRegistration. The casts feed the base class in its parameter order, so
        // each slot number here must agree with sViewsWithIds and with the expression-bound slots
        // 0 to 11.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[52]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView) bindings[3]
            , (com.nio.pe.niopower.myinfo.view.MemberNoticeView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (com.zhouwei.mzbanner.MZBannerView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[12]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags on the expression-bound views now that mapBindings has located them.
        this.avatarImage.setTag(null);
        this.levelText.setTag(null);
        this.labelText1.setTag(null);
        this.labelText3.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.backgroundImage.setTag(null);
        this.memberNotice.setTag(null);
        this.vipText.setTag(null);
        this.walletText.setTag(null);
        this.footerText2.setTag(null);
        // Tags the root with this binding so lookups from the root view return this instance.
        // invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800 instead of OR-ing. Every mask in executeBindings includes
     * 0x800, so dropping the other bits loses nothing: the next pass re-reads every LiveData and
     * rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. executeBindings resets the flags to 0, which keeps this
     * false until the next change.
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
     * Only the viewModel id is accepted. Any other id leaves state untouched and returns false so
     * the caller knows the variable was not taken. A value of the wrong type for viewModel fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, which may be null, and sets bit 0x400, which is in every executeBindings
     * mask. The next pass therefore re-fetches all ten LiveData from the new model and
     * re-registers each slot. With a null model every value stays null: texts get null, image URLs
     * are null, slot 10 becomes GONE and backgroundImage stays visible.
     */
    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from the observer registered in slot localFieldId to that slot's handler.
     * The slot numbers are the first argument of the matching updateLiveDataRegistration calls. An
     * unknown slot returns false, which asks for no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldViewModelVehicleStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldViewModelFollowingCount2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onFieldViewModelFollowerCount2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onFieldViewModelInteractionCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onFieldViewModelExpireSoonAvailable2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onFieldViewModelPostCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onFieldViewModelViewData((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData>) object, fieldId);
            case 8 :
                return onFieldViewModelAvatarUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onFieldViewModelQuotaAmount2((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit, where slot n is 1 shifted left n, so slot 3 is 0x8. It
     * does so only when fieldId is BR._all and then returns true so a rebind is scheduled. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onFieldViewModelVehicleStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVehicleStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelFollowingCount2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFollowingCount2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelFollowerCount2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFollowerCount2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelInteractionCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInteractionCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelExpireSoonAvailable2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpireSoonAvailable2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelPostCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelViewData(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData> ViewModelViewData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldViewModelAvatarUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the last observed slot, bit 0x200. The next bit, 0x400, belongs to the model
     * itself.
     */
    private boolean onFieldViewModelQuotaAmount2(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelQuotaAmount2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebinding pass, reading and writing only what the snapshot of dirty bits selects.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets a
        // fresh bit that triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVehicleStatusGetValue = null;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.String viewModelFollowingCount2GetValue = null;
        java.lang.String viewModelFollowerCount2GetValue = null;
        java.lang.String viewModelInteractionCountGetValue = null;
        int viewModelExpireSoonAvailable2GetValueInt8OrViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPostCountGetValue = null;
        com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData viewModelViewDataGetValue = null;
        java.lang.String viewModelAvatarUrlGetValue = null;
        com.nio.pe.niopower.myinfo.view.MemberNoticeView.Data viewModelViewDataMemberNoticeData = null;
        java.lang.String ViewModelViewDataGetVipIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelQuotaAmount2 = null;
        java.lang.Double viewModelQuotaAmount2GetValue = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData> viewModelViewData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpireSoonAvailable2 = null;
        boolean viewModelExpireSoonAvailable2GetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCount = null;
        int ViewModelViewDataVipIconVisibility = 0;

        // The model is read once into a local, so the whole pass works from one reference even if
        // setViewModel runs meanwhile.
        com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVehicleStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFollowingCount2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFollowerCount2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInteractionCount = null;

        // Mask 0xc01 is slot 0's bit plus the model bit 0x400 and the full-refresh bit 0x800, and
        // every block below follows this pattern. For example, if only userName changed the
        // snapshot is 0x2, so only the 0xc02 block runs and only walletText is rewritten.
        if ((dirtyFlags & 0xc01L) != 0) {


                if (viewModel != null) {
                    // read viewModel.vehicleStatus
                    viewModelVehicleStatus = viewModel.getVehicleStatus();
                }
                // Registering even a null LiveData drops the observer held in slot 0 for a
                // previous model, so that model's changes stop marking this binding dirty.
                updateLiveDataRegistration(0, viewModelVehicleStatus);


                if (viewModelVehicleStatus != null) {
                    // read viewModel.vehicleStatus.getValue()
                    viewModelVehicleStatusGetValue = viewModelVehicleStatus.getValue();
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {


                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {


                if (viewModel != null) {
                    // read viewModel.followingCount2
                    viewModelFollowingCount2 = viewModel.getFollowingCount();
                }
                updateLiveDataRegistration(2, viewModelFollowingCount2);


                if (viewModelFollowingCount2 != null) {
                    // read viewModel.followingCount2.getValue()
                    viewModelFollowingCount2GetValue = viewModelFollowingCount2.getValue();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {


                if (viewModel != null) {
                    // read viewModel.followerCount2
                    viewModelFollowerCount2 = viewModel.getFollowerCount();
                }
                updateLiveDataRegistration(3, viewModelFollowerCount2);


                if (viewModelFollowerCount2 != null) {
                    // read viewModel.followerCount2.getValue()
                    viewModelFollowerCount2GetValue = viewModelFollowerCount2.getValue();
                }
        }
        if ((dirtyFlags & 0xc10L) != 0) {


                if (viewModel != null) {
                    // read viewModel.interactionCount
                    viewModelInteractionCount = viewModel.getInteractionCount();
                }
                updateLiveDataRegistration(4, viewModelInteractionCount);


                if (viewModelInteractionCount != null) {
                    // read viewModel.interactionCount.getValue()
                    viewModelInteractionCountGetValue = viewModelInteractionCount.getValue();
                }
        }
        // For slot 5, the value becomes 0, View.VISIBLE, when true and 8, View.GONE, otherwise,
        // and that result is applied to the slot 10 view.
        if ((dirtyFlags & 0xc20L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expireSoonAvailable2
                    ViewModelExpireSoonAvailable2 = viewModel.getExpireSoonAvailable();
                }
                // Unboxing goes through safeUnbox, so a missing LiveData or a null value counts as
                // false and hides the view.
                updateLiveDataRegistration(5, ViewModelExpireSoonAvailable2);


                // read viewModel.expireSoonAvailable2.getValue(), null counts as false
                viewModelExpireSoonAvailable2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelExpireSoonAvailable2 != null ? ViewModelExpireSoonAvailable2.getValue() : null);
            if((dirtyFlags & 0xc20L) != 0) {
                if(viewModelExpireSoonAvailable2GetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.expireSoonAvailable2.getValue() ? View.VISIBLE : View.GONE
                viewModelExpireSoonAvailable2GetValueInt8OrViewVISIBLEViewGONE = viewModelExpireSoonAvailable2GetValue ? 0 : 8;
        }
        if ((dirtyFlags & 0xc40L) != 0) {


                if (viewModel != null) {
                    // read viewModel.postCount
                    viewModelPostCount = viewModel.getPostCount();
                }
                updateLiveDataRegistration(6, viewModelPostCount);


                if (viewModelPostCount != null) {
                    // read viewModel.postCount.getValue()
                    viewModelPostCountGetValue = viewModelPostCount.getValue();
                }
        }
        // One LiveData feeds three views: the background image URL, its visibility and the member
        // notice data. If the LiveData or its value is null, the URL and notice data stay null
        // while the visibility stays 0, that is View.VISIBLE.
        if ((dirtyFlags & 0xc80L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewData
                    viewModelViewData = viewModel.getViewData();
                }
                updateLiveDataRegistration(7, viewModelViewData);


                if (viewModelViewData != null) {
                    // read viewModel.viewData.getValue()
                    viewModelViewDataGetValue = viewModelViewData.getValue();
                }


                if (viewModelViewDataGetValue != null) {
                    // read viewModel.viewData.getValue().MemberNoticeData
                    viewModelViewDataMemberNoticeData = viewModelViewDataGetValue.getMemberNoticeData();
                    // read viewModel.viewData.getValue().VipIcon
                    ViewModelViewDataGetVipIcon = viewModelViewDataGetValue.getVipIcon();
                    // read viewModel.viewData.getValue().vipIconVisibility
                    ViewModelViewDataVipIconVisibility = viewModelViewDataGetValue.getVipIconVisibility();
                }
        }
        // Mask 0xd00 is slot 8's bit 0x100 plus the model and full-refresh bits.
        if ((dirtyFlags & 0xd00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                updateLiveDataRegistration(8, viewModelAvatarUrl);


                if (viewModelAvatarUrl != null) {
                    // read viewModel.avatarUrl.getValue()
                    viewModelAvatarUrlGetValue = viewModelAvatarUrl.getValue();
                }
        }
        // Mask 0xe00 is slot 9's bit 0x200 plus the model and full-refresh bits. The Double may
        // remain null and is passed on unchanged.
        if ((dirtyFlags & 0xe00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.quotaAmount2
                    viewModelQuotaAmount2 = viewModel.getQuotaAmount();
                }
                updateLiveDataRegistration(9, viewModelQuotaAmount2);


                if (viewModelQuotaAmount2 != null) {
                    // read viewModel.quotaAmount2.getValue()
                    viewModelQuotaAmount2GetValue = viewModelQuotaAmount2.getValue();
                }
        }
        // All writes come after all reads, and each write uses the same mask as the read that
        // produced its value. A view is touched only when its source may have changed.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.avatarImage.setUrl(viewModelAvatarUrlGetValue);
        }
        // The pairing of values to views is fixed here. interactionCount goes to levelText,
        // followerCount to labelText1, followingCount to labelText3, postCount to vipText,
        // userName to walletText and vehicleStatus to footerText2.
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelInteractionCountGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText1, viewModelFollowerCount2GetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText3, viewModelFollowingCount2GetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mboundView10.setVisibility(viewModelExpireSoonAvailable2GetValueInt8OrViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setDoubleAmount(this.mboundView11, viewModelQuotaAmount2GetValue);
        }
        // The three views update together whenever the viewData block ran, even if only one
        // derived value differs.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.backgroundImage.setUrl(ViewModelViewDataGetVipIcon);
            this.backgroundImage.setVisibility(ViewModelViewDataVipIconVisibility);
            this.memberNotice.setData(viewModelViewDataMemberNoticeData);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipText, viewModelPostCountGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.walletText, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText2, viewModelVehicleStatusGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.vehicleStatus
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.followingCount2
        flag 3 (0x8L): viewModel.followerCount2
        flag 4 (0x10L): viewModel.interactionCount
        flag 5 (0x20L): viewModel.expireSoonAvailable2
        flag 6 (0x40L): viewModel.postCount
        flag 7 (0x80L): viewModel.viewData
        flag 8 (0x100L): viewModel.avatarUrl
        flag 9 (0x200L): viewModel.quotaAmount2
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
        flag 12 (0x1000L): viewModel.expireSoonAvailable2.getValue() is false (GONE)
        flag 13 (0x2000L): viewModel.expireSoonAvailable2.getValue() is true (VISIBLE)
    flag mapping end*/
}
