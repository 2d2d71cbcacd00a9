/*
 * Bottom sheet that shows a vertical list of items with a cancel row underneath. The constructor
 * picks the layout, gravity, size and slide animation. setItems and the inherited setters store
 * data, and createContent() then binds the views and listeners, so it has to run after them. Each
 * tap dismisses the sheet before the stored callback runs.
 */
package com.nio.fd.uikit.dilaog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.bean.UIKitDialogItemBean;
import com.nio.fd.uikit.dilaog.adapter.OptionAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * options bottomSheetDialog
 */

public class UIKitOptionDialog extends UIKitDialogHelper {
    /**
     * Rows for the list. They must be set before createContent(), which hands them to the adapter.
     */
    private List<UIKitDialogItemBean> items;

    /**
     * The context must be an Activity, because it is cast to Activity to check isFinishing(). If
     * that activity is finishing, no layout is configured.
     */
    public UIKitOptionDialog(@NotNull Context context) {
        super(context);
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        setLayoutRes(R.layout.uikit_bottom_list_dialog)
                .setGravity(Gravity.BOTTOM).setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .withHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withAnimationStyle(R.style.uikit_nio_picker_view_slide_anim)
                .build();
    }

    /**
     * Dismisses first and then forwards the tapped item to the click-params listener, if one is
     * set.
     */
    private void onItemClick(Object data) {
        dismiss();
        if (clickParamsListener != null) {
            clickParamsListener.onClick2(data);
        }
    }

    /**
     * The cancel row uses the left listener slot.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (leftClickListener != null) {
            leftClickListener.onClick(view);
        }
    }

    @NotNull
    @Override
    public UIKitDialogHelper show() {
        return super.show();
    }

    public UIKitDialogHelper setItems(List<UIKitDialogItemBean> items) {
        this.items = items;
        return this;
    }

    @NotNull
    @Override
    public UIKitDialogHelper createContent() {
        // No window means no views to look up, so nothing is bound and null is returned.
        if (window == null) {
            return null;
        }

        TextView tvCancel = window.findViewById(R.id.dialog_cancel);
        RecyclerView rvList = window.findViewById(R.id.dialog_list);

        // A vertical LinearLayoutManager makes the items scroll as a single-column list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        OptionAdapter mAdapter = new OptionAdapter(context, items);
        mAdapter.setOnItemClickListener(item -> onItemClick(item));
        rvList.setAdapter(mAdapter);
        // If actionRight is empty, the cancel row keeps the label from the layout.
        if (!TextUtils.isEmpty(actionRight)) {
            tvCancel.setText(actionRight);
        }

        tvCancel.setOnClickListener(view -> onCancelClick(view));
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
