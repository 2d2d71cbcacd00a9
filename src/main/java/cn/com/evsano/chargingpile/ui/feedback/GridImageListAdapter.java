/*
 * Backs the editable image grid, where each cell is either an image entry (view type 0, holding
 * its image string) or an add placeholder (view type 1, created with null data). setImages and
 * removeItem rebuild the list and decide whether a trailing placeholder belongs there, based on
 * the image cap and the lastActionVisible flag; getImages returns only the image strings. Holders
 * fetch the click listener from the adapter's ListenerProvider when tapped, forward image and
 * add-cell taps through it, and call removeItem when an image's delete icon is tapped. Spacing for
 * every cell comes from itemSpace, derived once from the delete icon's width.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.widget.RoundTakePlaceImageLayout;
import com.nio.pe.niopower.niopowerlibrary.ui.RatioRelativeLayout;

import java.util.ArrayList;
import java.util.List;

class GridImageListAdapter extends BaseGridAdapter<String> {

    /**
     * Upper limit on image cells that setImages applies unless lastActionVisible is set.
     */
    private final int maxImageCount;
    private final int columnCount;
    private int actionDrawable;
    private RecyclerView recyclerView;
    @NonNull
    private GridImageListView.ListenerProvider listenerProvider;
    /**
     * When true, setImages adds every image followed by a placeholder, and removeItem never
     * appends one.
     */
    private boolean lastActionVisible = false;
    /**
     * Inset in pixels around each image and padding on the placeholder: a quarter of the delete
     * icon's intrinsic width, so a 48px icon gives 12.
     */
    private int itemSpace;

    public GridImageListAdapter(Context context) {
        // Defaults to four columns and at most nine images.
        this(context, 4, 9);
    }

    public GridImageListAdapter(Context context, int columnCount, int maxImageCount) {
        super(context);
        this.columnCount = columnCount;
        this.maxImageCount = maxImageCount;
        // Starts with a lone placeholder so an empty grid still offers the add cell.
        addPlaceHolder();
        notifyDataSetChanged();
        Drawable deleteDrawable = ContextCompat.getDrawable(context, R.drawable.grid_delete);
        itemSpace = deleteDrawable.getIntrinsicWidth() / 4;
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
        // Any view type other than 0 or 1 yields null.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_feedback_grid_add_image_item, parent, false);
                return new GridImageListAdapter.GridImageItemHolder(this, view);
            case 1:
                View placeHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_feedback_add_image_placeholder, parent, false);
                return new GridImageListAdapter.GridImagePlaceHolderItemHolder(this, placeHolderView);
        }
        return null;
    }

    @NonNull
    public void setListenerProvider(GridImageListView.ListenerProvider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public void addPlaceHolder() {
        addData(BaseGridData.<String>create(null, 1));
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // An adapter can be bound to only one RecyclerView; a second call throws before anything
        // changes.
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columnCount);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(this);
    }

    public int getActionDrawable() {
        return actionDrawable;
    }

    /**
     * Placeholder entries are skipped, so the result holds only image strings, in grid order.
     */
    public List<String> getImages() {
        List<BaseGridData<String>> datas = getDatas();
        List<String> list = new ArrayList<>();
        for (BaseGridData<String> baseGridData : datas) {
            if (baseGridData.getViewType() == 0) {
                list.add(baseGridData.getData());
            }
        }
        return list;
    }

    /**
     * 获取最大允许添加的图片数
     *
     * @return 最大允许添加的图片数
     */
    public int getMaxImageCount() {
        return this.maxImageCount;
    }

    /**
     * 移除指定索引的项
     *
     * @param position 要移除的项
     */
    public void removeItem(int position) {
        List<BaseGridData<String>> datas = getDatas();
        // Out-of-range positions are ignored without refreshing.
        if (position >= 0 && position <= datas.size() - 1) {
            remove(position);
            // After the removal a placeholder is appended unless one is already last or
            // lastActionVisible is set; with a cap of 9 and nine images, removing one leaves eight
            // images and brings the add cell back.
            int lastIndex = datas.size();
            if (!lastActionVisible && (lastIndex == 0 || datas.get(lastIndex - 1).getViewType() != 1)) {
                addPlaceHolder();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 图片的添加操作
     *
     * @param actionDrawable 添加操作的图标
     */
    public void setActionDrawable(@DrawableRes int actionDrawable) {
        this.actionDrawable = actionDrawable;
    }

    public void setImages(List<String> list) {
        setImages(list.toArray(new String[list.size()]));
    }

    public void setImages(String... images) {
        clear();
        // 0 means no limit on the number of images
        int maxCount;
        // With a cap of 9, three images give three image cells plus the placeholder; nine or
        // twelve images give nine image cells and no placeholder, because it is added only when
        // fewer images were passed than the cap.
        if (lastActionVisible) {
            maxCount = Integer.MAX_VALUE;
        } else {
            maxCount = getMaxImageCount();
        }
        for (int i = 0; i < images.length; i++) {
            if (maxCount == 0 || i < maxCount) {
                addData(BaseGridData.<String>create(images[i], 0));
            }
        }
        // With a cap of 0 every image is added, but this test fails, so no placeholder follows.
        if (images.length < maxCount) {
            addPlaceHolder();
        }
        notifyDataSetChanged();
    }

    /**
     * 是否显示最后一个Action图标
     */
    public void showLastActionDrawable(boolean lastActionVisible) {
        // Only stores the flag; it takes effect on the next setImages or removeItem call.
        this.lastActionVisible = lastActionVisible;
    }

    public static class GridImageItemHolder extends BaseGridHolder<String, GridImageListAdapter> {

        private RatioRelativeLayout layout;
        private RoundTakePlaceImageLayout imageLayout;
        private ImageView editView;
        /**
         * Updated on each bind so that the click listeners, created once per holder in createView,
         * act on the cell's current position.
         */
        private int position = -1;

        public GridImageItemHolder(GridImageListAdapter impl, View itemView) {
            super(impl, itemView);
        }

        @Override
        public void bind(int position, BaseGridData<String> data) {
            this.position = position;
            imageLayout.loadImage(data.getData());
            editView.setVisibility(View.VISIBLE);
        }

        @Override
        public void createView() {
            layout = (RatioRelativeLayout) itemView;
            layout.setRatio(1f);
            // The listener is looked up at click time, so a listener set after the grid was built
            // still receives taps.
            layout.setOnClickListener(v -> {
                GridImageListView.OnItemChildClickListener onItemChildClickListener = extra.getListenerProvider().getListener();
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(itemView, position);
                }
            });
            imageLayout = itemView.findViewById(R.id.image);
            editView = itemView.findViewById(R.id.edit);
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal rebuilds the list and refreshes the whole grid through
                    // notifyDataSetChanged.
                    extra.removeItem(position);
                }
            });
            setLayoutParams(imageLayout, editView, extra.itemSpace);
        }

        /**
         * The image is inset by space on every side, and the delete icon gets negative top and
         * right margins of half that (-6 for a space of 12), shifting it outward toward the cell
         * corner.
         */
        private void setLayoutParams(RoundTakePlaceImageLayout imageLayout, ImageView editImageView, int space) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            params.bottomMargin = space;
            params.topMargin = space;
            params.leftMargin = space;
            params.rightMargin = space;
            imageLayout.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) editImageView.getLayoutParams();
            params.rightMargin = params.topMargin = -space / 2;
        }
    }

    public static class GridImagePlaceHolderItemHolder extends BaseGridHolder<String, GridImageListAdapter> {

        private RatioRelativeLayout layout;
        private ImageView imageView;
        private TextView descriptionView;
        private int position;

        public GridImagePlaceHolderItemHolder(GridImageListAdapter impl, View itemView) {
            super(impl, itemView);
        }

        @Override
        public void bind(int position, BaseGridData<String> data) {
            this.position = position;
        }

        @Override
        public void createView() {
            layout = (RatioRelativeLayout) itemView;
            layout.setRatio(1f);
            imageView = itemView.findViewById(R.id.image);
            descriptionView = itemView.findViewById(R.id.description);
            // The action drawable is read when this holder's view is created; 0 keeps the image
            // from the layout.
            int actionDrawable = extra.getActionDrawable();
            if (actionDrawable != 0) {
                imageView.setImageResource(actionDrawable);
            }

            layout.setOnClickListener(v -> {
                GridImageListView.OnItemChildClickListener listener = extra.getListenerProvider().getListener();
                // Taps on the add cell reach the listener only if it also implements
                // OnAddItemChildClickListener; a plain OnItemChildClickListener never sees them.
                if (listener != null && listener instanceof GridImageListView.OnAddItemChildClickListener) {
                    ((GridImageListView.OnAddItemChildClickListener) listener).onAddItemChildClick(itemView, position);
                }
            });
            applyPadding(layout, extra.itemSpace);
        }

        private void applyPadding(RatioRelativeLayout layout, int padding) {
            layout.setPadding(padding, padding, padding, padding);
        }
    }
}
