/*
 * Turns a list of image strings into a browse grid of at most one row. bindToRecyclerView attaches
 * a GridLayoutManager with columnCount columns and sets this adapter on the RecyclerView.
 * setImages replaces the data and refreshes it, and getItemCount limits the visible cells to
 * columnCount. When there are more images than columns, the last visible cell gets a cover and
 * shows the total count. A click on an image goes through a ListenerProvider supplied by the
 * owning view, which is asked for the current listener on every click.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GridImageListBrowseAdapter extends BaseGridAdapter<String> {
    public GridImageListBrowseAdapter(Context context, int columnCount) {
        super(context);
        this.columnCount = columnCount;
    }

    /**
     * Sets both the span count and the number of visible cells; e.g. with 3 columns and 7 images
     * only positions 0 to 2 are displayed.
     */
    private final int columnCount;
    /**
     * Set once by bindToRecyclerView; a non-null value marks the adapter as already bound.
     */
    private RecyclerView recyclerView;

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Must be set before any image is clicked, because the click handler calls getListener on it
     * without a null check.
     */
    @NonNull
    private GridImageListView.ListenerProvider listenerProvider;

    public GridImageListView.ListenerProvider getListenerProvider() {
        return listenerProvider;
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is inflated here; createView casts the item layout's root to
        // RatioRelativeLayout, so the layout needs that root.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_grid_browse_image_item, parent, false);
            return new GridItemForBrowseItem(this, view);
        } else {
            return null;
        }
    }

    public static final class GridItemForBrowseItem extends BaseGridHolder<String, GridImageListBrowseAdapter> {

        public GridItemForBrowseItem(GridImageListBrowseAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        private TextView numberView;
        private View coverView;
        private RatioRelativeLayout ratioLayout;

        @Override
        public void bind(int position, BaseGridData<String> data) {
            // Stored so the click listener, created once in createView, reports the position this
            // reused holder was last bound to.
            this.position = position;
            // Both overlays are hidden first because holders are reused; without this reset a
            // recycled corner cell would keep its count at another position.
            coverView.setVisibility(View.GONE);
            numberView.setVisibility(View.GONE);
            if (adapter.isShowCornerMark(position)) {
                coverView.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                // Shows the full image count, not the capped visible count; e.g. 7 images in 3
                // columns puts 7 on position 2.
                numberView.setText(String.valueOf(adapter.getItemCount0()));
            }
            //设置界面
            imageLayout.loadImage(data.getData());
        }

        private int position;

        private RoundTakePlaceImageLayout imageLayout;

        @Override
        public void createView() {
            GridImageListBrowseAdapter browseAdapter = adapter;
            // A ratio of 1 makes each cell as tall as it is wide.
            ratioLayout = (RatioRelativeLayout) itemView;
            ratioLayout.setRatio(1f);
            imageLayout = itemView.findViewById(R.id.image);
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched on every click rather than cached, so a listener set
                    // on the view after binding still gets clicks; a null listener is ignored.
                    GridImageListView.OnItemChildClickListener listener = browseAdapter.getListenerProvider().getListener();
                    if (listener != null) {
                        listener.onItemChildClick(ratioLayout, position);
                    }
                }
            });
            numberView = itemView.findViewById(R.id.imageNumber);
            coverView = itemView.findViewById(R.id.imageCover);
        }
    }

    @NonNull
    public void setListenerProvider(GridImageListView.ListenerProvider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            // A second bind is rejected, so each adapter instance drives a single RecyclerView.
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columnCount));
        getRecyclerView().setAdapter(this);
    }

    public List<String> getImages() {
        List<BaseGridData<String>> strings = getDatas();
        // Copies each item's string into the fixed-size list made by Arrays.asList, or returns an
        // immutable empty list when there are no items; both include images beyond the visible
        // row.
        if (strings.size() > 0) {
            String[] array = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                array[i] = strings.get(i).getData();
            }
            return Arrays.asList(array);
        }
        return Collections.emptyList();
    }

    @Override
    public synchronized int getItemCount() {
        int count = super.getItemCount();
        // Limits the visible cells to one row: 5 items with 3 columns gives 3, and 2 items gives
        // 2.
        if (count >= columnCount) {
            return columnCount;
        } else {
            return count;
        }
    }

    /**
     * The uncapped count, used for the number shown in the corner cell.
     */
    public synchronized int getItemCount0() {
        return super.getItemCount();
    }

    // The last visible cell carries the total count when more images exist than are shown.
    public boolean isShowCornerMark(int position) {
        return columnCount > 0 && position == columnCount - 1 && super.getItemCount() > columnCount;
    }

    public void setImages(List<String> images) {
        this.setImages(images.toArray(new String[images.size()]));
    }

    public void setImages(String... images) {
        // Clears the old data first so the list is replaced rather than appended to, then
        // refreshes every cell once.
        this.clear();
        for (String image : images) {
            this.addItem(BaseGridData.of(image, 0));
        }
        this.notifyDataSetChanged();
    }
}
