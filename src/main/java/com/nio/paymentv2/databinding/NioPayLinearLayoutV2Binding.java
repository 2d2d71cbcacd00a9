/*
 * Binds nio_pay_linear_layout_v2: a LinearLayout root with an icon ImageView, top and bottom
 * LinearLayouts and a RelativeLayout item. inflate makes the tree and passes it to bind, which
 * finds the four children by id and stores them, with the cast root, through the private
 * constructor.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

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
        // Runs once on class initialization.
        vmppro.init(364);
        vmppro.init(363);
        vmppro.init(362);
        vmppro.init(361);
        vmppro.init(360);
    }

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

    /**
     * Same root as getRoot, typed as LinearLayout.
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
    public static NioPayLinearLayoutV2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NioPayLinearLayoutV2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // Inflated detached so the returned view is this layout's root. The parent, when given,
        // only contributes layout parameters until the optional addView below.
        View view = inflater.inflate(R.layout.nio_pay_linear_layout_v2, root, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and root is null.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NioPayLinearLayoutV2Binding bind(@NonNull final View rootView) {
        // These lookups are unchecked: each id must exist under rootView, or its field is null.
        ImageView iconImage = rootView.findViewById(R.id.iconImage);
        LinearLayout topLayout = rootView.findViewById(R.id.topLayout);
        LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
        RelativeLayout itemLayout = rootView.findViewById(R.id.itemLayout);
        // topLayout and bottomLayout share the LinearLayout type, so their order here must match
        // the constructor's, or the two fields are swapped without a compile error.
        return new NioPayLinearLayoutV2Binding((LinearLayout) rootView, iconImage, topLayout, bottomLayout, itemLayout);
    }
}
