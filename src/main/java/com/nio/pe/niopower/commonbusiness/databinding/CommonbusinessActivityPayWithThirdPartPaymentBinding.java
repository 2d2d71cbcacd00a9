/*
 * Holds typed references to the views of the third-party payment layout and the
 * PayWithThirdPartPaymentViewModel bound to it, and offers static inflate and bind entry points.
 * Each shorter overload adds DataBindingUtil's default component and delegates to a longer one.
 * The longer ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * resource. The concrete subclass in the Impl class fills the view fields through the constructor
 * and implements setViewModel, which writes mPayViewModel and schedules a rebind.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommonbusinessActivityPayWithThirdPartPaymentBinding extends ViewDataBinding {
    @NonNull
    public final TextView aliNsPayDes;
    @NonNull
    public final ImageView ivAliPay;
    @NonNull
    public final ImageView ivWeChatPay;
    @NonNull
    public final LinearLayout layoutAliPay;
    @NonNull
    public final LinearLayout layoutWeChatPay;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final CommonNavigationBarView navigationBar;
    @NonNull
    public final NioPowerLoadingView loadingView;
    @NonNull
    public final RadioButton radioButtonAliPay;
    @NonNull
    public final RadioButton radioButtonWeChatPay;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView tvAliPay;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    public PayWithThirdPartPaymentViewModel mPayViewModel;

    /**
     * Views are matched to fields only by position, and the parameter order differs from the field
     * order. The subclass must pass its casts in exactly this order, because mixing up two
     * LinearLayout, ImageView or TextView arguments still compiles.
     */
    public CommonbusinessActivityPayWithThirdPartPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aliNsPayDes, LinearLayout layoutAliPay, ImageView ivAliPay, ImageView ivWeChatPay, LinearLayout linearLayout, CommonNavigationBarView navigationBar, NioPowerLoadingView nplLoading, RadioButton radioButtonAliPay, RadioButton radioButtonWeChatPay, TextView textView28, TextView textView4, TextView tvPayAmount, TextView tvAliPay, TextView tvPay, TextView tvTitle, LinearLayout layoutWeChatPay) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 3,
        // one for each LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.aliNsPayDes = aliNsPayDes;
        this.layoutAliPay = layoutAliPay;
        this.ivAliPay = ivAliPay;
        this.ivWeChatPay = ivWeChatPay;
        this.layoutWeChatPay = layoutWeChatPay;
        this.linearLayout = linearLayout;
        this.navigationBar = navigationBar;
        // The view supplied here is the one found under the npl_loading id, and it is exposed as
        // loadingView.
        this.loadingView = nplLoading;
        this.radioButtonAliPay = radioButtonAliPay;
        this.radioButtonWeChatPay = radioButtonWeChatPay;
        this.textView28 = textView28;
        this.textView4 = textView4;
        this.tvAliPay = tvAliPay;
        this.tvPay = tvPay;
        this.tvPayAmount = tvPayAmount;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the value, sets dirty bit 0x8 and requests a rebind. Null is allowed,
     * and the views are then computed as if every LiveData were absent.
     */
    public abstract void setViewModel(@Nullable PayWithThirdPartPaymentViewModel viewModel);

    @Nullable
    public PayWithThirdPartPaymentViewModel getViewModel() {
        return mPayViewModel;
    }

    @NonNull
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout, this wraps it instead of inflating a new tree.
     */
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout resource id tells ViewDataBinding.bind which binding class to produce, so the
        // cast succeeds only for views of this layout.
        return (CommonbusinessActivityPayWithThirdPartPaymentBinding) ViewDataBinding.bind(component, view, R.layout.commonbusiness_activity_pay_with_third_part_payment);
    }

    @NonNull
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params; with true the inflated
        // tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonbusinessActivityPayWithThirdPartPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_pay_with_third_part_payment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityPayWithThirdPartPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the returned root has no parent layout params until the
        // caller adds it somewhere.
        return (CommonbusinessActivityPayWithThirdPartPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_pay_with_third_part_payment, null, false, component);
    }
}
