/*
 * Holds typed references to the views of the pe_charging_ready_view layout, so callers can reach
 * them without findViewById. It also supplies static factories that either inflate that layout or
 * attach to a tree that is already inflated. Every factory routes to ViewDataBinding with the
 * layout id, and ViewDataBinding creates the concrete binding and hands each mapped view to the
 * constructor here. The class keeps no state beyond its final view fields, so each field is set
 * exactly once, in the constructor, before a factory returns. The overloads without a component
 * argument only forward DataBindingUtil's default component to their deprecated counterparts,
 * which do the work.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgLoadingButton;
import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.banner.PeBannerView;

/**
 * Abstract, so every instance comes from a subclass whose constructor decides which mapped view
 * goes into which parameter.
 */
public abstract class PeChargingReadyViewBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox chargerAgreementCheckbox;
    @NonNull
    public final LinearLayout chargerAgreementHint;
    @NonNull
    public final TextView chargerAgreementText;
    @NonNull
    public final TextView chargerAgreementTitle;
    @NonNull
    public final PeBannerView chargerBannerInfoPanel;
    @NonNull
    public final ConstraintLayout chargerBasicInfoPanel;
    @NonNull
    public final LinearLayout chargerButtonInfoPanel;
    @NonNull
    public final ConstraintLayout chargerHintPanel;
    @NonNull
    public final ImageView chargerNotifyIcon;
    @NonNull
    public final ConstraintLayout chargerNotifyInfo;
    @NonNull
    public final TextView chargerNotifyText;
    @NonNull
    public final TextView chargerReasonHintText;
    @NonNull
    public final ConstraintLayout chargerStatusPanel;
    @NonNull
    public final ConstraintLayout chargerUseInfoList;
    @NonNull
    public final ConstraintLayout chargerUseInfoOnePanel;
    @NonNull
    public final TextView chargerUseInfoOneText;
    @NonNull
    public final TextView chargerUseInfoOneValue;
    @NonNull
    public final ConstraintLayout chargerUseInfoPanel;
    @NonNull
    public final TextView chargerUseInfoPower;
    @NonNull
    public final ConstraintLayout chargerUseTwoInfo;
    @NonNull
    public final TextView chargingStatus;
    @NonNull
    public final TextView chargingTimeRecommend;
    /**
     * This is one of three RecyclerView fields, with useRecycleView and useTwoRecycleView. This
     * class sets no adapter or layout manager on any of them, so callers must supply both.
     */
    @NonNull
    public final RecyclerView labelRecycleView;
    @NonNull
    public final LgLoadingButton leftLoadingBtn;
    @NonNull
    public final Button middleBtn;
    @NonNull
    public final TextView recommendInfoAddress;
    @NonNull
    public final TextView recommendInfoTitle;
    @NonNull
    public final ConstraintLayout recommendInfoUseInfoPanel;
    @NonNull
    public final Button rightBtn;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final NestedScrollView svContent;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * This is one of two LgTitleBar references. whiteTile is the other, and the two are filled
     * from different mapped slots, so they are distinct views.
     */
    @NonNull
    public final LgTitleBar title;
    @NonNull
    public final RecyclerView useRecycleView;
    @NonNull
    public final RecyclerView useTwoRecycleView;
    @NonNull
    public final ConstraintLayout vehicleInfo;
    @NonNull
    public final TextView vehicleNumber;
    @NonNull
    public final ImageView vehicleNumberIcon;
    @NonNull
    public final LgTitleBar whiteTile;
    /**
     * View parameters come in alphabetical field order, not layout order. A new view must be
     * inserted at the matching position here and in the subclass's super call, and the argument
     * count must stay in step with both.
     */
    public PeChargingReadyViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox chargerAgreementCheckbox,
            LinearLayout chargerAgreementHint, TextView chargerAgreementText,
            TextView chargerAgreementTitle, PeBannerView chargerBannerInfoPanel,
            ConstraintLayout chargerBasicInfoPanel, LinearLayout chargerButtonInfoPanel,
            ConstraintLayout chargerHintPanel, ImageView chargerNotifyIcon,
            ConstraintLayout chargerNotifyInfo, TextView chargerNotifyText,
            TextView chargerReasonHintText, ConstraintLayout chargerStatusPanel,
            ConstraintLayout chargerUseInfoList, ConstraintLayout chargerUseInfoOnePanel,
            TextView chargerUseInfoOneText, TextView chargerUseInfoOneValue,
            ConstraintLayout chargerUseInfoPanel, TextView chargerUseInfoPower,
            ConstraintLayout chargerUseTwoInfo, TextView chargingStatus,
            TextView chargingTimeRecommend, RecyclerView labelRecycleView,
            LgLoadingButton leftLoadingBtn, Button middleBtn, TextView recommendInfoAddress,
            TextView recommendInfoTitle, ConstraintLayout recommendInfoUseInfoPanel,
            Button rightBtn, ImageView selectIcon, ImageView statusImage,
            NestedScrollView svContent, SwipeRefreshLayout swipeRefresh, LgTitleBar title,
            RecyclerView useRecycleView, RecyclerView useTwoRecycleView,
            ConstraintLayout vehicleInfo, TextView vehicleNumber, ImageView vehicleNumberIcon,
            LgTitleBar whiteTile) {
        // _localFieldCount is the number of observable fields the binding watches for changes. The
        // subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies in parameter order. Adjacent parameters of the same type, such as
        // chargerAgreementText and chargerAgreementTitle, would compile if swapped, and each field
        // would then silently point at the other view.
        this.chargerAgreementCheckbox = chargerAgreementCheckbox;
        this.chargerAgreementHint = chargerAgreementHint;
        this.chargerAgreementText = chargerAgreementText;
        this.chargerAgreementTitle = chargerAgreementTitle;
        this.chargerBannerInfoPanel = chargerBannerInfoPanel;
        this.chargerBasicInfoPanel = chargerBasicInfoPanel;
        this.chargerButtonInfoPanel = chargerButtonInfoPanel;
        this.chargerHintPanel = chargerHintPanel;
        this.chargerNotifyIcon = chargerNotifyIcon;
        this.chargerNotifyInfo = chargerNotifyInfo;
        this.chargerNotifyText = chargerNotifyText;
        this.chargerReasonHintText = chargerReasonHintText;
        this.chargerStatusPanel = chargerStatusPanel;
        this.chargerUseInfoList = chargerUseInfoList;
        this.chargerUseInfoOnePanel = chargerUseInfoOnePanel;
        this.chargerUseInfoOneText = chargerUseInfoOneText;
        this.chargerUseInfoOneValue = chargerUseInfoOneValue;
        this.chargerUseInfoPanel = chargerUseInfoPanel;
        this.chargerUseInfoPower = chargerUseInfoPower;
        this.chargerUseTwoInfo = chargerUseTwoInfo;
        this.chargingStatus = chargingStatus;
        this.chargingTimeRecommend = chargingTimeRecommend;
        this.labelRecycleView = labelRecycleView;
        this.leftLoadingBtn = leftLoadingBtn;
        this.middleBtn = middleBtn;
        this.recommendInfoAddress = recommendInfoAddress;
        this.recommendInfoTitle = recommendInfoTitle;
        this.recommendInfoUseInfoPanel = recommendInfoUseInfoPanel;
        this.rightBtn = rightBtn;
        this.selectIcon = selectIcon;
        this.statusImage = statusImage;
        this.svContent = svContent;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
        this.useRecycleView = useRecycleView;
        this.useTwoRecycleView = useTwoRecycleView;
        this.vehicleInfo = vehicleInfo;
        this.vehicleNumber = vehicleNumber;
        this.vehicleNumberIcon = vehicleNumberIcon;
        this.whiteTile = whiteTile;
    }

    /**
     * Inflates pe_charging_ready_view into root when attachToRoot is true. When it is false, root
     * only supplies layout parameters for the inflated root. root may be null, in which case
     * nothing is attached.
     */
    @NonNull
    public static PeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil's default component, so the deprecated four-argument overload
        // does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untyped, and ViewDataBinding.inflateInternal uses it when it
     * builds the concrete binding.
     */
    @Deprecated
    @NonNull
    public static PeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type witness fixes the generic return type, so no cast is needed.
        // inflateInternal inflates the layout and builds the binding registered for its id.
        return ViewDataBinding.<PeChargingReadyViewBinding>inflateInternal(inflater, R.layout.pe_charging_ready_view, root, attachToRoot, component);
    }

    /**
     * Inflates a detached tree with no parent and nothing attached. The root view's XML layout
     * parameters are therefore not resolved against any parent.
     */
    @NonNull
    public static PeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Hard-codes a null parent and attachToRoot false. The caller must add getRoot() to a
        // parent itself.
        return ViewDataBinding.<PeChargingReadyViewBinding>inflateInternal(inflater, R.layout.pe_charging_ready_view, null, false, component);
    }

    /**
     * Attaches to a view already inflated from pe_charging_ready_view instead of inflating a new
     * tree.
     */
    public static PeChargingReadyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind resolves the binding for this layout id against view. The cast assumes
     * view was inflated from this layout.
     */
    @Deprecated
    public static PeChargingReadyViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PeChargingReadyViewBinding)bind(component, view, R.layout.pe_charging_ready_view);
    }
}
