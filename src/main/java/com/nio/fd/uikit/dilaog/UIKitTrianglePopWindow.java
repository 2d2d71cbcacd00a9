/*
 * Popup menu that stacks one row per item in a vertical container. It is configured by its nested
 * Builder, whose values the constructor copies. The constructor inflates the rows, gives them all
 * the same width, and then sets the background, size and touch behaviour. Tapping a row sends that
 * item's identification to the listener and then dismisses the popup. getContentWidth measures the
 * stacked rows so callers can size or place the popup.
 */
package com.nio.fd.uikit.dilaog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.bean.UIKitDialogItemBean;

import java.util.ArrayList;
import java.util.List;

public class UIKitTrianglePopWindow extends PopupWindow {
    private Context context;
    private List<UIKitDialogItemBean> items;
    private OnItemSelectedListener listener;
    private int width, height, itemLayout;
    /**
     * Vertical holder for the item rows and the popup's content view. Its padding comes from the
     * builder.
     */
    private final LinearLayout container;

    /**
     * Rows are added before setupWindow runs, so the content exists before the window size is
     * applied.
     */
    public UIKitTrianglePopWindow(Context context, Builder builder) {
        super(context);

        this.items = Builder.getItems(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.context = context;
        this.listener = Builder.getListener(builder);
        this.itemLayout = Builder.getItemLayout(builder);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        int paddingLeft = Builder.getPaddingLeft(builder);
        int paddingTop = Builder.getPaddingTop(builder);
        int paddingRight = Builder.getPaddingRight(builder);
        int paddingBottom = Builder.getPaddingBottom(builder);

        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        setContentView(container);
        addItemViews();
        setupWindow(context);
    }

    private void addItemViews() {
        // Does nothing when there are no items, and also when the item layout is neither of the
        // two known row layouts. A custom layout therefore produces an empty popup.
        if (items == null || items.size() == 0 || container == null) return;
        if (itemLayout != R.layout.uikit_triang_pop_item_layout &&
                itemLayout != R.layout.uikit_triang_pop_item_layout_two) return;
        // Starts at the smallest int so the first measured row always sets the width.
        int itemWidth = Integer.MIN_VALUE;
        List<TextView> tvList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(itemLayout, null);
            TextView tvItem = itemView.findViewById(R.id.triang_pop_item);
            // The item's image is drawn to the left of its text. A value of 0 means no image.
            tvItem.setCompoundDrawablesWithIntrinsicBounds(items.get(i).getImageResource(), 0, 0, 0);
            tvItem.setText(items.get(i).getItemContent());
            // The loop index is copied into a final local so the click lambda can capture it.
            int finalI = i;
            tvItem.setOnClickListener(view -> onItemClick(finalI, view));
            container.addView(itemView);
            tvList.add(tvItem);

            // Each row is measured without constraints to get its natural width.
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth > itemWidth) {
                itemWidth = measuredWidth;
            }
        }

        // give every item the width of the widest one
        for (TextView item : tvList) {
            // For example, measured widths of 120, 180 and 150 px set every text view's width to
            // 180.
            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            layoutParams.width = itemWidth;
        }
    }

    /**
     * Outside touches and focus are enabled, so a tap outside the popup closes it.
     */
    private void setupWindow(Context context) {
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.uikit_option_menu_container_bg));
        setHeight(height);
        setWidth(width);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Unlike the dialogs, the listener is called before the popup is dismissed.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onSelected(items.get(position).getIdentification());
        }
        dismiss();
    }

    /**
     * 获取内容宽度
     */
    public int getContentWidth() {
        // Measures the padded container without constraints, so this gives the width of the widest
        // row plus horizontal padding, even before the popup is shown.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return container.getMeasuredWidth();
    }

    /**
     * Defaults: wrap-content width and height, the first row layout, and 13dp of top and bottom
     * padding with no side padding.
     */
    public static class Builder {
        private Context context;
        private List<UIKitDialogItemBean> items;
        private int width, height, itemLayout;
        private OnItemSelectedListener listener;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;

        public Builder(Context context) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLayout = R.layout.uikit_triang_pop_item_layout;
            this.context = context;

            paddingLeft = dpToPx(context, 0f);
            paddingTop = dpToPx(context, 13f);
            paddingRight = dpToPx(context, 0f);
            paddingBottom = dpToPx(context, 13f);
        }

        /**
         * Returns a raw List that the popup stores as its item list.
         */
        public static List getItems(Builder builder) {
            return builder.items;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static OnItemSelectedListener getListener(Builder builder) {
            return builder.listener;
        }

        public static int getItemLayout(Builder builder) {
            return builder.itemLayout;
        }

        public static int getPaddingLeft(Builder builder) {
            return builder.paddingLeft;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static int getPaddingRight(Builder builder) {
            return builder.paddingRight;
        }

        public static int getPaddingBottom(Builder builder) {
            return builder.paddingBottom;
        }

        /**
         * Rounds to the nearest pixel. For example, 13dp at density 2.0 gives 26.5, which becomes
         * 26, and at density 2.75 gives 36.25, which becomes 36.
         */
        private int dpToPx(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        public UIKitTrianglePopWindow build() {
            return new UIKitTrianglePopWindow(context, this);
        }

        public Builder setItems(List<UIKitDialogItemBean> items) {
            this.items = items;
            return this;
        }

        /**
         * Takes pixels or a LayoutParams constant, passed directly to the popup's setHeight.
         */
        public Builder setHeight2(int height) {
            this.height = height;
            return this;
        }

        /**
         * Only the two known row layouts produce rows. Any other value leaves the popup empty.
         */
        public Builder setItemLayout(int itemlayout) {
            this.itemLayout = itemlayout;
            return this;
        }

        public Builder setListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setWidth2(int width) {
            this.width = width;
            return this;
        }

    }

    /**
     * Receives the identification of the selected item, not the item itself.
     */
    public interface OnItemSelectedListener {
        void onSelected(Object obj);
    }
}
