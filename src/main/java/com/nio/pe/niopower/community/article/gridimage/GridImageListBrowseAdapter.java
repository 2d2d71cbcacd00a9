/*
 * Backs a read-only image grid that shows at most one row. getItemCount caps the cells at the
 * column count, and when more images exist the last visible cell shows a cover with the total
 * count, taken from the uncapped getItemCount0. setImages replaces the list with image entries
 * only, with no limit, and refreshes. Taps on an image go through the ListenerProvider, fetched on
 * every click.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.widget.RatioRelativeLayout;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GridImageListBrowseAdapter extends BaseGridAdapter<String> {


    @NonNull
    private GridImageListView.ListenerProvider mListenerProvider;
    private int mColumnCount;
    private RecyclerView mRecyclerView;

    private RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public GridImageListBrowseAdapter(Context context, int column) {
        super(context);
        this.mColumnCount = column;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), mColumnCount));
        getRecyclerView().setAdapter(this);
    }

    public List<String> getImages() {
        List<BaseGridData<String>> datas = getDatas();
        // Returns a fixed-size list backed by an array, or the immutable empty list, so callers
        // cannot add to the result.
        if (datas.size() > 0) {
            String[] paths = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                paths[i] = datas.get(i).unwrap();
            }
            return Arrays.asList(paths);
        } else {
            return Collections.emptyList();
        }

    }


    // Shows at most one row of images
    @Override
    public synchronized int getItemCount() {
        // Example: 3 columns with 5 images reports 3, and with 2 images it reports 2; with 0
        // columns it reports 0 and nothing is shown.
        int count = super.getItemCount();
        if (count >= mColumnCount) {
            return mColumnCount;
        }
        return count;
    }

    /**
     * Uncapped size, used for the number shown on the corner badge.
     */
    public synchronized int getItemCount0() {
        int count = super.getItemCount();
        return count;
    }

    @NonNull
    public GridImageListView.ListenerProvider getListenerProvider() {
        return mListenerProvider;
    }

    public boolean isShowCornerMark(int position) {
        // Example: 3 columns with 5 images marks position 2 only; with exactly 3 images no
        // position qualifies, and 0 columns never does.
        return mColumnCount > 0 && position == mColumnCount - 1 && super.getItemCount() > mColumnCount;
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_grid_browse_image_item, parent, false);
            return new GridItemForBrowseItem(this, view);

        }
        // Only the image view type is handled, matching the only type setImages creates.
        return null;
    }

    /**
     * maxImageCount is ignored; the new column count changes the item cap and badge position at
     * the next count query, but not the span set when binding.
     */
    public void setCustomCount(int column, int maxImageCount) {
        mColumnCount = column;

    }

    public void setImages(String... paths) {

        clear();

        for (int i = 0; i < paths.length; i++) {

            // Every path is stored, even though only the first row is displayed.
            addItem(BaseGridData.create(paths[i], 0));

        }

        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        setImages(images.toArray(new String[images.size()]));
    }

    public void setListenerProvider(@NonNull GridImageListView.ListenerProvider provider) {
        mListenerProvider = provider;
    }

    public final static class GridItemForBrowseItem extends BaseGridHolder<String, GridImageListBrowseAdapter> {

        private RatioRelativeLayout mImgContainer;
        private int mPosition;
        private RoundTakePlaceImageLayout mSquareImageView;
        private TextView mTvNum;
        private View mCover;

        public GridItemForBrowseItem(GridImageListBrowseAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void bindView(int position, BaseGridData<String> data) {
            mPosition = position;
            // Both views are hidden first because recycled holders may have shown the badge at
            // another position.
            mCover.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
            if (mAdapter.isShowCornerMark(position)) {

                mCover.setVisibility(View.VISIBLE);
                mTvNum.setVisibility(View.VISIBLE);
                // Shows the total number of images, e.g. "5" when 5 images are spread over a
                // 3-column row.
                mTvNum.setText(String.valueOf(mAdapter.getItemCount0()));
            }

            mSquareImageView.loadImage(data.unwrap());
        }

        @Override
        public void createView() {
            GridImageListBrowseAdapter adapter = mAdapter;
            mImgContainer = (RatioRelativeLayout) itemView;
            mImgContainer.setRatio(1.0f);
            mSquareImageView = itemView.findViewById(R.id.image);
            mSquareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GridImageListView.OnItemChildClickListener listener = adapter.getListenerProvider().getListener();
                    if (listener != null) {
                        // The listener sits on the image, not the whole cell, and reports the
                        // container as the clicked view.
                        listener.onItemChildClick(mImgContainer, mPosition);
                    }
                }
            });

            mTvNum = itemView.findViewById(R.id.imageNumber);
            mCover = itemView.findViewById(R.id.imageCover);
        }
    }
}
