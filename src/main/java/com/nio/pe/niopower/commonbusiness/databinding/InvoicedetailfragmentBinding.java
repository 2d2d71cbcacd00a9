/*
 * Declares the typed binding for the invoice detail layout. Public final fields expose the
 * layout's rows, labels, value text views and the two custom invoice views. A nullable
 * InvoiceDetailFragmentViewModel is its one bindable variable. A subclass locates the views and
 * passes them to the constructor, which only stores them; the subclass also implements
 * setViewModel and the rebinding. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.invoicedetailfragment, so
 * callers get an instance without naming the subclass, and overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceListView;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceMoreInfoView;
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceDetailFragmentViewModel;

/**
 * Abstract so that inflation hands back a concrete subclass that fills in the views and implements
 * setViewModel; unchecked warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public abstract class InvoicedetailfragmentBinding extends ViewDataBinding {
    @Nullable

    @Bindable
    public InvoiceDetailFragmentViewModel mViewModel;

    @NonNull
    public final RelativeLayout companyRow;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final RelativeLayout invoiceNameRow;
    @NonNull
    public final TextView contactNameLabel;
    @NonNull
    public final RelativeLayout phoneRow;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final InvoiceListView invoiceAmountView;
    @NonNull
    public final InvoiceMoreInfoView moreInfoView;
    @NonNull
    public final RelativeLayout invoiceNameRowTwo;
    @NonNull
    public final TextView invoiceNameLabel;
    @NonNull
    public final RelativeLayout moreInfoRow;
    @NonNull
    public final TextView invoiceNumberLabel;
    @NonNull
    public final RelativeLayout invoiceTypeRow;
    @NonNull
    public final TextView invoiceTypeValue;
    @NonNull
    public final TextView emailValue;
    @NonNull
    public final TextView amountValue;
    @NonNull
    public final RelativeLayout regionRow;
    @NonNull
    public final TextView phoneNumberLabel;
    @NonNull
    public final RelativeLayout addressRow;
    @NonNull
    public final TextView regionLabel;
    @NonNull
    public final View separatorLine;
    @NonNull
    public final TextView titleName;

    /**
     * Only stores the views it is given; finding them in the inflated hierarchy is the caller's
     * job. _localFieldCount tells the base class how many observable slots to track, and the
     * subclass passes 13, one per LiveData it watches.
     */
    public InvoicedetailfragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout companyRow, TextView addressLabel,
            RelativeLayout invoiceNameRow, TextView contactNameLabel, RelativeLayout phoneRow,
            TextView emailLabel, InvoiceListView invoiceAmountView,
            InvoiceMoreInfoView moreInfoView, RelativeLayout invoiceNameRowTwo,
            TextView invoiceNameLabel, RelativeLayout moreInfoRow, TextView invoiceNumberLabel,
            RelativeLayout invoiceTypeRow, TextView invoiceTypeValue, TextView emailValue,
            TextView amountValue, RelativeLayout regionRow, TextView phoneNumberLabel,
            RelativeLayout addressRow, TextView regionLabel, View separatorLine,
            TextView titleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyRow = companyRow;
        this.addressLabel = addressLabel;
        this.invoiceNameRow = invoiceNameRow;
        this.contactNameLabel = contactNameLabel;
        this.phoneRow = phoneRow;
        this.emailLabel = emailLabel;
        this.invoiceAmountView = invoiceAmountView;
        this.moreInfoView = moreInfoView;
        this.invoiceNameRowTwo = invoiceNameRowTwo;
        this.invoiceNameLabel = invoiceNameLabel;
        this.moreInfoRow = moreInfoRow;
        this.invoiceNumberLabel = invoiceNumberLabel;
        this.invoiceTypeRow = invoiceTypeRow;
        this.invoiceTypeValue = invoiceTypeValue;
        this.emailValue = emailValue;
        this.amountValue = amountValue;
        this.regionRow = regionRow;
        this.phoneNumberLabel = phoneNumberLabel;
        this.addressRow = addressRow;
        this.regionLabel = regionLabel;
        this.separatorLine = separatorLine;
        this.titleName = titleName;
    }

    /**
     * The implementation stores the model, marks the binding dirty and schedules a rebind, so the
     * views change in a later binding pass (or at once through executePendingBindings), not inside
     * this call.
     */
    public abstract void setViewModel(@Nullable InvoiceDetailFragmentViewModel viewModel);

    @Nullable
    public InvoiceDetailFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, so the returned root is detached; the default component is used.
     */
    @NonNull
    public static InvoicedetailfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot follows LayoutInflater: when true the layout's root is added to root, and when
     * false root only supplies layout params for it.
     */
    @NonNull
    public static InvoicedetailfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next one: inflateInternal inflates
     * R.layout.invoicedetailfragment and returns the binding created for it. The component, null
     * included, is passed through unchanged.
     */
    @Deprecated
    @NonNull
    public static InvoicedetailfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InvoicedetailfragmentBinding>inflateInternal(inflater, R.layout.invoicedetailfragment, root, attachToRoot, component);
    }

    /**
     * Same as above with no parent and attachToRoot false, so the root comes back unattached.
     */
    @Deprecated
    @NonNull
    public static InvoicedetailfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InvoicedetailfragmentBinding>inflateInternal(inflater, R.layout.invoicedetailfragment, null, false, component);
    }

    /**
     * For a view that was already inflated from R.layout.invoicedetailfragment, for example by
     * other code's own inflater; binds with the default component.
     */
    public static InvoicedetailfragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvoicedetailfragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the given layout id; the cast narrows it to
        // this type.
        return (InvoicedetailfragmentBinding)bind(component, view, R.layout.invoicedetailfragment);
    }
}
