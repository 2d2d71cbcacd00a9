/*
 * Declares typed references to the sixteen views of the charging connector item layout, plus
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Every factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the
 * same layout id. The data binding library then builds the concrete subclass for that id, and that
 * subclass hands the views to the constructor here. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so the deprecated overloads are needed only when a
 * specific component must be supplied.
 */
package com.nio.pe.lib.resource.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.view.LgTagLayoutView;
import com.nio.pe.lib.resource.card.R;

public abstract class PeResourcecardChargingConnectorItemViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final View centerLine;

    @NonNull
    public final TextView connectId;

    @NonNull
    public final TextView connectName;

    @NonNull
    public final ConstraintLayout contentGroup;

    @NonNull
    public final View mask;

    @NonNull
    public final LinearLayout maxVoltageGroup;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final ConstraintLayout progress;

    @NonNull
    public final TextView remainningTimeDesc;

    @NonNull
    public final ProgressBar ring;

    @NonNull
    public final ConstraintLayout status;

    @NonNull
    public final LgTagLayoutView tags;

    @NonNull
    public final TextView txMaxVoltageDesc;

    @NonNull
    public final TextView txPower;

    @NonNull
    public final View txPowerLine;

    /**
     * Fields are final and assigned once here, so the view references never change for the life of
     * the binding. localFieldCount is the number of observable fields the base class tracks; the
     * implementation passes 0.
     */
    public PeResourcecardChargingConnectorItemViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowRight, View centerLine, TextView connectId, TextView connectName, ConstraintLayout contentGroup, View mask, LinearLayout maxVoltageGroup, TextView percentage, ConstraintLayout progress, TextView remainningTimeDesc, ProgressBar ring, ConstraintLayout status, LgTagLayoutView tags, TextView txMaxVoltageDesc, TextView txPower, View txPowerLine) {
        super(bindingComponent, root, localFieldCount);
        this.arrowRight = arrowRight;
        this.centerLine = centerLine;
        this.connectId = connectId;
        this.connectName = connectName;
        this.contentGroup = contentGroup;
        this.mask = mask;
        this.maxVoltageGroup = maxVoltageGroup;
        this.percentage = percentage;
        this.progress = progress;
        this.remainningTimeDesc = remainningTimeDesc;
        this.ring = ring;
        this.status = status;
        this.tags = tags;
        this.txMaxVoltageDesc = txMaxVoltageDesc;
        this.txPower = txPower;
        this.txPowerLine = txPowerLine;
    }

    /**
     * Binds to a view inflated elsewhere, such as an item view created by other code; the view
     * must be the root of this layout.
     */
    public static PeResourcecardChargingConnectorItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null. The layout id decides which binding is built,
     * and the cast relies on it naming this layout.
     */
    @Deprecated
    public static PeResourcecardChargingConnectorItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PeResourcecardChargingConnectorItemViewBinding) ViewDataBinding.bind(component, view, R.layout.pe_resourcecard_charging_connector_item_view);
    }

    /**
     * Inflates with no parent, so any layout_ attributes on the root are not resolved against a
     * container and nothing is attached.
     */
    @NonNull
    public static PeResourcecardChargingConnectorItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the item is added to viewGroup at once, so viewGroup must
     * then be non-null.
     */
    @Deprecated
    @NonNull
    public static PeResourcecardChargingConnectorItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one step, so the returned fields point into the tree
        // that was just inflated.
        return (PeResourcecardChargingConnectorItemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_charging_connector_item_view, viewGroup, attachToRoot, component);
    }

    /**
     * With a parent and attachToRoot false, the root gets layout params from the parent while the
     * caller decides when to add it.
     */
    @NonNull
    public static PeResourcecardChargingConnectorItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeResourcecardChargingConnectorItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (PeResourcecardChargingConnectorItemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_charging_connector_item_view, null, false, component);
    }
}
