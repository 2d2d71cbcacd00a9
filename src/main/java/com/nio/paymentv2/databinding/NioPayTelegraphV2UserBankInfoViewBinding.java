package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for the bank-details view. It has four text fields and a content container, all final
 * and non-null.
 */
public final class NioPayTelegraphV2UserBankInfoViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView accountNumberText;

    @NonNull
    public final TextView bankNameText;

    @NonNull
    public final TextView branchText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView holderNameText;

    static {
        // Runs once on class initialization, in the order written, ahead of any native method.
        vmppro.init(184);
        vmppro.init(183);
        vmppro.init(182);
        vmppro.init(181);
        vmppro.init(180);
    }

    /**
     * Four TextView parameters (bank name, account number, holder name, branch) are positional,
     * and their order differs from the field declaration order. A swap compiles and would show one
     * detail, such as the account number, in another's place.
     */
    private NioPayTelegraphV2UserBankInfoViewBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final LinearLayout contentLayout,
        @NonNull final TextView bankNameText,
        @NonNull final TextView accountNumberText,
        @NonNull final TextView holderNameText,
        @NonNull final TextView branchText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.bankNameText = bankNameText;
        this.accountNumberText = accountNumberText;
        this.holderNameText = holderNameText;
        this.branchText = branchText;
    }

    @NonNull
    public LinearLayout b() {
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the outermost view of this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding c(@NonNull final LayoutInflater inflater) {
        return d(inflater, null, false);
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding d(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        View view = inflater.inflate(R.layout.nio_pay_telegraph_v2_user_bank_info_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return a(view);
    }

    @NonNull
    public static NioPayTelegraphV2UserBankInfoViewBinding a(@NonNull final View rootView) {
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        TextView bankNameText = rootView.findViewById(R.id.bankNameText);
        TextView accountNumberText = rootView.findViewById(R.id.accountNumberText);
        TextView holderNameText = rootView.findViewById(R.id.holderNameText);
        TextView branchText = rootView.findViewById(R.id.branchText);
        return new NioPayTelegraphV2UserBankInfoViewBinding((LinearLayout) rootView, contentLayout, bankNameText, accountNumberText, holderNameText, branchText);
    }
}
