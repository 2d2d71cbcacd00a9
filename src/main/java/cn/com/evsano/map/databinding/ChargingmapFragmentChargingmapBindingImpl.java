/*
 * Implements the charging-map fragment binding. It locates the layout's views and its six included
 * layouts into a 24-slot array, then passes them to the abstract constructor. State is a long
 * bitmask: bits 0x1 to 0x400 stand for the 11 observed local slots, 0x800 for the view model, and
 * 0x1000 for a full invalidate. setViewModel and onFieldChange set bits and ask for a rebind.
 * executeBindings takes and clears the mask under a lock, re-reads only the view-model LiveData
 * whose bits are set, and writes the bell text, visibilities and overlay. It then runs the
 * included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are each forwarded to
 * all six nested bindings.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.BR;

import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel;

public class ChargingmapFragmentChargingmapBindingImpl extends ChargingmapFragmentChargingmapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray ID_TO_INDEX;

    static {
// The size 24 matches the bindings array. The red-packet include sits under the view at index 0
// (the root), and its binding is stored at index 6.
INCLUDES = new ViewDataBinding.IncludedLayouts(24);
INCLUDES.setIncludes(0, 
            new String[] {"charging_pile_red_packet_peapp"},
            new int[] {6},
            new int[] {cn.com.evsano.map.R.layout.charging_pile_red_packet_peapp});
// Five includes sit inside the view at index 5 (cardContainer). Their bindings land at indices 7
// to 11 in the listed order, and the constructor casts them by those indices.
INCLUDES.setIncludes(5, 
            new String[] {"chargingmap_view_homepage_recommend", "chargingmap_view_around_recommend", "chargingmap_view_charger_station_card", "chargingmap_view_powerswap_card", "chargingmap_view_powerswap_clone_card"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {cn.com.evsano.map.R.layout.chargingmap_view_homepage_recommend, cn.com.evsano.map.R.layout.chargingmap_view_around_recommend, cn.com.evsano.map.R.layout.chargingmap_view_charger_station_card,
                    cn.com.evsano.map.R.layout.chargingmap_view_powerswap_card, cn.com.evsano.map.R.layout.chargingmap_view_powerswap_clone_card});
// Views found by id rather than by tag fill indices 12 to 23. Indices 0 to 5 come from tagged
// views, which is why the constructor clears those tags.
ID_TO_INDEX = new SparseIntArray();
ID_TO_INDEX.put(cn.com.evsano.map.R.id.maplayout, 12);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.mapView, 13);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.loading_view, 14);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.wave_animation_view, 15);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.menu_container, 16);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.icon_group, 17);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.route_planning, 18);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.scan, 19);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.above_card_left, 20);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.request_location_btn, 21);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.maplayout_bottom, 22);
ID_TO_INDEX.put(cn.com.evsano.map.R.id.recommend, 23);
    }

    public ChargingmapFragmentChargingmapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills all 24 slots, using the include table and
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, ID_TO_INDEX));
    }
    private ChargingmapFragmentChargingmapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 11 as the local field count, matching slots 0 to 10 handled in onFieldChange.
        // Each cast picks a fixed array index. For example, bindings[0], the root, becomes
        // chargerContainer, and bindings[3] becomes mapOverlayLayout.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (cn.com.evsano.map.databinding.ChargingmapViewAroundRecommendBinding) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.evsano.map.databinding.ChargingmapViewHomepageRecommendBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[14]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[22]
            , (com.nio.pe.niopower.chargingmap.view.HomePageMenuView) bindings[16]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) bindings[10]
            , (cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) bindings[11]
            , (com.nio.pe.niopower.chargingmap.home.view.NioPowerRecallLoadingView) bindings[23]
            , (cn.com.evsano.map.databinding.ChargingPileRedPacketPeappBinding) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            );
        // Links each nested binding to this one, so a nested binding's rebind requests are routed
        // through this binding.
        setContainedBinding(this.aroundRecommend);
        // The tags were only needed for mapBindings to find these views. Clearing them leaves the
        // view tags free.
        this.bellTxt.setTag(null);
        this.cardContainer.setTag(null);
        this.imageView.setTag(null);
        setContainedBinding(this.chargerStationCard);
        this.imageViewBadge.setTag(null);
        setContainedBinding(this.homepageRecommend);
        setContainedBinding(this.powerswapCard);
        setContainedBinding(this.powerswapCloneCard);
        setContainedBinding(this.redPacket);
        this.chargerContainer.setTag(null);
        this.mapOverlayLayout.setTag(null);
        // Stores this binding on the root view, so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 replaces any earlier bits. Every view mask in executeBindings (0x1804,
                // 0x1810, 0x1840, 0x1880, 0x1a00) contains 0x1000, so every block runs on the next
                // pass.
                mDirtyFlags = 0x1000L;
        }
        // The nested bindings are invalidated as well, so the whole tree is rewritten, not only
        // this layout's own views.
        redPacket.invalidateAll();
        homepageRecommend.invalidateAll();
        aroundRecommend.invalidateAll();
        chargerStationCard.invalidateAll();
        powerswapCard.invalidateAll();
        powerswapCloneCard.invalidateAll();
        // Schedules a binding pass for later instead of running executeBindings right now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the same lock used to write them. After that, any nested
            // binding with pending work also makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (redPacket.hasPendingBindings()) {
            return true;
        }
        if (homepageRecommend.hasPendingBindings()) {
            return true;
        }
        if (aroundRecommend.hasPendingBindings()) {
            return true;
        }
        if (chargerStationCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCloneCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, so generic callers can
        // tell the variable does not belong to this layout. A value of the wrong type under that
        // id fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ChargingMapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChargingMapFragmentViewModel ViewModel) {
        // The field is written before the bit is set. executeBindings reads the flags first and
        // then mViewModel, so it sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every LiveData mask, so replacing the view model makes all five
            // LiveData be fetched again and re-registered.
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of this binding's bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Nested bindings get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        redPacket.setLifecycleOwner(lifecycleOwner);
        homepageRecommend.setLifecycleOwner(lifecycleOwner);
        aroundRecommend.setLifecycleOwner(lifecycleOwner);
        chargerStationCard.setLifecycleOwner(lifecycleOwner);
        powerswapCard.setLifecycleOwner(lifecycleOwner);
        powerswapCloneCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. For example, slot 6 (unread text) sets 0x40. Returning true
        // signals that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePowerswapCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding) object, fieldId);
            case 1 :
                return onChangePowerswapCloneCard((cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAroundRecommend((cn.com.evsano.map.databinding.ChargingmapViewAroundRecommendBinding) object, fieldId);
            case 4 :
                return onChangeViewModelRecallCenterVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeHomepageRecommend((cn.com.evsano.map.databinding.ChargingmapViewHomepageRecommendBinding) object, fieldId);
            case 6 :
                return onChangeViewModelUnreadCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBannerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeChargerStationCard((cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding) object, fieldId);
            case 9 :
                return onChangeViewModelBadgeVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeRedPacket((cn.com.evsano.map.databinding.ChargingPileRedPacketPeappBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePowerswapCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding ChargingmapViewPowerswapCard, int fieldId) {
        // Only BR._all, a change to the whole object, sets the bit. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerswapCloneCard(cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding ChargingmapViewPowerswapCloneCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData from getShowBadge. Its bit 0x4 drives the visibility of bellTxt.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAroundRecommend(cn.com.evsano.map.databinding.ChargingmapViewAroundRecommendBinding AroundRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds recall-center visibility. Its bit 0x10 drives the visibility of imageView.
     */
    private boolean onChangeViewModelRecallCenterVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelRecallCenterVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomepageRecommend(cn.com.evsano.map.databinding.ChargingmapViewHomepageRecommendBinding HomepageRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the unread-count string. Its bit 0x40 drives the text of bellTxt.
     */
    private boolean onChangeViewModelUnreadCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelUnreadCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds banner visibility. Its bit 0x80 drives mapOverlayLayout.
     */
    private boolean onChangeViewModelBannerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBannerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChargerStationCard(cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding ChargerStationCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the LiveData from getFromChatBackVisibility. Its bit 0x200 drives
     * imageViewBadge.
     */
    private boolean onChangeViewModelBadgeVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBadgeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRedPacket(cn.com.evsano.map.databinding.ChargingPileRedPacketPeappBinding RedPacket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelBadgeVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBannerVisibility = null;
        java.lang.Integer viewModelBannerVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRecallCenterVisibility = null;
        int viewModelBadgeVisibilityGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnreadCountText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBadgeVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatus = null;
        java.lang.String viewModelUnreadCountTextGetValue = null;
        int viewModelBannerVisibilityGetValueViewVISIBLEViewGONE = 0;
        int viewModelStatusGetValueViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelStatusGetValue = null;
        ChargingMapFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRecallCenterVisibilityGetValue1 = null;
        int viewModelRecallCenterVisibilityGetValueViewVISIBLEViewGONE = 0;

        // 0x1ad4 is 0x1000 | 0x800 | 0x200 | 0x80 | 0x40 | 0x10 | 0x4, the union of every LiveData
        // bit with the view-model and invalidate bits. If none of these is set, no LiveData is
        // read at all.
        if ((dirtyFlags & 0x1ad4L) != 0) {


            // Runs for status bit 0x4, view-model bit 0x800 or full bit 0x1000. For example, a
            // change to getShowBadge alone sets 0x4, so only this block and the bellTxt visibility
            // write run.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        viewModelStatus = viewModel.getShowBadge();
                    }
                    // Moves the observer in slot 2 to the current LiveData, or drops it when the
                    // LiveData is null. This stops updates from a replaced view model.
                    updateLiveDataRegistration(2, viewModelStatus);


                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }

                    // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. So with no
                    // view model, or with an unset LiveData, the view is shown.
                    viewModelStatusGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGetValue);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        viewModelRecallCenterVisibility = viewModel.getRecallCenterVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelRecallCenterVisibility);


                    if (viewModelRecallCenterVisibility != null) {
                        viewModelRecallCenterVisibilityGetValue1 = viewModelRecallCenterVisibility.getValue();
                    }

                    viewModelRecallCenterVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecallCenterVisibilityGetValue1);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        viewModelUnreadCountText = viewModel.getUnreadcountStr();
                    }
                    // Slot 6 is re-registered the same way. The string is passed on as it is, with
                    // no unboxing.
                    updateLiveDataRegistration(6, viewModelUnreadCountText);


                    if (viewModelUnreadCountText != null) {
                        viewModelUnreadCountTextGetValue = viewModelUnreadCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        viewModelBannerVisibility = viewModel.getBannerVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelBannerVisibility);


                    if (viewModelBannerVisibility != null) {
                        viewModelBannerVisibilityGetValue = viewModelBannerVisibility.getValue();
                    }

                    viewModelBannerVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBannerVisibilityGetValue);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        viewModelBadgeVisibility = viewModel.getFromChatBackVisibility();
                    }
                    // The local is named for the badge but holds getFromChatBackVisibility. It
                    // feeds imageViewBadge.
                    updateLiveDataRegistration(9, viewModelBadgeVisibility);


                    if (viewModelBadgeVisibility != null) {
                        viewModelBadgeVisibilityGetValue = viewModelBadgeVisibility.getValue();
                    }

                    viewModelBadgeVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeVisibilityGetValue);
            }
        }
        // Each write uses the same mask as its read block, so a view is touched only when its
        // source may have changed.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.bellTxt.setVisibility(viewModelStatusGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The visibility and the text of bellTxt come from different LiveData (0x4 and 0x40),
            // so each can update without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bellTxt, viewModelUnreadCountTextGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.imageView.setVisibility(viewModelRecallCenterVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.imageViewBadge.setVisibility(viewModelBadgeVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.mapOverlayLayout.setVisibility(viewModelBannerVisibilityGetValueViewVISIBLEViewGONE);
        }
        // Runs the pending bindings of each included layout after this layout's own views are
        // written.
        executeBindingsOn(redPacket);
        executeBindingsOn(homepageRecommend);
        executeBindingsOn(aroundRecommend);
        executeBindingsOn(chargerStationCard);
        executeBindingsOn(powerswapCard);
        executeBindingsOn(powerswapCloneCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
