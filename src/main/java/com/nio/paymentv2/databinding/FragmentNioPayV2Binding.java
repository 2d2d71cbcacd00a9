/*
 * Binds the fragment_nio_pay_v2 layout, whose root is an LgConstraintLayout holding a confirm
 * button, a title bar, a NioPayV2LinearLayout, a SpannableTextView for agreement text, amount and
 * hint texts, and a NestedScrollView. inflate builds the tree with the given parent and passes it
 * to bind. bind resolves the seven children by id and gives them, with the cast root, to the
 * private constructor. The fields are final and public, so callers read the views straight from
 * the binding once either factory returns.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.lego.widget.core.titlebar2.layout.LgConstraintLayout;
import com.nio.paymentsdk.ui.view.SpannableTextView;
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout;

import shellsuperv.vmppro;

public final class FragmentNioPayV2Binding implements ViewBinding {
    @NonNull
    private final LgConstraintLayout rootLayout;

    @NonNull
    public final SpannableTextView agreementText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final NioPayV2LinearLayout payLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LgTitleBar2 titleBar;

    static {
        // Runs once, when the class is initialized.
        vmppro.init(840);
        vmppro.init(839);
        vmppro.init(838);
        vmppro.init(837);
        vmppro.init(836);
    }

    private FragmentNioPayV2Binding(
        @NonNull final LgConstraintLayout rootLayout,
        @NonNull final Button confirmButton,
        @NonNull final LgTitleBar2 titleBar,
        @NonNull final NioPayV2LinearLayout payLayout,
        @NonNull final SpannableTextView agreementText,
        @NonNull final TextView amountText,
        @NonNull final TextView hintText,
        @NonNull final NestedScrollView scrollView
    ) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.titleBar = titleBar;
        this.payLayout = payLayout;
        this.agreementText = agreementText;
        this.amountText = amountText;
        this.hintText = hintText;
        this.scrollView = scrollView;
    }

    /**
     * Same object as getRoot, but returned as LgConstraintLayout.
     */
    @NonNull
    public LgConstraintLayout b() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNioPayV2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNioPayV2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // attachToRoot is passed to the inflater as false regardless of the argument, so the
        // returned view is this layout's root even when root is non-null. When the caller asks to
        // attach, the add happens in the next step.
        View view = inflater.inflate(R.layout.fragment_nio_pay_v2, root, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and root is null.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentNioPayV2Binding bind(@NonNull final View rootView) {
        // findViewById walks rootView and its descendants. No result is checked, so a layout
        // missing one of these ids yields a binding with a null field.
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        LgTitleBar2 titleBar = rootView.findViewById(R.id.titleBar);
        // payLayout is assigned to its concrete custom type, so a view of another class under this
        // id fails here with ClassCastException.
        NioPayV2LinearLayout payLayout = rootView.findViewById(R.id.payLayout);
        SpannableTextView agreementText = rootView.findViewById(R.id.agreementText);
        TextView amountText = rootView.findViewById(R.id.amountText);
        TextView hintText = rootView.findViewById(R.id.hintText);
        NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
        // amountText and hintText are both TextView and sit next to each other in the argument
        // list, so exchanging them compiles but swaps what each field points at.
        return new FragmentNioPayV2Binding((LgConstraintLayout) rootView, confirmButton, titleBar, payLayout, agreementText, amountText, hintText, scrollView);
    }
}
