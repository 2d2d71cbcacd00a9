/*
 * Bottom sheet that shows share targets in a non-scrolling grid under a title, with a close icon.
 * The constructor sets the layout, bottom gravity and slide animation. setItems and withTitle
 * store data, and createContent() then builds the grid and wires the taps. Tapping an item
 * dismisses the sheet and forwards the item. Tapping close only dismisses.
 */
package com.nio.fd.uikit.dilaog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.bean.UIKitDialogItemBean;
import com.nio.fd.uikit.dilaog.adapter.UIKitShareAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * share bottomSheetDialog
 */

public class UIKitShareDialog extends UIKitDialogHelper {
    /**
     * Share targets. They must be set before createContent(), which reads their size.
     */
    private List<UIKitDialogItemBean> items;

    /**
     * The context must be an Activity because of the cast. If it is finishing, the sheet is not
     * configured.
     */
    public UIKitShareDialog(@NotNull Context context) {
        super(context);
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        setLayoutRes(R.layout.uikit_share_dialog)
                .setGravity(Gravity.BOTTOM)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .withHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withAnimationStyle(R.style.uikit_nio_picker_view_slide_anim)
                .build();
    }

    /**
     * Dismisses first, then passes the tapped item to the click-params listener, if one is set.
     */
    private void onItemClick(Object data) {
        dismiss();
        if (clickParamsListener != null) {
            clickParamsListener.onClick2(data);
        }
    }

    /**
     * Closing reports no callback.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    public UIKitDialogHelper setItems(List<UIKitDialogItemBean> items) {
        this.items = items;
        return this;
    }

    @NotNull
    @Override
    public UIKitDialogHelper createContent() {
        // Without a window nothing is bound and null is returned.
        if (window == null) {
            return null;
        }

        TextView tvTitle = window.findViewById(R.id.share_dialog_title);
        ImageView ivClose = window.findViewById(R.id.share_close);
        RecyclerView rvList = window.findViewById(R.id.share_dialog_list);

        // Fewer than three items use two columns, otherwise three. For example, 2 items give one
        // row of two, and 5 items give two rows of three columns.
        int spanCount = items.size() < 3 ? 2 : 3;
        // Vertical scrolling is turned off, so the grid never scrolls on its own.
        rvList.setLayoutManager(new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        UIKitShareAdapter mAdapter = new UIKitShareAdapter(context, items);
        mAdapter.setOnItemClickListener(item -> onItemClick(item));
        rvList.setAdapter(mAdapter);
        // An empty title keeps the layout's title text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        ivClose.setOnClickListener(view -> onCloseClick(view));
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
