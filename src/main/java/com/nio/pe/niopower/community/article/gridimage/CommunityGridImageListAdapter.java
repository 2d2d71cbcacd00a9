/*
 * Grid adapter for a list of image URLs, each shown as a cell with a delete icon. setImages fills
 * the list up to a maximum count, and bindToRecyclerView installs a grid layout and attaches the
 * adapter once. Each cell's holder reports taps and deletions through the listener that the
 * provider supplies. Deleting removes the item and refreshes the whole list, then notifies the
 * listener if it handles deletions.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.widget.RatioRelativeLayout;

import com.bumptech.glide.Glide;
import com.nio.pe.niopower.community.R;

import java.util.ArrayList;
import java.util.List;

class CommunityGridImageListAdapter extends BaseGridAdapter<String> {
    private RecyclerView mRecyclerView;
    private int mColumnCount;
    private int mMaxImageCount;

    public CommunityGridImageListAdapter(Context context) {
        // Defaults to 3 columns and at most 9 images.
        this(context,3,9);
    }

    public CommunityGridImageListAdapter(Context context,int columnCount, int maxImageCount) {
        super(context);
        mColumnCount = columnCount;
        mMaxImageCount = maxImageCount;
        notifyDataSetChanged();
    }

    /**
     * The column count is read only in bindToRecyclerView and the maximum only in setImages, so
     * changes take effect on the next such call.
     */
    public void setCustomCount(int columnCount, int maxImageCount) {
        mColumnCount = columnCount;
        mMaxImageCount = maxImageCount;
    }

    private RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    private void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind throws, so one adapter instance serves one RecyclerView.
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), mColumnCount));
        getRecyclerView().setAdapter(this);
    }

    /**
     * Both click handlers in the holder read this without a null check, so it must be set before
     * any cell is tapped.
     */
    @NonNull
    private GridImageListView.ListenerProvider mListenerProvider;

    public int getMaxImageCount() {
        return mMaxImageCount;
    }

    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        List<BaseGridData<String>> datas = getDatas();
        if (datas != null && !datas.isEmpty()) {
            for (BaseGridData<String> baseGridData : datas) {
                // Only type 0 entries are images; the result is a new list, empty when there is no
                // data.
                if (baseGridData.getViewType() == 0) {
                    images.add(baseGridData.unwrap());
                }
            }
        }
        return images;
    }

    public void removeItem(int position) {
        List<BaseGridData<String>> datas = getDatas();
        // Out-of-range positions, such as -1 from a holder that was never bound, are ignored and
        // nothing changes.
        if (datas != null && !datas.isEmpty() && position >= 0 && position <= datas.size() - 1) {
            remove(position);
            notifyDataSetChanged();
        }
    }

    public void setImages(String... images) {
        clear();
        int maxImageCount = getMaxImageCount();
        for (int i = 0; i < images.length; i++) {
            // A maximum of zero means no limit; otherwise only the first maxImageCount are kept,
            // so 12 images with a maximum of 9 keep indices 0 to 8.
            if (maxImageCount == 0 || i < maxImageCount) {
                addItem(BaseGridData.create(images[i], 0));
            }
        }
        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        setImages(images.toArray(new String[images.size()]));
    }

    public GridImageListView.ListenerProvider getListenerProvider() {
        return mListenerProvider;
    }

    @NonNull
    public void setListenerProvider(GridImageListView.ListenerProvider provider) {
        mListenerProvider = provider;
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseGridHolder holder = null;
        // Only view type 0 gets a holder; any other type returns null.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_grid_community_image_item, parent, false);
            holder = new GridImageItemHolder(this, itemView);
        }
        return holder;
    }

    public static class GridImageItemHolder extends BaseGridHolder<String, CommunityGridImageListAdapter> {

        /**
         * Set on each bind and stays -1 until then.
         */
        private int mPosition = -1;
        private RatioRelativeLayout mRootLayout;
        private ImageView mPlaceImageLayout, mEditImageView;

        public GridImageItemHolder(CommunityGridImageListAdapter adapter, View itemView) {
            super(adapter,itemView);
        }

        @Override
        public void createView() {
            mRootLayout = (RatioRelativeLayout) itemView;
            mRootLayout.setRatio(1f);
            mRootLayout.setOnClickListener(v -> {
                GridImageListView.OnItemChildClickListener listener = mAdapter.getListenerProvider().getListener();
                if (listener != null) {
                    listener.onItemChildClick(itemView, mPosition);
                }
            });
            mPlaceImageLayout = itemView.findViewById(R.id.image);
            mEditImageView = itemView.findViewById(R.id.video_delete);
            mEditImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeItem only schedules a rebind, so mPosition still holds the removed
                    // position when the delete listener is called afterwards.
                    mAdapter.removeItem(mPosition);
                    GridImageListView.OnItemChildClickListener listener = mAdapter.getListenerProvider().getListener();
                    if (listener instanceof GridImageListView.OnDelItemChildClickListener) {
                        ((GridImageListView.OnDelItemChildClickListener) listener).onDelItemChildClick(itemView, mPosition);
                    }
                }
            });
        }

        @Override
        public void bindView(int position,BaseGridData<String> gridData) {
            // Saved so the click handlers report the position this cell was last bound to.
            mPosition = position;
            Glide.with(mPlaceImageLayout.getContext()).load(gridData.unwrap())
                    .into(mPlaceImageLayout);
            mEditImageView.setVisibility(View.VISIBLE);
        }
    }
}
