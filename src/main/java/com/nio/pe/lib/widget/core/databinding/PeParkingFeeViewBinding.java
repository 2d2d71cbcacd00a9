/*
 * Gives typed access to the views of the pe_parking_fee_view layout for data binding. A subclass
 * maps the inflated view tree and passes each view to the constructor, which stores it in a public
 * final field. The static helpers either inflate that layout or bind an already inflated view, and
 * each passes R.layout.pe_parking_fee_view to ViewDataBinding. The helpers without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the component variants, so
 * every path ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal, with the result cast
 * to this type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.lib.widget.core.R;

public abstract class PeParkingFeeViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView deductDetail;
    @NonNull
    public final Barrier deductInfoBarrier;
    @NonNull
    public final TextView deductLabel;
    @NonNull
    public final ConstraintLayout editable;
    @NonNull
    public final TextView infoError;
    @NonNull
    public final ConstraintLayout noNioDeductInfo;
    @NonNull
    public final LgTitleBar parkingTitle;
    @NonNull
    public final EditText plateNumber;
    @NonNull
    public final Barrier plateNumberBarrier;
    @NonNull
    public final TextView testNumber;
    @NonNull
    public final RecyclerView tipsRecyclerView;
    @NonNull
    public final Button vehicleConfirm;
    @NonNull
    public final ConstraintLayout vehicleNumberLayout;
    @NonNull
    public final TextView vehicleNumberPlate;

    /**
     * The subclass fills this argument list by casting slots of one array. Several parameters
     * share a type, so swapping two of them still compiles but attaches the wrong view. localFieldCount is
     * handed to ViewDataBinding as its local field count.
     */
    public PeParkingFeeViewBinding(Object bindingComponent, View root, int localFieldCount, TextView deductDetail, Barrier deductInfoBarrier, TextView deductLabel, ConstraintLayout editable, TextView infoError, ConstraintLayout noNioDeductInfo, LgTitleBar parkingTitle, EditText plateNumber, Barrier plateNumberBarrier, TextView testNumber, RecyclerView tipsRecyclerView, Button vehicleConfirm, ConstraintLayout vehicleNumberLayout, TextView vehicleNumberPlate) {
        super(bindingComponent, root, localFieldCount);
        this.deductDetail = deductDetail;
        this.deductInfoBarrier = deductInfoBarrier;
        this.deductLabel = deductLabel;
        this.editable = editable;
        this.infoError = infoError;
        this.noNioDeductInfo = noNioDeductInfo;
        this.parkingTitle = parkingTitle;
        this.plateNumber = plateNumber;
        this.plateNumberBarrier = plateNumberBarrier;
        this.testNumber = testNumber;
        this.tipsRecyclerView = tipsRecyclerView;
        this.vehicleConfirm = vehicleConfirm;
        this.vehicleNumberLayout = vehicleNumberLayout;
        this.vehicleNumberPlate = vehicleNumberPlate;
    }

    /**
     * Use this for a view that is already inflated: no new views are created, and the object
     * ViewDataBinding.bind returns for this layout id is cast to this type.
     */
    public static PeParkingFeeViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from pe_parking_fee_view. component is passed on unchanged as the
     * binding component.
     */
    @Deprecated
    public static PeParkingFeeViewBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (PeParkingFeeViewBinding) ViewDataBinding.bind(component, view, R.layout.pe_parking_fee_view);
    }

    /**
     * Inflates a fresh, detached copy of the layout: it forwards to inflateViewWithComponent,
     * which passes no parent and false for attachment, so the caller must add the returned root to
     * a hierarchy.
     */
    @NonNull
    public static PeParkingFeeViewBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null viewGroup the parent is used while inflating, and attachToParent decides
     * whether the root is added to it at once; with false the caller adds the view later, as
     * inside a RecyclerView adapter.
     */
    @NonNull
    public static PeParkingFeeViewBinding inflateViewWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateViewWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The end point for inflateViewWithParent; component is handed unchanged to inflateInternal
     * and the result is cast back to this type.
     */
    @Deprecated
    @NonNull
    public static PeParkingFeeViewBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (PeParkingFeeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_parking_fee_view, viewGroup, attachToParent, component);
    }

    /**
     * Same as inflateViewWithParentAndComponent with a null parent and attachToParent false, so
     * inflation uses no parent at all.
     */
    @Deprecated
    @NonNull
    public static PeParkingFeeViewBinding inflateViewWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (PeParkingFeeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_parking_fee_view, null, false, component);
    }
}
