/*
 * Plain view binding for pe_cord_key_board_view, whose root is a single TextView exposed only
 * through getRoot. It carries no data-binding machinery and holds no state beyond that one
 * reference.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.pe.lib.widget.core.R;

public final class PeCordKeyBoardViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PeCordKeyBoardViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PeCordKeyBoardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeCordKeyBoardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that parent only lends layout parameters, then adds
        // the view explicitly. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.pe_cord_key_board_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeCordKeyBoardViewBinding bind(@NonNull View rootView) {
        // Checks explicitly, because the @NonNull annotation alone does not stop a null argument
        // at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view passed in is not a TextView.
        return new PeCordKeyBoardViewBinding((TextView) rootView);
    }
}
