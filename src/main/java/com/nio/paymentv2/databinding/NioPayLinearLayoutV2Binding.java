package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for a row layout with an icon, top and bottom sections, and an item container. Every
 * reference is final and non-null.
 */
public final class NioPayLinearLayoutV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final LinearLayout topLayout;

    static {
        // Executes once at class initialization, in the order written, before any of this class's
        // methods.
        vmppro.init(364);
        vmppro.init(363);
        vmppro.init(362);
        vmppro.init(361);
        vmppro.init(360);
    }

    /**
     * Three parameters are LinearLayouts: root, top and bottom. Any ordering of them compiles, so
     * an error would silently change which view getRoot reports or which section each field names.
     */
    private NioPayLinearLayoutV2Binding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final ImageView iconImage,
        @NonNull final LinearLayout topLayout,
        @NonNull final LinearLayout bottomLayout,
        @NonNull final RelativeLayout itemLayout
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.itemLayout = itemLayout;
    }

    // The bodies of the methods below are provided natively.
    @NonNull
    public native LinearLayout b();

    /**
     * ViewBinding contract: returns the outermost view of the inflated row.
     */
    @Override
    @NonNull
    public native View getRoot();

    @NonNull
    public static native NioPayLinearLayoutV2Binding c(@NonNull final LayoutInflater inflater);

    @NonNull
    public static native NioPayLinearLayoutV2Binding d(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot);

    @NonNull
    public static native NioPayLinearLayoutV2Binding a(@NonNull final View rootView);
}
