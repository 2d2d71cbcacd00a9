/*
 * inflate produces the user_telegraph_v2_edit_info tree and forwards it to bind. bind resolves
 * eight children by id and passes them, with the LinearLayout root, to the private constructor.
 * Three inputs have a title TextView field, while addressTextEt and npwpNumberEt are bound without
 * one. getRoot returns LinearLayout directly, and there is no b method.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for the edit-info form: account name, identity number, mobile number, address and tax number inputs with their titles.
 */
public final class UserTelegraphV2EditInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView bankAccNameTitle;

    @NonNull
    public final EditText bankAccNameEt;

    @NonNull
    public final TextView ktpNumberTitle;

    @NonNull
    public final EditText ktpNumberEt;

    @NonNull
    public final TextView mobileNumberTitle;

    @NonNull
    public final EditText mobileNumberEt;

    @NonNull
    public final EditText addressTextEt;

    @NonNull
    public final EditText npwpNumberEt;

    static {
        // Runs once on class initialization, before the first binding is built.
        vmppro.init(561);
        vmppro.init(560);
        vmppro.init(559);
        vmppro.init(558);
        vmppro.init(557);
    }

    /**
     * The parameters alternate title and input for the first three pairs, then end with two
     * inputs; bind passes them in the same sequence.
     */
    private UserTelegraphV2EditInfoBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final TextView bankAccNameTitle,
        @NonNull final EditText bankAccNameEt,
        @NonNull final TextView ktpNumberTitle,
        @NonNull final EditText ktpNumberEt,
        @NonNull final TextView mobileNumberTitle,
        @NonNull final EditText mobileNumberEt,
        @NonNull final EditText addressTextEt,
        @NonNull final EditText npwpNumberEt
    ) {
        this.rootLayout = rootLayout;
        this.bankAccNameTitle = bankAccNameTitle;
        this.bankAccNameEt = bankAccNameEt;
        this.ktpNumberTitle = ktpNumberTitle;
        this.ktpNumberEt = ktpNumberEt;
        this.mobileNumberTitle = mobileNumberTitle;
        this.mobileNumberEt = mobileNumberEt;
        this.addressTextEt = addressTextEt;
        this.npwpNumberEt = npwpNumberEt;
    }

    /**
     * Covariant return: callers get the root as a LinearLayout without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // attachToRoot is forced to false here so the inflater returns this layout's root, not the
        // parent.
        View view = inflater.inflate(R.layout.user_telegraph_v2_edit_info, root, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and root is null.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding bind(@NonNull final View rootView) {
        // findViewById searches rootView and all its descendants, and returns the first match when
        // an id appears more than once.
        TextView bankAccNameTitle = rootView.findViewById(R.id.bankAccNameTitle);
        EditText bankAccNameEt = rootView.findViewById(R.id.bankAccNameEt);
        TextView ktpNumberTitle = rootView.findViewById(R.id.ktpNumberTitle);
        EditText ktpNumberEt = rootView.findViewById(R.id.ktpNumberEt);
        TextView mobileNumberTitle = rootView.findViewById(R.id.mobileNumberTitle);
        EditText mobileNumberEt = rootView.findViewById(R.id.mobileNumberEt);
        // Five EditText fields come from this layout. Because they share a type, a wrong id or
        // argument position compiles and only shows at runtime, as a field pointing at the wrong
        // input.
        EditText addressTextEt = rootView.findViewById(R.id.addressTextEt);
        EditText npwpNumberEt = rootView.findViewById(R.id.npwpNumberEt);
        // rootView must be a LinearLayout or this cast throws. None of the other lookups is
        // checked, so a missing id gives a null field.
        return new UserTelegraphV2EditInfoBinding((LinearLayout) rootView, bankAccNameTitle, bankAccNameEt, ktpNumberTitle, ktpNumberEt, mobileNumberTitle, mobileNumberEt, addressTextEt, npwpNumberEt);
    }
}
