/*
 * Drives a grid of picked images in a RecyclerView. Rows of type 0 hold an image string and show
 * it with a remove button; a row of type 1 holds null and acts as the add slot at the end.
 * setImages rebuilds the list, caps it at maxImageCount unless showLastAction is set, and adds the
 * add slot while there is room, and removeItem puts the add slot back. Holder clicks go through
 * the ListenerProvider to whatever listener is current at the time of the tap.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;

import java.util.ArrayList;
import java.util.List;

class GridImageListAdapter extends BaseGridAdapter<String> {
    private final int columns;
    /**
     * Caps the images setImages keeps when showLastAction is off; a value of 0 means no cap there.
     */
    private final int maxImageCount;
    private int actionDrawable;
    /**
     * When true, setImages keeps every image, and removeItem does not add an add slot.
     */
    private boolean showLastAction = false;
    @NonNull
    private GridImageListView.ListenerProvider listenerProvider;
    private RecyclerView recyclerView;
    private int padding;

    public GridImageListAdapter(Context context) {
        this(context, 4, 9);
    }

    public GridImageListAdapter(Context context, int columns, int maxImageCount) {
        super(context);
        this.columns = columns;
        this.maxImageCount = maxImageCount;

        // Starts with only the add slot, so an empty grid still has a cell to tap.
        addPlaceHolder();
        notifyDataSetChanged();

        // For example, an intrinsic width of 48 px gives 12 px, which insets both cell types; the
        // remove button is shifted outward by half of that.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.grid_delete);

        // a quarter of the delete icon's width, used as item margin/padding
        padding = (int) (drawable.getIntrinsicWidth() / 4);
    }

    public static int getPadding(GridImageListAdapter adapter) {
        return adapter.padding;
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an image cell and type 1 is the add slot; any other type returns null, so only
        // these two may be stored.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_feedback_grid_add_image_item, parent, false);

            return new GridImageItemHolder(this, view);
        } else
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_feedback_add_image_placeholder, parent, false);

                return new GridImagePlaceHolderItemHolder(this, view);
            }


        return null;
    }

    @NonNull
    public GridImageListView.ListenerProvider getListenerProvider() {
        return listenerProvider;
    }

    public void setListenerProvider(@NonNull GridImageListView.ListenerProvider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    /**
     * Replaces all items and then notifies. With showLastAction off and a cap of 9, 12 images keep
     * the first 9 with no add slot, and 5 images give 5 cells plus the add slot. With it on, the
     * limit is Integer.MAX_VALUE, so every image is kept and the add slot is always added.
     */
    public void setImages(String... images) {
        clear();
        int limit;
        if (showLastAction == true)
            limit = Integer.MAX_VALUE;
        else
            limit = getMaxImageCount();
        for (int i = 0; i < images.length; i++) {
            // A limit of 0 keeps every image, but then images.length < limit never holds, so no
            // add slot is added.
            if (limit == 0 || i < limit) {
                addItem(BaseGridData.of(images[i], 0));
            }
        }

        if (images.length < limit) {
            addPlaceHolder();
        }

        notifyDataSetChanged();
    }

    /**
     * Binds only once, and a second call throws; the grid uses the column count given at
     * construction.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null)
            throw new RuntimeException("Don't bind twice");
        setRecyclerView(recyclerView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
        getRecyclerView().setAdapter(this);

    }

    public int getActionDrawable() {
        return actionDrawable;
    }

    public void setActionDrawable(int actionDrawable) {
        this.actionDrawable = actionDrawable;
    }

    /**
     * Returns only the image strings in list order, without the add slot.
     */
    public List<String> getImages() {
        List<BaseGridData<String>> list = getDatas();
        List<String> result = new ArrayList<>();
        for (BaseGridData<String> baseGridData : list) {
            if (baseGridData.getViewType() == 0) {
                result.add(baseGridData.getData());
            }
        }

        return result;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public void addPlaceHolder() {
        addItem(BaseGridData.of(null, 1));
    }

    /**
     * Out-of-range positions are ignored. For example, with 9 images and no add slot, removing one
     * leaves 8 images and the add slot is appended. Removing the add slot itself leaves an image
     * at the end, so a new add slot is appended.
     */
    public void removeItem(int position) {
        List<BaseGridData<String>> list = getDatas();
        if (position < 0 || position > list.size() - 1) {
            return;
        }
        remove(position);
        int last = list.size();
        // Checks the new last row: an empty list, or one that ends in an image, gets the add slot
        // back unless showLastAction is set.
        if (showLastAction == false && (last == 0 || list.get(last - 1).getViewType() != 1)) {
            addPlaceHolder();
        }
        notifyDataSetChanged();
    }

    public static class GridImageItemHolder extends BaseGridHolder<String, GridImageListAdapter> {
        private RatioRelativeLayout layout;
        private RoundTakePlaceImageLayout imageLayout;
        private ImageView editButton;
        /**
         * Starts at -1 until bind runs; this initializer runs after createView, because the base
         * constructor calls createView.
         */
        private int position = -1;

        public GridImageItemHolder(GridImageListAdapter grid, View view) {
            super(grid, view);
        }

        @Override
        public void createView() {
            layout = (RatioRelativeLayout) itemView;
            layout.setRatio(1.f);
            // The listener is looked up on each tap, so one set after the holder was created still
            // gets the event.
            layout.setOnClickListener(view -> {
                GridImageListView.OnItemChildClickListener listener = adapter.getListenerProvider().getListener();
                if (listener != null)
                    listener.onItemChildClick(itemView, position);
            });

            imageLayout = itemView.findViewById(R.id.image);
            editButton = itemView.findViewById(R.id.edit);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item first and reports its position after; the adapter has
                    // already notified by the time the listener runs.
                    adapter.removeItem(GridImageItemHolder.this.position);
                    GridImageListView.OnItemChildClickListener listener = adapter.getListenerProvider().getListener();
                    if (listener != null)
                        listener.onItemChildRemove(position);
                }
            });

            setLayoutParams(imageLayout, editButton, GridImageListAdapter.getPadding(adapter));
        }

        @Override
        public void bind(int pos, BaseGridData<String> data) {
            this.position = pos;
            imageLayout.loadImage(data.getData());
            editButton.setVisibility(View.VISIBLE);
        }

        /**
         * Insets the image by padding on every side and shifts the remove button outward by half
         * of it; padding 12 gives margins of 12 and button top and right margins of -6.
         */
        private void setLayoutParams(RoundTakePlaceImageLayout container,
                                     ImageView img, int padding) {

            RelativeLayout.LayoutParams containerLayout = (RelativeLayout.LayoutParams) container
                    .getLayoutParams();
            containerLayout.bottomMargin = padding;
            containerLayout.topMargin = padding;
            containerLayout.leftMargin = padding;
            containerLayout.rightMargin = padding;
            container.setLayoutParams(containerLayout);

            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img
                    .getLayoutParams();
            imgParams.rightMargin = imgParams.topMargin = -padding / 2;
        }

    }

    /**
     * Add slot cell; its taps reach the listener only when that listener implements
     * OnAddItemChildClickListener.
     */
    public static class GridImagePlaceHolderItemHolder extends BaseGridHolder<String, GridImageListAdapter> {
        private TextView description;
        private ImageView image;
        private RatioRelativeLayout layout;
        private int position;

        public GridImagePlaceHolderItemHolder(GridImageListAdapter grid, View view) {
            super(grid, view);
        }

        private void applyPadding(RatioRelativeLayout root, int padding) {
            root.setPadding(padding, padding, padding, padding);
        }

        @Override
        public void createView() {
            layout = (RatioRelativeLayout) itemView;
            layout.setRatio(1.f);
            image = itemView.findViewById(R.id.image);
            description = itemView.findViewById(R.id.description);
            // Read once when the holder is created. A value of 0 keeps the layout's image, and
            // later setActionDrawable calls do not change holders that already exist.
            int drawable = adapter.getActionDrawable();
            if (drawable != 0)
                image.setImageResource(drawable);
            layout.setOnClickListener(view -> {
                GridImageListView.OnItemChildClickListener listener= adapter.getListenerProvider().getListener();
                if (listener != null && listener instanceof GridImageListView.OnAddItemChildClickListener)
                    ((GridImageListView.OnAddItemChildClickListener) listener).onAddItemChildClick(itemView, position);
            });
            applyPadding(layout, GridImageListAdapter.getPadding(adapter));
        }

        @Override
        public void bind(int pos, BaseGridData<String> data) {
            position = pos;
        }
    }

    public void setImages(List<String> images) {
        setImages(images.toArray(new String[images.size()]));
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Takes effect on the next setImages or removeItem call; the current items are not rebuilt.
     */
    public void showLastActionDrawable(boolean show) {
        showLastAction = show;
    }
}
