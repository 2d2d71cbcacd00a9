/*
 * Declares the typed binding for the sgc_activity_layout layout. It holds the layout's navigation
 * bar, progress view and web view, plus a bindable view model. Every inflate and bind entry point
 * resolves to that one layout resource, and the subclass decides what setting the view model does
 * to the views.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.charging.chargingsgc.SGCProgressView;
import cn.com.evsano.chargingpile.viewmodel.ChargingSGCProgressViewModel;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.webview.CommonBridgeWebView;

/**
 * Subclasses must pass the three views in constructor order; the fields are final and set only
 * here.
 */
public abstract class SgcActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommonNavigationBarView navigationBar;
    @NonNull
    public final SGCProgressView sgcProgressView;
    @NonNull
    public final CommonBridgeWebView webView;
    @Bindable
    public ChargingSGCProgressViewModel mViewModel;

    public SgcActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CommonNavigationBarView navigationBar, SGCProgressView sgcProgressView, CommonBridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.sgcProgressView = sgcProgressView;
        this.webView = webView;
    }

    /**
     * How, and whether, setting the view model refreshes the views is up to the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable ChargingSGCProgressViewModel ViewModel);

    @Nullable
    public ChargingSGCProgressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component set through DataBindingUtil, which is null when none has
     * been set.
     */
    @NonNull
    public static SgcActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SgcActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SgcActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params apply to the
        // root.
        return ViewDataBinding.<SgcActivityLayoutBinding>inflateInternal(inflater, R.layout.sgc_activity_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SgcActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SgcActivityLayoutBinding>inflateInternal(inflater, R.layout.sgc_activity_layout, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from sgc_activity_layout, using the default component.
     */
    public static SgcActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SgcActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SgcActivityLayoutBinding)bind(component, view, R.layout.sgc_activity_layout);
    }
}
