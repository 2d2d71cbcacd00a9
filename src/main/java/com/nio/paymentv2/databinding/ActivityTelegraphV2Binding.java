/*
 * Binds the activity_telegraph_v2 layout: a LinearLayout root with a header, back and next
 * buttons, an avatar, an info block with title, subtitle and status texts, and two custom views
 * for editing and showing account details. inflate produces the tree and forwards it to bind. bind
 * finds the ten children by id and passes them, with the cast root, to the private constructor.
 * The binding holds only references, so it never updates when the tree changes.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.paymentv2.ui.view.TelegraphV2UserAccountInfoView;
import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView;

import shellsuperv.vmppro;

public final class ActivityTelegraphV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TelegraphV2UserAccountInfoView accountInfoView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final UserTelegraphV2EditInfoView editInfoView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    static {
        // Executed once, when the class is first initialized, ahead of any binding being created.
        vmppro.init(388);
        vmppro.init(387);
        vmppro.init(386);
        vmppro.init(385);
        vmppro.init(384);
    }

    private ActivityTelegraphV2Binding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final LinearLayout headerLayout,
        @NonNull final ImageButton backButton,
        @NonNull final Button nextButton,
        @NonNull final ImageView avatarImage,
        @NonNull final LinearLayout infoLayout,
        @NonNull final TextView titleText,
        @NonNull final TextView subtitleText,
        @NonNull final TextView statusText,
        @NonNull final UserTelegraphV2EditInfoView editInfoView,
        @NonNull final TelegraphV2UserAccountInfoView accountInfoView
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.editInfoView = editInfoView;
        this.accountInfoView = accountInfoView;
    }

    /**
     * Identical to getRoot except for its LinearLayout return type.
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
    public static ActivityTelegraphV2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelegraphV2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // The parent is given only for layout parameters. Passing attachToRoot false to the
        // inflater makes it return the layout's own root, which bind must cast to LinearLayout.
        View view = inflater.inflate(R.layout.activity_telegraph_v2, root, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true while root is null.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityTelegraphV2Binding bind(@NonNull final View rootView) {
        // Lookups run over rootView and all its descendants. A missing id leaves its field null
        // despite the NonNull annotation.
        LinearLayout headerLayout = rootView.findViewById(R.id.headerLayout);
        ImageButton backButton = rootView.findViewById(R.id.backButton);
        Button nextButton = rootView.findViewById(R.id.nextButton);
        ImageView avatarImage = rootView.findViewById(R.id.avatarImage);
        LinearLayout infoLayout = rootView.findViewById(R.id.infoLayout);
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView subtitleText = rootView.findViewById(R.id.subtitleText);
        TextView statusText = rootView.findViewById(R.id.statusText);
        // The two custom views are looked up like plain widgets; this binding keeps only
        // references to them, not to anything inside them.
        UserTelegraphV2EditInfoView editInfoView = rootView.findViewById(R.id.editInfoView);
        TelegraphV2UserAccountInfoView accountInfoView = rootView.findViewById(R.id.accountInfoView);
        // Argument order must follow the constructor exactly. titleText, subtitleText and
        // statusText are all TextView, so a swap among them compiles and silently mixes the fields
        // up. A rootView that is not a LinearLayout fails here with ClassCastException.
        return new ActivityTelegraphV2Binding((LinearLayout) rootView, headerLayout, backButton, nextButton, avatarImage, infoLayout, titleText, subtitleText, statusText, editInfoView, accountInfoView);
    }
}
