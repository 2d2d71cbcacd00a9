/*
 * Binds the activity_telegraph_transfer_info layout, whose root is a ConstraintLayout holding a
 * submit button, a title bar, three order list items, and note and amount texts. inflate builds
 * the view tree and passes it to bind. bind looks up each child by id and hands everything to the
 * private constructor; it can also be called alone on a tree inflated elsewhere. Every field is
 * final and set once, so a binding reflects only the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.lego.widget.core.view.LgOrderListItemView;

import shellsuperv.vmppro;

public final class ActivityTelegraphTransferInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LgOrderListItemView firstOrderItem;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LgOrderListItemView secondOrderItem;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LgOrderListItemView thirdOrderItem;

    @NonNull
    public final LgTitleBar2 titleBar;

    static {
        // Runs once at class initialization, before the first inflate or bind in this class
        // completes.
        vmppro.init(1242);
        vmppro.init(1241);
        vmppro.init(1240);
        vmppro.init(1239);
        vmppro.init(1238);
    }

    private ActivityTelegraphTransferInfoBinding(
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final Button submitButton,
        @NonNull final LgTitleBar2 titleBar,
        @NonNull final LgOrderListItemView firstOrderItem,
        @NonNull final LgOrderListItemView secondOrderItem,
        @NonNull final LgOrderListItemView thirdOrderItem,
        @NonNull final TextView noteText,
        @NonNull final TextView amountText
    ) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
        this.firstOrderItem = firstOrderItem;
        this.secondOrderItem = secondOrderItem;
        this.thirdOrderItem = thirdOrderItem;
        this.noteText = noteText;
        this.amountText = amountText;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout b() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTelegraphTransferInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelegraphTransferInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_telegraph_transfer_info, root, false);
        // root must be non-null when attachToRoot is true, because addView is called on it
        // directly. The one-argument inflate passes null and false, so it never reaches this
        // branch.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityTelegraphTransferInfoBinding bind(@NonNull final View rootView) {
        // findViewById searches rootView and its descendants. The results are not checked, so each
        // id must exist in the layout or its field holds null despite the NonNull annotation.
        Button submitButton = rootView.findViewById(R.id.submitButton);
        LgTitleBar2 titleBar = rootView.findViewById(R.id.titleBar);
        LgOrderListItemView firstOrderItem = rootView.findViewById(R.id.firstOrderItem);
        LgOrderListItemView secondOrderItem = rootView.findViewById(R.id.secondOrderItem);
        LgOrderListItemView thirdOrderItem = rootView.findViewById(R.id.thirdOrderItem);
        TextView noteText = rootView.findViewById(R.id.noteText);
        TextView amountText = rootView.findViewById(R.id.amountText);
        // The cast throws ClassCastException unless rootView is a ConstraintLayout. The three
        // LgOrderListItemView arguments share a type, so swapping secondOrderItem and
        // thirdOrderItem here or in the constructor would still compile but bind each field to the
        // other view.
        return new ActivityTelegraphTransferInfoBinding((ConstraintLayout) rootView, submitButton, titleBar, firstOrderItem, secondOrderItem, thirdOrderItem, noteText, amountText);
    }
}
