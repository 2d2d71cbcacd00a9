/*
 * Declares the typed binding for the invoice list view layout. It has no bindable variable and
 * only exposes views as public final fields: the icon, the title, subtitle, amount and footer text
 * views, the two ConstraintLayout sections and the RecyclerView. A subclass finds those views and
 * passes them to the constructor. The static inflate and bind methods create or attach the binding
 * for R.layout.invoicelistview and supply DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Abstract so that inflation returns a concrete subclass that supplies the views.
 */
@SuppressWarnings("unchecked")
public abstract class InvoicelistviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView invoiceList;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView footerView;

    /**
     * Only stores the views it is given; _localFieldCount goes to the base class for its
     * observable slots.
     */
    public InvoicelistviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, TextView titleView, RecyclerView invoiceList,
            TextView subtitleView, TextView amountView, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.invoiceList = invoiceList;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static InvoicelistviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated root is added to root; otherwise root only provides
     * layout params.
     */
    @NonNull
    public static InvoicelistviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate overloads call inflateInternal with R.layout.invoicelistview,
     * passing the component, null included, through unchanged.
     */
    @Deprecated
    @NonNull
    public static InvoicelistviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InvoicelistviewBinding>inflateInternal(inflater, R.layout.invoicelistview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InvoicelistviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InvoicelistviewBinding>inflateInternal(inflater, R.layout.invoicelistview, null, false, component);
    }

    /**
     * For a view already inflated from R.layout.invoicelistview; the base bind's ViewDataBinding
     * result is cast to this type in the overload below.
     */
    public static InvoicelistviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvoicelistviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (InvoicelistviewBinding)bind(component, view, R.layout.invoicelistview);
    }
}
