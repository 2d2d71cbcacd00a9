package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for a list screen. It exposes a close button, a container, a RecyclerView inside a
 * pull-to-refresh layout, and a text view kept alongside for the empty state. Every field is
 * final.
 */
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

    static {
        // Executes once when the class is first initialized, in the order written, before any of
        // the native methods can be called.
        vmppro.init(202);
        vmppro.init(201);
        vmppro.init(200);
        vmppro.init(199);
        vmppro.init(198);
    }

    /**
     * Arguments are positional, and their order differs from the field declaration order. Each
     * parameter after rootLayout has a distinct type, so a misordered call fails to compile. Only
     * code inside this class can call this private constructor.
     */
    private ActivityTelegraphV2ListBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final ImageButton closeButton,
        @NonNull final FrameLayout listContainer,
        @NonNull final RecyclerView recyclerView,
        @NonNull final SwipeRefreshLayout refreshLayout,
        @NonNull final TextView emptyText
    ) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    // The bodies of the methods below are provided natively.
    @NonNull
    public native LinearLayout b();

    /**
     * ViewBinding contract: returns the outermost view, the one callers hand to setContentView or
     * a parent.
     */
    @Override
    @NonNull
    public native View getRoot();

    @NonNull
    public static native ActivityTelegraphV2ListBinding c(@NonNull final LayoutInflater inflater);

    @NonNull
    public static native ActivityTelegraphV2ListBinding d(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot);

    @NonNull
    public static native ActivityTelegraphV2ListBinding a(@NonNull final View rootView);
}
