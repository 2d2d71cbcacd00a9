/*
 * Binds the activity_nio_pay_v2_container layout: a LinearLayout root holding two LinearLayouts
 * found by the ids topLayout and bottomLayout. Callers get an instance from inflate, which builds
 * the view tree and hands it to bind, or they call bind directly on a tree that is already
 * inflated. The private constructor only stores the three references it is given.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

public final class ActivityNioPayV2ContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout topLayout;

    static {
        // Runs once, when the class is initialized, so it finishes before any inflate or bind call
        // in this class returns. The five calls go out in descending argument order.
        vmppro.init(890);
        vmppro.init(889);
        vmppro.init(888);
        vmppro.init(887);
        vmppro.init(886);
    }

    private ActivityNioPayV2ContainerBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final LinearLayout topLayout,
        @NonNull final LinearLayout bottomLayout
    ) {
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout b() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityNioPayV2ContainerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNioPayV2ContainerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Inflating with attachToRoot false lets a non-null root supply layout parameters without
        // adding the view yet. The inflater then returns the layout's own root rather than the
        // parent, which bind needs.
        View view = inflater.inflate(R.layout.activity_nio_pay_v2_container, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, because addView is called on it
            // directly.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityNioPayV2ContainerBinding bind(@NonNull final View rootView) {
        LinearLayout topLayout = rootView.findViewById(R.id.topLayout);
        LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
        // The cast throws ClassCastException unless rootView is a LinearLayout.
        return new ActivityNioPayV2ContainerBinding((LinearLayout) rootView, topLayout, bottomLayout);
    }
}
