/*
 * View binding for a layout whose root is a single TextView, which is also exposed as actionText;
 * both inflate paths end in bind, which casts the root.
 */
package com.nio.lego.widget.map.tencent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.map.tencent.R;

import java.util.Objects;

public final class LgWidgetMapActionTextViewBinding implements ViewBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    private final TextView rootView;

    /**
     * Both arguments are the same TextView, because the layout root is the action text itself.
     */
    private LgWidgetMapActionTextViewBinding(@NonNull TextView rootView, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
    }

    @NonNull
    public static LgWidgetMapActionTextViewBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a root that is not a
        // TextView fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new LgWidgetMapActionTextViewBinding(textView, textView);
    }

    @NonNull
    public static LgWidgetMapActionTextViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static LgWidgetMapActionTextViewBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params, then adds
        // the view by hand when attachToParent is true, which requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.lg_widget_map_action_text_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
