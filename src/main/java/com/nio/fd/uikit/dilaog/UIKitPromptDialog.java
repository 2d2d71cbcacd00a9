/*
 * Centred alert with a message, an optional left (cancel) button and a right (OK) button. The
 * constructor sets the layout and size, and createContent() then fills in the texts and wires both
 * buttons. Each button dismisses the dialog before calling its listener. The left button calls the
 * right listener slot and the right button calls the left slot.
 */
package com.nio.fd.uikit.dilaog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nio.fd.uikit.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * prompt alertdialog
 */

public class UIKitPromptDialog extends UIKitDialogHelper {

    /**
     * The context must be an Activity because of the cast. If it is finishing, the layout setup is
     * skipped.
     */
    public UIKitPromptDialog(@NotNull Context context) {
        super(context);
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        setLayoutRes(R.layout.uikit_prompt_dialog).setGravity(Gravity.CENTER)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .withHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .build();
    }


    /**
     * The cancel button reports through rightClickListener.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (rightClickListener != null) {
            rightClickListener.onClick(view);
        }
    }

    /**
     * The OK button reports through leftClickListener.
     */
    private void onOkClick(View view) {
        dismiss();
        if (leftClickListener != null) {
            leftClickListener.onClick(view);
        }
    }

    @Override
    public UIKitDialogHelper show() {
        return super.show();
    }

    @NotNull
    @Override
    public UIKitDialogHelper createContent() {
        // Returns null without binding anything when there is no window.
        if (window == null) {
            return null;
        }

        TextView tvMsg = window.findViewById(R.id.tv_dialog_msg);
        TextView tvCancel = window.findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = window.findViewById(R.id.tv_dialog_ok);
        View centerLine = window.findViewById(R.id.dialog_center_line);

        // An empty content value leaves the message text from the layout in place.
        if (!TextUtils.isEmpty(content)) {
            tvMsg.setText(content);
        }
        // An empty actionLeft hides both the cancel button and the centre divider, so the OK
        // button stands alone. For example, createPromptDialog sets no left text and therefore
        // gets a single button.
        if (!TextUtils.isEmpty(actionLeft)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(actionLeft);

            centerLine.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        }

        // An empty actionRight keeps the OK label from the layout.
        if (!TextUtils.isEmpty(actionRight)) {
            tvOk.setText(actionRight);
        }

        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvOk.setOnClickListener(view -> onOkClick(view));
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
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
