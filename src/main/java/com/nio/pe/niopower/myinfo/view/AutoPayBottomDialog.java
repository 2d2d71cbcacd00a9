/*
 * A bottom-anchored dialog that inflates its own layout and stretches across the full screen width
 * at content height. The cancel view simply dismisses it. The other view's clicks go to a listener
 * that the caller supplies, and that path does not dismiss the dialog.
 */
package com.nio.pe.niopower.myinfo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.myinfo.R;

class AutoPayBottomDialog extends Dialog {
    private TextView cancelView;
    private TextView closeGalleryView;
    private View.OnClickListener dialogItemClickListener;

    public AutoPayBottomDialog(@NonNull Context context) {
        // Uses the dialog style from the module resources when the caller gives no theme.
        this(context, R.style.pay_bottom_dialog_style);
    }

    public AutoPayBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.auto_pay_bottom_dialog);
        // The window is configured only after setContentView, so the size and gravity set here
        // apply to the inflated content.
        if (getWindow() != null) {
            configureWindow(getWindow());
        }
        cancelView = findViewById(R.id.opt_cancel);
        cancelView.setOnClickListener(this::onCancelClick);
        closeGalleryView = findViewById(R.id.close_ns_pay_opt_gallery);
        closeGalleryView.setOnClickListener(this::dispatchItemClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Clicks that arrive before a listener is set, or after it is set to null, are dropped.
     */
    private void dispatchItemClick(View view) {
        if (dialogItemClickListener != null) {
            dialogItemClickListener.onClick(view);
        }
    }

    public void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Can be called at any time after construction, because the click handler reads the field on
     * each click.
     */
    public void setOnDialogItemClickListener(View.OnClickListener listener) {
        dialogItemClickListener = listener;
    }
}
