/*
 * Binds nio_pay_custom_amount_view: a LinearLayout root with cancel and confirm buttons, an
 * EditText for the amount, a keypad LinearLayout, and title and hint texts. inflate builds the
 * tree and forwards it to bind, which looks up the six children by id and passes them, with the
 * cast root, to the private constructor. No listener, text handling or validation is set up here;
 * the binding only exposes the widgets.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

public final class NioPayCustomAmountViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final LinearLayout keypadLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    static {
        // Runs once, when the class is initialized.
        vmppro.init(369);
        vmppro.init(368);
        vmppro.init(367);
        vmppro.init(366);
        vmppro.init(365);
    }

    private NioPayCustomAmountViewBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final Button cancelButton,
        @NonNull final Button confirmButton,
        @NonNull final EditText amountInput,
        @NonNull final LinearLayout keypadLayout,
        @NonNull final TextView titleText,
        @NonNull final TextView hintText
    ) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.keypadLayout = keypadLayout;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    /**
     * Same root as getRoot, as a LinearLayout.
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
    public static NioPayCustomAmountViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NioPayCustomAmountViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // Inflated detached so that the inflater returns this layout's root, which bind casts to
        // LinearLayout.
        View view = inflater.inflate(R.layout.nio_pay_custom_amount_view, root, false);
        if (attachToRoot) {
            // Requires a non-null root whenever attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NioPayCustomAmountViewBinding bind(@NonNull final View rootView) {
        Button cancelButton = rootView.findViewById(R.id.cancelButton);
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        // amountInput is taken as it is in the layout; this code neither reads nor changes its
        // text or input type.
        EditText amountInput = rootView.findViewById(R.id.amountInput);
        LinearLayout keypadLayout = rootView.findViewById(R.id.keypadLayout);
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView hintText = rootView.findViewById(R.id.hintText);
        // cancelButton and confirmButton are both Button and adjacent, so swapping them here
        // compiles but wires each field to the other button. A non-LinearLayout rootView fails on
        // the cast.
        return new NioPayCustomAmountViewBinding((LinearLayout) rootView, cancelButton, confirmButton, amountInput, keypadLayout, titleText, hintText);
    }
}
