/*
 * Binds the activity_telegraph_v2_list layout: a LinearLayout root with a close button, a
 * FrameLayout list container, a RecyclerView, a SwipeRefreshLayout, an empty-state text and an add
 * button. inflate builds the tree and hands its root to bind. bind finds those six children by id
 * and passes them, with the cast root, to the private constructor. The binding only holds the
 * references; no adapter, refresh listener or visibility is set here.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

public final class ActivityTelegraphV2ListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button addButton;

    static {
        // Called once during class initialization.
        vmppro.init(202);
        vmppro.init(201);
        vmppro.init(200);
        vmppro.init(199);
        vmppro.init(198);
    }

    private ActivityTelegraphV2ListBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final ImageButton closeButton,
        @NonNull final FrameLayout listContainer,
        @NonNull final RecyclerView recyclerView,
        @NonNull final SwipeRefreshLayout refreshLayout,
        @NonNull final TextView emptyText,
        @NonNull final Button addButton
    ) {
        // All seven fields are final and each is assigned exactly once here, so the order of these
        // lines has no effect.
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * Returns the object from getRoot, typed as LinearLayout.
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
    public static ActivityTelegraphV2ListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelegraphV2ListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_telegraph_v2_list, root, false);
        if (attachToRoot) {
            // Only reached when attachToRoot is true, which requires a non-null root.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityTelegraphV2ListBinding bind(@NonNull final View rootView) {
        // findViewById walks rootView and its descendants. None of these results is checked, so a
        // layout without one of the ids yields a null field.
        ImageButton closeButton = rootView.findViewById(R.id.closeButton);
        FrameLayout listContainer = rootView.findViewById(R.id.listContainer);
        // The RecyclerView and the SwipeRefreshLayout are found independently. Whether one
        // contains the other depends on the layout file, not on this code.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        TextView emptyText = rootView.findViewById(R.id.emptyText);
        Button addButton = rootView.findViewById(R.id.addButton);
        // The cast requires a LinearLayout root, otherwise ClassCastException is thrown. Each
        // argument here has a distinct static type, but the order must still match the
        // constructor's parameter list.
        return new ActivityTelegraphV2ListBinding((LinearLayout) rootView, closeButton, listContainer, recyclerView, refreshLayout, emptyText, addButton);
    }
}
