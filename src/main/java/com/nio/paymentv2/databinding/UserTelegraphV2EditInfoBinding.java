package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

/**
 * Binding for the edit-info form. It has three text inputs, an enable switch, a divider, a content
 * container and three labels. Every field is final.
 */
public final class UserTelegraphV2EditInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Switch enableSwitch;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView titleText;

    static {
        // Executes once when the class is first initialized, in the order written, before any
        // method here runs.
        vmppro.init(561);
        vmppro.init(560);
        vmppro.init(559);
        vmppro.init(558);
        vmppro.init(557);
    }

    /**
     * Same-typed parameters are easy to misorder. nameInput, phoneInput and emailInput are all
     * EditText, and titleText, labelText and hintText are all TextView. A swap compiles and routes
     * user input or labels to the wrong field. rootLayout and contentLayout are interchangeable
     * too.
     */
    private UserTelegraphV2EditInfoBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final Switch enableSwitch,
        @NonNull final EditText nameInput,
        @NonNull final EditText phoneInput,
        @NonNull final EditText emailInput,
        @NonNull final View dividerView,
        @NonNull final LinearLayout contentLayout,
        @NonNull final TextView titleText,
        @NonNull final TextView labelText,
        @NonNull final TextView hintText
    ) {
        this.rootLayout = rootLayout;
        this.enableSwitch = enableSwitch;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    @NonNull
    public LinearLayout b() {
        return rootLayout;
    }

    /**
     * ViewBinding contract: the outermost view of the form layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding c(@NonNull final LayoutInflater inflater) {
        return d(inflater, null, false);
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding d(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        View view = inflater.inflate(R.layout.user_telegraph_v2_edit_info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return a(view);
    }

    @NonNull
    public static UserTelegraphV2EditInfoBinding a(@NonNull final View rootView) {
        Switch enableSwitch = rootView.findViewById(R.id.enableSwitch);
        EditText nameInput = rootView.findViewById(R.id.nameInput);
        EditText phoneInput = rootView.findViewById(R.id.phoneInput);
        EditText emailInput = rootView.findViewById(R.id.emailInput);
        View dividerView = rootView.findViewById(R.id.dividerView);
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView labelText = rootView.findViewById(R.id.labelText);
        TextView hintText = rootView.findViewById(R.id.hintText);
        return new UserTelegraphV2EditInfoBinding((LinearLayout) rootView, enableSwitch, nameInput, phoneInput, emailInput, dividerView, contentLayout, titleText, labelText, hintText);
    }
}
