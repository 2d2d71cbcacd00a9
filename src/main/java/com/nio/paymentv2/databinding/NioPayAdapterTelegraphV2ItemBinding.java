/*
 * Binds nio_pay_adapter_telegraph_v2_item: a LinearLayout root holding a content layout, a
 * RelativeLayout item, five TextViews for name, date, amount, status and detail, and a divider
 * view. inflate builds one item's tree and passes it to bind. bind finds the eight children by id
 * and stores them through the private constructor, so each inflated item gets its own binding
 * instance with its own references.
 */
package com.nio.paymentv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nio.paymentv2.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

public final class NioPayAdapterTelegraphV2ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    static {
        // Runs once per class initialization, not once per item, so creating many bindings repeats
        // none of it.
        vmppro.init(1132);
        vmppro.init(1131);
        vmppro.init(1130);
        vmppro.init(1129);
        vmppro.init(1128);
    }

    /**
     * There are five TextView parameters in a row. bind must pass nameText, dateText, amountText,
     * statusText and detailText in exactly this order, because any other order still compiles.
     */
    private NioPayAdapterTelegraphV2ItemBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final LinearLayout contentLayout,
        @NonNull final RelativeLayout itemLayout,
        @NonNull final TextView nameText,
        @NonNull final TextView dateText,
        @NonNull final TextView amountText,
        @NonNull final TextView statusText,
        @NonNull final TextView detailText,
        @NonNull final View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.dividerView = dividerView;
    }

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
    public static NioPayAdapterTelegraphV2ItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NioPayAdapterTelegraphV2ItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // A non-null root gives the item layout parameters from that parent without adding it.
        // With attachToRoot false, attaching the view stays with the caller.
        View view = inflater.inflate(R.layout.nio_pay_adapter_telegraph_v2_item, root, false);
        if (attachToRoot) {
            // Requires a non-null root whenever attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NioPayAdapterTelegraphV2ItemBinding bind(@NonNull final View rootView) {
        // Lookups are unchecked: an id missing under rootView leaves its field null.
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        RelativeLayout itemLayout = rootView.findViewById(R.id.itemLayout);
        TextView nameText = rootView.findViewById(R.id.nameText);
        TextView dateText = rootView.findViewById(R.id.dateText);
        TextView amountText = rootView.findViewById(R.id.amountText);
        TextView statusText = rootView.findViewById(R.id.statusText);
        TextView detailText = rootView.findViewById(R.id.detailText);
        // dividerView is typed as plain View, so any view class under this id is accepted without
        // a cast failure.
        View dividerView = rootView.findViewById(R.id.dividerView);
        // The root cast requires a LinearLayout, otherwise ClassCastException is thrown.
        return new NioPayAdapterTelegraphV2ItemBinding((LinearLayout) rootView, contentLayout, itemLayout, nameText, dateText, amountText, statusText, detailText, dividerView);
    }
}
