/*
 * Holds typed references to the views of the pay order layout and the bindable PayOrderViewModel,
 * plus static helpers that inflate that layout or bind to an existing root. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * give the layout id to ViewDataBinding and return the result as this type. A concrete subclass
 * must implement setViewModel to store the model and schedule a rebind.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel;

/**
 * Abstract because the concrete binding supplies dirty tracking and setViewModel; every view field
 * is final and set once in the constructor.
 */
public abstract class NiopowerActivityPayOrderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final ConstraintLayout payLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final CommonNavigationBarView navigationBar;

    @NonNull
    public final NioPowerLoadingView loadingView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView textView35;

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    public PayOrderViewModel viewModel;

    /**
     * Parameter order must match the order in which the subclass casts its binding slots;
     * _localFieldCount is how many observable slots the base class reserves for that subclass.
     */
    public NiopowerActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout statusLayout, ConstraintLayout payLayout, ConstraintLayout contentLayout,
            TextView titleView, ImageView backIcon, ImageView helpIcon, CommonNavigationBarView navigationBar,
            NioPowerLoadingView loadingView, ConstraintLayout bottomLayout, TextView amountView,
            RelativeLayout detailLayout, TextView labelView, TextView valueView, TextView textView20,
            TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25,
            TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30,
            TextView textView31, TextView textView32, TextView textView33, TextView textView34, View dividerView,
            TextView textView35) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.payLayout = payLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.navigationBar = navigationBar;
        this.loadingView = loadingView;
        this.bottomLayout = bottomLayout;
        this.amountView = amountView;
        this.detailLayout = detailLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.dividerView = dividerView;
        this.textView35 = textView35;
    }

    /**
     * Implementations must store the model and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable PayOrderViewModel viewModel);

    @Nullable
    public PayOrderViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NiopowerActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent still supplies layout params to the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NiopowerActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NiopowerActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component
    ) {
        // Both deprecated inflate overloads name the same layout id, so renaming the layout means
        // changing both, plus the bind overload.
        return ViewDataBinding.inflateInternal(inflater, R.layout.niopower_activity_pay_order, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NiopowerActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is inflated without a parent and is not attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.niopower_activity_pay_order, null, false, component);
    }

    /**
     * Binds an already inflated root of this layout instead of inflating a new one.
     */
    public static NiopowerActivityPayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NiopowerActivityPayOrderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding registered for this layout id extends this class.
        return (NiopowerActivityPayOrderBinding) bind(component, view, R.layout.niopower_activity_pay_order);
    }
}
