/*
 * Holds typed references to the views of the webview debug layout (two buttons, a text input and a
 * title bar) and offers static factories that inflate that layout or bind an existing view to it.
 * The short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. No
 * view-model variable is declared, so the binding carries only view references.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommonbusinessActivityWebviewDebugBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOpenUrl;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final Button openUrl;

    @NonNull
    public final LgTitleBar titleBar;

    /**
     * Each view is stored once and never reassigned; the subclass picks which mapped slot goes to
     * each parameter.
     */
    public CommonbusinessActivityWebviewDebugBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnOpenUrl
        , EditText inputText
        , Button openUrl
        , LgTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenUrl = btnOpenUrl;
        this.inputText = inputText;
        this.openUrl = openUrl;
        this.titleBar = titleBar;
    }

    @NonNull
    public static CommonbusinessActivityWebviewDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonbusinessActivityWebviewDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonbusinessActivityWebviewDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while this layout resource maps to this binding class.
        return (CommonbusinessActivityWebviewDebugBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_webview_debug, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CommonbusinessActivityWebviewDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityWebviewDebugBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_webview_debug, null, false, bindingComponent);
    }
    /**
     * Expects a view whose tree was inflated from this layout.
     */
    public static CommonbusinessActivityWebviewDebugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonbusinessActivityWebviewDebugBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityWebviewDebugBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.commonbusiness_activity_webview_debug);
    }
}
