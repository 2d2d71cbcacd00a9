/*
 * Wraps a loading-failure layout made of a LinearLayout root with retry and tip text views. Both
 * inflate overloads build the views and pass the root to bind. bind finds the two children by ID
 * and throws if either is missing, and getRoot returns the stored root.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

public final class ViewMapResourceLoadingFailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root view for both arguments.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView tipText;

    private ViewMapResourceLoadingFailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView retryText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.layout = layout;
        this.retryText = retryText;
        this.tipText = tipText;
    }

    @NonNull
    public static ViewMapResourceLoadingFailBinding bind(@NonNull View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException before
        // any child lookup.
        LinearLayout linearLayout = (LinearLayout) view;
        // The retry view is looked up first, so if both children are missing, the exception names
        // only the retry ID.
        View retryView = ViewBindings.findChildViewById(view, R.id.tv_loading_failed_retry);
        if (retryView != null) {
            View tipView = ViewBindings.findChildViewById(view, R.id.tv_loading_failed_tip);
            if (tipView != null) {
                return new ViewMapResourceLoadingFailBinding(linearLayout, linearLayout, (TextView) retryView, (TextView) tipView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_loading_failed_tip)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_loading_failed_retry)));
        }
    }

    @NonNull
    public static ViewMapResourceLoadingFailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewMapResourceLoadingFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it supply layout params, and attaching is done
        // separately below. When attachToParent is true, parent must be non-null or addView fails.
        View root = layoutInflater.inflate(R.layout.view_map_resource_loading_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
