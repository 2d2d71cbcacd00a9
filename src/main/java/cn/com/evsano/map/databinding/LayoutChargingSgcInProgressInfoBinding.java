/*
 * Exposes every id-bearing view of the SGC charging in-progress layout as a public final field, so
 * callers can reach widgets without looking them up. The static inflate overloads and bind
 * overloads all end in the base class, keyed by R.layout.layout_charging_sgc_in_progress_info. The
 * component-free overloads pass DataBindingUtil.getDefaultComponent() to the overloads that take a
 * component, which are marked deprecated. The constructor only stores the views it is given.
 * LayoutChargingSgcInProgressInfoBindingImpl supplies them from the inflated tree, and the root
 * view itself has no field here.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.RingProgressBar;
import cn.com.evsano.map.R;

public abstract class LayoutChargingSgcInProgressInfoBinding extends ViewDataBinding {

    /**
     * Filled from the view with id banner (slot 24 in the Impl), not an id named bannerLayout.
     */
    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RecyclerView bannerList;

    @NonNull
    public final TextView btnEndCharge;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final LinearLayout buttonGroup;

    /**
     * Filled from the view with id charging (slot 1 in the Impl).
     */
    @NonNull
    public final LinearLayout chargingLayout;

    @NonNull
    public final TextView chargingAmpere;

    @NonNull
    public final TextView chargingAmpereUnit;

    @NonNull
    public final TextView chargingFee;

    @NonNull
    public final TextView chargingInfoShowSoc;

    @NonNull
    public final LinearLayout chargingInfoSocContainer;

    @NonNull
    public final TextView chargingP;

    @NonNull
    public final TextView chargingPUnit;

    @NonNull
    public final TextView chargingPower;

    @NonNull
    public final TextView chargingTimeHour;

    /**
     * Filled from the view with id charging_time_hour_ (slot 14), which is separate from
     * chargingTimeHour (slot 13).
     */
    @NonNull
    public final TextView chargingTimeHourAlt;

    @NonNull
    public final TextView chargingTimeMin;

    @NonNull
    public final TextView chargingVoltage;

    @NonNull
    public final TextView chargingVoltageUnit;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView groupName;

    /**
     * A RingProgressBar rather than an ImageView, filled from slot 8 (id icon). A layout change to
     * another view type makes the Impl's cast fail.
     */
    @NonNull
    public final RingProgressBar icon;

    @NonNull
    public final TextView operatorName;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final LinearLayout rlComment;

    @NonNull
    public final TextView sgcCode;

    @NonNull
    public final LinearLayout sgcCodeLt;

    @NonNull
    public final TextView sgcCodeTitle;

    @NonNull
    public final View splider;

    @NonNull
    public final View viewLine;

    public LayoutChargingSgcInProgressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerLayout, RecyclerView bannerList, TextView btnEndCharge, TextView btnFeedback, LinearLayout buttonGroup, LinearLayout chargingLayout, TextView chargingAmpere, TextView chargingAmpereUnit, TextView chargingFee, TextView chargingInfoShowSoc, LinearLayout chargingInfoSocContainer, TextView chargingP, TextView chargingPUnit, TextView chargingPower, TextView chargingTimeHour, TextView chargingTimeHourAlt, TextView chargingTimeMin, TextView chargingVoltage, TextView chargingVoltageUnit, TextView description, TextView groupName, RingProgressBar icon, TextView operatorName, TextView orderId, LinearLayout rlComment, TextView sgcCode, LinearLayout sgcCodeLt, TextView sgcCodeTitle, View splider, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bannerList = bannerList;
        this.btnEndCharge = btnEndCharge;
        this.btnFeedback = btnFeedback;
        this.buttonGroup = buttonGroup;
        this.chargingLayout = chargingLayout;
        this.chargingAmpere = chargingAmpere;
        this.chargingAmpereUnit = chargingAmpereUnit;
        this.chargingFee = chargingFee;
        this.chargingInfoShowSoc = chargingInfoShowSoc;
        this.chargingInfoSocContainer = chargingInfoSocContainer;
        this.chargingP = chargingP;
        this.chargingPUnit = chargingPUnit;
        this.chargingPower = chargingPower;
        this.chargingTimeHour = chargingTimeHour;
        this.chargingTimeHourAlt = chargingTimeHourAlt;
        this.chargingTimeMin = chargingTimeMin;
        this.chargingVoltage = chargingVoltage;
        this.chargingVoltageUnit = chargingVoltageUnit;
        this.description = description;
        this.groupName = groupName;
        this.icon = icon;
        this.operatorName = operatorName;
        this.orderId = orderId;
        this.rlComment = rlComment;
        this.sgcCode = sgcCode;
        this.sgcCodeLt = sgcCodeLt;
        this.sgcCodeTitle = sgcCodeTitle;
        this.splider = splider;
        this.viewLine = viewLine;
    }

    /**
     * Inflates without a parent, so the returned root has no layout params from a container until
     * the caller attaches it.
     */
    @NonNull
    public static LayoutChargingSgcInProgressInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root. The binding still refers to the
     * inflated layout's views either way.
     */
    @NonNull
    public static LayoutChargingSgcInProgressInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChargingSgcInProgressInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the base class returning the binding registered for this layout id.
        return (LayoutChargingSgcInProgressInfoBinding) inflateInternal(inflater, R.layout.layout_charging_sgc_in_progress_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutChargingSgcInProgressInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form, with a null parent and attachToRoot false.
        return (LayoutChargingSgcInProgressInfoBinding) inflateInternal(inflater, R.layout.layout_charging_sgc_in_progress_info, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static LayoutChargingSgcInProgressInfoBinding bind(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargingSgcInProgressInfoBinding bind(@NonNull View root, @Nullable Object component) {
        // Passing a root from a different layout makes this cast fail or the lookup return
        // something other than this binding.
        return (LayoutChargingSgcInProgressInfoBinding)bind(component, root, R.layout.layout_charging_sgc_in_progress_info);
    }
}
