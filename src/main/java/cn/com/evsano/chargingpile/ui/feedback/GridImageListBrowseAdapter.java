/*
 * Backs the read-only image grid and shows at most one row: getItemCount caps the cell count at
 * columnCount, while the adapter still stores every image. When there are more images than
 * columns, the last visible cell shows a cover and the total image count, taken from the uncapped
 * getItemCount0. Image taps are forwarded with their position to the listener that the
 * ListenerProvider returns at click time.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;
import com.nio.pe.niopower.niopowerlibrary.ui.RatioRelativeLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GridImageListBrowseAdapter extends BaseGridAdapter<String> {

    private final int columnCount;
    private RecyclerView recyclerView;
    @NonNull
    private GridImageListView.ListenerProvider listenerProvider;

    public GridImageListBrowseAdapter(Context context, int columnCount) {
        super(context);
        this.columnCount = columnCount;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    public GridImageListView.ListenerProvider getListenerProvider() {
        return listenerProvider;
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is inflated, which is the type setImages gives every entry.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_grid_browse_image_item, parent, false);
                return new GridImageListBrowseAdapter.GridItemForBrowseItem(this, view);
        }
        return null;
    }

    @NonNull
    public void setListenerProvider(GridImageListView.ListenerProvider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columnCount);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(this);
    }

    public List<String> getImages() {
        List<BaseGridData<String>> datas = this.getDatas();
        // An empty adapter returns the shared empty list; otherwise it returns a fixed-size list
        // over a fresh array, so callers can add to or remove from neither.
        if (datas.size() > 0) {
            String[] images = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                BaseGridData<String> baseGridData = datas.get(i);
                images[i] = baseGridData.getData();
            }
            return Arrays.asList(images);
        }
        return Collections.emptyList();
    }

    /**
     * Caps visible cells at one row: with 3 columns and 5 images only 3 cells are laid out, and
     * with a column count of 0 none appear.
     */
    @Override
    public synchronized int getItemCount() {
        int count = super.getItemCount();
        return count >= columnCount ? columnCount : count;
    }

    /**
     * Uncapped count of stored images, shown as the corner number.
     */
    public synchronized int getItemCount0() {
        return super.getItemCount();
    }

    /**
     * 是否显示蒙层和图片数量角标
     */
    public boolean isShowCornerMark(int position) {
        // With 3 columns and 5 images, position 2 is the last shown cell and 5 > 3, so it gets the
        // mark; with exactly 3 images no cell does.
        if (columnCount > 0 && position == columnCount - 1 && super.getItemCount() > columnCount) {
            return true;
        }
        return false;
    }

    public void setImages(List<String> list) {
        setImages(list.toArray(new String[list.size()]));
    }

    public void setImages(String... images) {
        // Replaces every entry; each string becomes a view type 0 cell.
        this.clear();
        for (String image : images) {
            BaseGridData<String> baseGridData = BaseGridData.create(image, 0);
            this.addData(baseGridData);
        }
        this.notifyDataSetChanged();
    }

    public static final class GridItemForBrowseItem extends BaseGridHolder<String, GridImageListBrowseAdapter> {

        private RatioRelativeLayout layout;
        private RoundTakePlaceImageLayout imageLayout;
        private TextView numberView;
        private View coverView;
        private int position;

        public GridItemForBrowseItem(GridImageListBrowseAdapter impl, View itemView) {
            super(impl, itemView);
        }

        @Override
        public void bind(int position, BaseGridData<String> data) {
            this.position = position;
            // Cover and number are hidden first because holders are reused, so a cell that earlier
            // carried the mark does not keep it.
            coverView.setVisibility(View.GONE);
            numberView.setVisibility(View.GONE);
            if (extra.isShowCornerMark(position)) {
                coverView.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(String.valueOf(extra.getItemCount0()));
            }
            imageLayout.loadImage(data.getData());
        }

        @Override
        public void createView() {
            GridImageListBrowseAdapter impl = extra;
            this.layout = (RatioRelativeLayout) itemView;
            layout.setRatio(1f);
            this.imageLayout = itemView.findViewById(R.id.image);
            // Taps are caught on the image view, not the whole cell, but the listener is given the
            // cell layout as its item view.
            this.imageLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GridImageListView.OnItemChildClickListener listener = impl.getListenerProvider().getListener();
                    if (listener != null) {
                        listener.onItemChildClick(layout, position);
                    }
                }
            });
            this.numberView = itemView.findViewById(R.id.imageNumber);
            this.coverView = itemView.findViewById(R.id.imageCover);
        }
    }
}
