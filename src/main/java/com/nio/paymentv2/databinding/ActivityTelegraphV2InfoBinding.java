/*
 * Binds the activity_telegraph_v2_info layout: a LinearLayout root with a close button, a content
 * layout, a title text, a UserTelegraphV2EditInfoView and a save button. inflate creates the tree
 * and delegates to bind. bind resolves those five children by id and builds the binding through
 * the private constructor.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView;

import shellsuperv.vmppro;

public final class ActivityTelegraphV2InfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final UserTelegraphV2EditInfoView editInfoView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button saveButton;

    static {
        // Runs once on class initialization, before any instance exists.
        vmppro.init(961);
        vmppro.init(960);
        vmppro.init(959);
        vmppro.init(958);
        vmppro.init(957);
    }

    private ActivityTelegraphV2InfoBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final ImageButton closeButton,
        @NonNull final LinearLayout contentLayout,
        @NonNull final TextView titleText,
        @NonNull final UserTelegraphV2EditInfoView editInfoView,
        @NonNull final Button saveButton
    ) {
        // The order of assignments in the constructor does not matter: every field is final, and
        // all six are set before the constructor returns.
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.editInfoView = editInfoView;
    }

    /**
     * Returns the same root as getRoot, already typed as LinearLayout.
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
    public static ActivityTelegraphV2InfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelegraphV2InfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // Inflating detached keeps the returned view as this layout's root, while a non-null root
        // still supplies layout parameters.
        View view = inflater.inflate(R.layout.activity_telegraph_v2_info, root, false);
        if (attachToRoot) {
            // Requires a non-null root, since this branch runs only when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityTelegraphV2InfoBinding bind(@NonNull final View rootView) {
        // If several views in the tree share an id, findViewById returns the first one its search
        // reaches, so only that one is bound.
        ImageButton closeButton = rootView.findViewById(R.id.closeButton);
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        TextView titleText = rootView.findViewById(R.id.titleText);
        UserTelegraphV2EditInfoView editInfoView = rootView.findViewById(R.id.editInfoView);
        Button saveButton = rootView.findViewById(R.id.saveButton);
        // rootView must be a LinearLayout or the cast throws. Unchecked lookups leave a field null
        // when its id is absent.
        return new ActivityTelegraphV2InfoBinding((LinearLayout) rootView, closeButton, contentLayout, titleText, editInfoView, saveButton);
    }
}
