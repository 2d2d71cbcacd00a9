/*
 * Declares a binding with no view fields and no variables for an intermediate activity layout, so
 * its only use is to inflate that layout or attach to one already inflated. The short factory
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this
 * type.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommonbusinessActivityXiaonengIntermediateBinding extends ViewDataBinding {

    /**
     * Only base-class state is set; the subclass passes a local field count of 0.
     */
    public CommonbusinessActivityXiaonengIntermediateBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CommonbusinessActivityXiaonengIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonbusinessActivityXiaonengIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the view is added to it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonbusinessActivityXiaonengIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityXiaonengIntermediateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_xiaoneng_intermediate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CommonbusinessActivityXiaonengIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityXiaonengIntermediateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_xiaoneng_intermediate, null, false, bindingComponent);
    }
    /**
     * The view must come from this same layout for the cast in the delegate to hold.
     */
    public static CommonbusinessActivityXiaonengIntermediateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonbusinessActivityXiaonengIntermediateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityXiaonengIntermediateBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.commonbusiness_activity_xiaoneng_intermediate);
    }
}
