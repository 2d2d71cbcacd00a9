/*
 * inflate builds the nio_pay_telegraph_v2_user_bank_info_view tree and passes it to bind. bind
 * finds the icon and two texts by id and hands them, with the LinearLayout root, to the private
 * constructor. There is no b method; getRoot itself declares LinearLayout as its return type.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for the user's transfer account row: bank icon, account name and masked account number.
 */
public final class NioPayTelegraphV2UserBankInfoViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView zdIcon;

    @NonNull
    public final TextView accountNameTv;

    @NonNull
    public final TextView accountNumberTv;

    static {
        // Runs once, when the class is initialized.
        vmppro.init(184);
        vmppro.init(183);
        vmppro.init(182);
        vmppro.init(181);
        vmppro.init(180);
    }

    private NioPayTelegraphV2UserBankInfoViewBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final ImageView zdIcon,
        @NonNull final TextView accountNameTv,
        @NonNull final TextView accountNumberTv
    ) {
        this.rootLayout = rootLayout;
        this.zdIcon = zdIcon;
        this.accountNameTv = accountNameTv;
        this.accountNumberTv = accountNumberTv;
    }

    /**
     * Returning LinearLayout rather than View satisfies ViewBinding through a covariant override
     * and lets callers use the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // Passing false keeps the returned view as this layout's root, which bind casts to
        // LinearLayout. Attaching, if asked, follows and needs a non-null root.
        View view = inflater.inflate(R.layout.nio_pay_telegraph_v2_user_bank_info_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding bind(@NonNull final View rootView) {
        // Looked up without a check, so a missing id leaves zdIcon null.
        ImageView zdIcon = rootView.findViewById(R.id.zdIcon);
        TextView accountNameTv = rootView.findViewById(R.id.accountNameTv);
        TextView accountNumberTv = rootView.findViewById(R.id.accountNumberTv);
        // accountNameTv and accountNumberTv are both TextView, so swapping them here compiles but
        // points each field at the other's view. The cast throws unless rootView is a
        // LinearLayout.
        return new NioPayTelegraphV2UserBankInfoViewBinding((LinearLayout) rootView, zdIcon, accountNameTv, accountNumberTv);
    }
}
