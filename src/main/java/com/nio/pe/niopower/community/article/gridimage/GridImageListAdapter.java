/*
 * Backs an editable image grid in a RecyclerView, where each entry is either an image path or a
 * trailing add cell that holds no path. setImages rebuilds the list and appends the add cell while
 * fewer paths than the limit were given. removeItem puts the add cell back after a delete when the
 * list no longer ends with one. Two view holders draw the cells and route clicks through the
 * ListenerProvider, whose listener is fetched on every click. The add cell reports only to an
 * OnAddItemChildClickListener, while an image reports taps to any listener and its delete icon
 * removes the item before notifying an OnDelItemChildClickListener.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.widget.RatioRelativeLayout;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;

import java.util.ArrayList;
import java.util.List;

// View types: 0 = image item, 1 = add placeholder
class GridImageListAdapter extends BaseGridAdapter<String> {

    private int mMaxImageCount;
    private int mColumnCount;
    private int mActionDrawable;
    private RecyclerView mRecyclerView;
    @NonNull
    private GridImageListView.ListenerProvider mListenerProvider;
    /**
     * When true, setImages raises the image limit to Integer.MAX_VALUE and removeItem no longer
     * re-appends the add cell.
     */
    private boolean mShowLastActionDrawable = false;
    /**
     * Spacing in pixels shared by both holders: padding around the add cell, margins around each
     * image, and half of it as the delete icon's offset.
     */
    private int mFixWidth;


    private RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public GridImageListAdapter(Context context) {
        // Defaults to 4 columns and at most 9 images.
        this(context, 4, 9);
    }

    public GridImageListAdapter(Context context, int colum, int maxImageCount) {
        super(context);
        this.mColumnCount = colum;
        this.mMaxImageCount = maxImageCount;
        // A new adapter starts with only the add cell, so an empty grid still lets the user add
        // images.
        addPlaceHolder();
        notifyDataSetChanged();
        // The value is a quarter of the delete drawable's intrinsic width, truncated: a width of
        // 48 or 50 px both give 12.
        mFixWidth = ContextCompat.getDrawable(context, R.drawable.grid_delete).getIntrinsicWidth() / 4;
    }


    public void addPlaceHolder() {
        addItem(BaseGridData.create(null, 1));
    }

    /**
     * The column count is read only here, so any setCustomCount meant to change the span must come
     * first; a second call throws instead of rebinding.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), mColumnCount));
        getRecyclerView().setAdapter(this);
    }

    public int getActionDrawable() {
        return mActionDrawable;
    }

    /**
     * Only image entries are collected, so the add cell never appears; the result is a new list,
     * empty when there is no data.
     */
    public List<String> getImages() {
        List<String> paths = new ArrayList<>();
        List<BaseGridData<String>> datas = getDatas();
        if (null == datas || datas.isEmpty()) {
            return paths;
        }
        for (BaseGridData<String> stringBaseGridData : datas) {
            if (stringBaseGridData.getViewType() == 0) {
                paths.add(stringBaseGridData.unwrap());
            }
        }
        return paths;
    }

    @NonNull
    public GridImageListView.ListenerProvider getListenerProvider() {
        return mListenerProvider;
    }

    public int getMaxImageCount() {
        return mMaxImageCount;
    }

    public void removeItem(int position) {
        List<BaseGridData<String>> datas = getDatas();
        if (null == datas || datas.isEmpty()) {
            return;
        }

        // Positions outside 0..size-1 are ignored without a refresh.
        if (position >= 0 && position <= datas.size() - 1) {
            remove(position);

            int size = datas.size();
            // Example: with a limit of 9 and nine images there is no add cell, so deleting one
            // leaves eight images and appends it, giving nine entries again.
            if (!mShowLastActionDrawable && (size == 0 || datas.get(size - 1).getViewType() != 1)) {
                addPlaceHolder();
            }

            // A full refresh rebinds every holder, so the cells after the removed one pick up
            // their shifted positions.
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_grid_add_image_item, parent, false);
            return new GridImageItemHolder(this, view);

        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_grid_add_image_placeholder, parent, false);
            return new GridImagePlaceHolderItemHolder(this, view);
        }

        // Only the image and add view types get a holder.
        return null;
    }


    public void setActionDrawable(int actionDrawable) {
        // Read only when an add-cell holder is created, so existing add cells keep their icon; 0
        // leaves the layout's own image.
        mActionDrawable = actionDrawable;
    }

    /**
     * Only stores the values: the span count fixed by bindToRecyclerView stays as it is, and the
     * new limit applies from the next setImages.
     */
    public void setCustomCount(int column, int maxImageCount) {
        mColumnCount = column;
        mMaxImageCount = maxImageCount;
    }

    public void setImages(String... paths) {

        clear();
        int maxCount = 0;
        if (mShowLastActionDrawable) {
            maxCount = Integer.MAX_VALUE;
        } else {
            maxCount = getMaxImageCount();
        }
        for (int i = 0; i < paths.length; i++) {
            // A limit of 0 admits every path; otherwise extra paths are dropped, e.g. a limit of 9
            // with 12 paths keeps the first 9.
            if (maxCount == 0 || i < maxCount) {
                addItem(BaseGridData.create(paths[i], 0));
            }
        }

        // Limit 9 with 3 paths gives 3 images plus the add cell, and 9 or more paths give none; a
        // limit of 0 never gets one, while Integer.MAX_VALUE from mShowLastActionDrawable always
        // does.
        if (paths.length < maxCount) {
            addPlaceHolder();
        }

        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        // The list must not be null, since its size is read directly.
        setImages(images.toArray(new String[images.size()]));
    }

    public void setListenerProvider(@NonNull GridImageListView.ListenerProvider provider) {
        mListenerProvider = provider;
    }

    public void showLastActionDrawable(boolean show) {
        mShowLastActionDrawable = show;
    }

    /**
     * Holder for the add cell; it keeps no data, only its position for the click callback.
     */
    public static class GridImagePlaceHolderItemHolder extends BaseGridHolder<String, GridImageListAdapter> {
        private RatioRelativeLayout mRootLayout;
        private ImageView mPlaceholderImage;
        private int mPosition;


        public GridImagePlaceHolderItemHolder(GridImageListAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        private void setLayoutParams(RatioRelativeLayout rootLayout, int space) {

            rootLayout.setPadding(space, space, space, space);

        }


        @Override
        public void bindView(int position, BaseGridData<String> data) {
            // Only the position changes per bind; the icon and padding are fixed once in
            // createView.
            mPosition = position;
        }

        @Override
        public void createView() {
            mRootLayout = (RatioRelativeLayout) itemView;
            mRootLayout.setRatio(1f);
            mPlaceholderImage = itemView.findViewById(R.id.image);

            int actionDrawable = mAdapter.getActionDrawable();
            if (actionDrawable != 0) {
                mPlaceholderImage.setImageResource(actionDrawable);
            }

            // A listener that implements only OnItemChildClickListener gets nothing from this
            // cell; the provider must be set before the first click.
            mRootLayout.setOnClickListener(v -> {
                GridImageListView.OnItemChildClickListener listener = mAdapter.getListenerProvider().getListener();
                if (listener != null && listener instanceof GridImageListView.OnAddItemChildClickListener) {
                    ((GridImageListView.OnAddItemChildClickListener) listener).onAddItemChildClick(itemView, mPosition);
                }
            });

            // The add cell is inset by padding, while image cells use margins instead.
            setLayoutParams(mRootLayout, mAdapter.mFixWidth);
        }
    }

    /**
     * Holder for one image: a square cell whose tap is reported and whose delete icon removes it.
     */
    public static class GridImageItemHolder extends BaseGridHolder<String, GridImageListAdapter> {
        private RatioRelativeLayout mRootLayout;
        private RoundTakePlaceImageLayout mPlaceImageLayout;

        private ImageView mEditImageView;
        /**
         * Stays -1 until the first bind; the click listeners read this cached value because they
         * are created once and outlive rebinds.
         */
        private int mPosition = -1;

        public GridImageItemHolder(GridImageListAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        private void setLayoutParams(RoundTakePlaceImageLayout placeImageLayout, ImageView editImageView, int space) {

            RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) placeImageLayout.getLayoutParams();
            rootLayoutParams.bottomMargin = space;
            rootLayoutParams.topMargin = space;
            rootLayoutParams.leftMargin = space;
            rootLayoutParams.rightMargin = space;
            placeImageLayout.setLayoutParams(rootLayoutParams);


            RelativeLayout.LayoutParams editParms = (RelativeLayout.LayoutParams) editImageView.getLayoutParams();
            // Negative margins shift the delete icon up and right by half the spacing so it
            // overlaps the image corner; a spacing of 12 gives -6.
            editParms.topMargin = -space / 2;
            editParms.rightMargin = -space / 2;

        }

        @Override
        public void bindView(int position, BaseGridData<String> data) {
            mPosition = position;
            // Both image loading and icon visibility are reset on every bind because holders are
            // recycled.
            mPlaceImageLayout.loadImage(data.unwrap());
            mEditImageView.setVisibility(View.VISIBLE);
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

            mEditImageView = itemView.findViewById(R.id.edit);
            mEditImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal runs first, yet mPosition still holds the removed index here,
                    // because rebinding after notifyDataSetChanged happens on a later layout pass.
                    mAdapter.removeItem(mPosition);
                    GridImageListView.OnItemChildClickListener listener = mAdapter.getListenerProvider().getListener();
                    if (listener instanceof GridImageListView.OnDelItemChildClickListener) {
                        ((GridImageListView.OnDelItemChildClickListener) listener).onDelItemChildClick(itemView, mPosition);
                    }
                }
            });

            // Margins use the same mFixWidth as the add cell's padding, so both cell types line
            // up.
            setLayoutParams(mPlaceImageLayout, mEditImageView, mAdapter.mFixWidth);
        }
    }
}
