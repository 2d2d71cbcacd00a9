/*
 * Bottom sheet with a title, a text input and a confirm button, plus a close icon. The constructor
 * sets the layout, bottom gravity and slide animation. setHint and the inherited setters store
 * texts, and createContent() then applies them and wires the buttons. Confirming dismisses the
 * sheet and hands the input field to the left listener so the caller can read its text. Closing
 * dismisses without any callback.
 */
package com.nio.fd.uikit.dilaog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nio.fd.uikit.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * input bottomsheetDialog
 */

public class UIKitTextFieldDialog extends UIKitDialogHelper {
    /**
     * Placeholder text for the input, applied in createContent() only when it is not empty.
     */
    private String hint;

    /**
     * The context must be an Activity because of the cast. If it is finishing, no layout is
     * configured.
     */
    public UIKitTextFieldDialog(@NotNull Context context) {
        super(context);

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        setLayoutRes(R.layout.uikit_textfield_dialog)
                .setGravity(Gravity.BOTTOM)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .withHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withAnimationStyle(R.style.uikit_nio_picker_view_slide_anim)
                .build();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener receives the EditText instead of the tapped view. The dialog is dismissed
     * before the listener runs.
     */
    private void onConfirmClick(EditText etContent, View view) {
        dismiss();
        if (leftClickListener != null) {
            leftClickListener.onClick(etContent);
        }
    }

    public UIKitDialogHelper setHint(String hint) {
        this.hint = hint;
        return this;
    }

    @NotNull
    @Override
    public UIKitDialogHelper createContent() {
        // Returns null without binding views when there is no window.
        if (window == null) {
            return null;
        }

        TextView tvTitle = window.findViewById(R.id.tv_dialog_title);
        ImageView ivClose = window.findViewById(R.id.iv_dialog_close);
        EditText etContent = window.findViewById(R.id.et_dialog_content);
        Button btnOk = window.findViewById(R.id.btn_dialog_ok);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(actionRight)) {
            btnOk.setText(actionRight);
        }

        // An empty hint keeps the hint defined in the layout.
        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }

        ivClose.setOnClickListener(view -> onCloseClick(view));
        // The lambda captures this dialog's input field so confirm can pass it along.
        btnOk.setOnClickListener(view -> onConfirmClick(etContent, view));
        return this;
    }

    @NotNull
    @Override
    public UIKitDialogHelper withItems(@NotNull List<String> list) {
        return null;
    }

    @NotNull
    @Override
    public UIKitDialogHelper withParams(@NotNull Object... objects) {
        return null;
    }
}
