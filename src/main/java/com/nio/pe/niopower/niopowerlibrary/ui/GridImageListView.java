/*
 * A vertical LinearLayout that wraps a RecyclerView image grid and configures it from XML
 * attributes: mode, spacing, column count, maximum image count and action drawable. The
 * constructor reads these attributes, inflates the layout, adds a spacing decoration, and picks an
 * Impl that owns the matching adapter and binds it to the RecyclerView. Public methods then pass
 * image reads and writes on to that Impl. Both Impl variants give their adapter a provider that
 * reads this view's current item-click listener when the event happens, so the listener can be set
 * or replaced at any time after construction.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;

import java.util.List;

public class GridImageListView extends LinearLayout {

    /**
     * Values compared with the type XML attribute to choose BrowseImpl or EditImpl.
     */
    public static final int TYPE_BROWSE = 0;
    public static final int TYPE_EDIT = 1;

    private int type;
    private int space;
    private int columnCount;
    private RecyclerView recyclerView;
    private Impl impl;
    /**
     * Passed only to the edit adapter; browse mode does not receive it.
     */
    private int maxImageCount;
    /**
     * Resource id of the action drawable, 0 when the attribute is absent; it must be set before
     * EditImpl is built, because EditImpl's constructor reads this field.
     */
    private int actionDrawable;


    /**
     * Lets adapters look up the listener when needed instead of holding it, so later calls to
     * setOnItemChildClickListener take effect at once.
     */
    public interface ListenerProvider {
        OnItemChildClickListener getListener();
    }

    public interface OnAddItemChildClickListener {
        void onAddItemChildClick(View v, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);

        void onItemChildRemove(int position);
    }

    public GridImageListView(Context context) {
        this(context, null);
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute defaults: browse mode, no spacing, 3 columns, up to 9 images and no action
        // drawable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GridImageListAdapter, defStyleAttr, 0);
        type = array.getInt(R.styleable.GridImageListAdapter_type, TYPE_BROWSE);
        space = array.getDimensionPixelSize(R.styleable.GridImageListAdapter_space, 0);
        columnCount = array.getInt(R.styleable.GridImageListAdapter_columnCount, 3);
        maxImageCount = array.getInt(R.styleable.GridImageListAdapter_maxImageCount, 9);
        actionDrawable = array.getResourceId(R.styleable.GridImageListAdapter_actionDrawable, 0);
        // Recycled once every value has been copied into fields; nothing reads the TypedArray
        // after this.
        array.recycle();
        inflate(getContext(), R.layout.charging_pile_common_layout_image_list, this);
        setOrientation(VERTICAL);
        recyclerView = findViewById(R.id.recyclerView);
        // The spacing decoration uses the same column count that the adapter's GridLayoutManager
        // is given.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, columnCount));

        // The Impl is chosen only after all attributes are read, because EditImpl reads
        // actionDrawable from this view during construction.
        if (type == TYPE_EDIT) {
            impl = new EditImpl(getContext(), columnCount, maxImageCount);
        } else if (type == TYPE_BROWSE) {
            impl = new BrowseImpl(getContext(), columnCount);
        }
        impl.bindToRecyclerView(recyclerView);
    }

    public String getImage(int position) {
        return impl.getImage(position);
    }

    /**
     * Has an effect only in edit mode; in browse mode the call does nothing.
     */
    public void setShowLastActionDrawable(boolean show) {
        if(impl instanceof EditImpl) {
            ((EditImpl) impl).getAdapter().showLastActionDrawable(show);
        }
    }

    /**
     * Returns every stored image, including the ones hidden past the first row in browse mode.
     */
    public List<String> getImages() {
        return impl.getImages();
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The field is always updated, but only an edit-mode adapter receives the drawable.
     */
    public void setActionDrawable(int actionDrawable) {
        this.actionDrawable = actionDrawable;
        if(impl instanceof EditImpl) {
            ((EditImpl) impl).getAdapter().setActionDrawable(actionDrawable);
        }
    }

    /**
     * An inner, non-static class, so its subclasses can reach the enclosing view's listener
     * through GridImageListView.this.
     */
    public abstract class Impl {
        public abstract void bindToRecyclerView(RecyclerView recyclerView);

        public abstract String getImage(int position);

        public abstract List<String> getImages();
        public abstract void setImages(String... images);

        public abstract void setImageList(List<String> images);
    }

    public final class BrowseImpl extends Impl {
        private final int columnCount;
        private final GridImageListBrowseAdapter adapter;

        public BrowseImpl(Context context, int columnCount) {

            this.columnCount = columnCount;
            this.adapter = new GridImageListBrowseAdapter(context, columnCount);

            // The lambda resolves the listener at click time through the outer view rather than
            // capturing it now.
            this.adapter.setListenerProvider(() -> getItemChildClickListener());
        }

        private GridImageListView.OnItemChildClickListener getItemChildClickListener() {
            return GridImageListView.this.getOnItemChildClickListener();
        }

        @Override
        public void bindToRecyclerView(RecyclerView recyclerView) {
            adapter.bindToRecyclerView(recyclerView);
        }

        @Override
        public String getImage(int position) {
            return adapter.getItem(position).getData();
        }

        @Override
        public List<String> getImages() {
            return adapter.getImages();
        }

        @Override
        public void setImages(String... images) {
            adapter.setImages(images);
        }

        @Override
        public void setImageList(List<String> images) {
            adapter.setImages(images);
        }
    }

    public final class EditImpl extends Impl {
        private final GridImageListAdapter adapter;

        public EditImpl(Context context, int columnCount, int maxImageCount) {
            adapter = new GridImageListAdapter(context, columnCount, maxImageCount);
            // Copies the outer view's actionDrawable, which the constructor has already read from
            // the attributes.
            adapter.setActionDrawable(actionDrawable);
            adapter.setListenerProvider(() -> getItemChildClickListener());
        }

        private GridImageListView.OnItemChildClickListener getItemChildClickListener() {
            return GridImageListView.this.getOnItemChildClickListener();
        }

        @Override
        public void bindToRecyclerView(RecyclerView recyclerView) {
            adapter.bindToRecyclerView(recyclerView);
        }

        @Override
        public String getImage(int position) {
            return adapter.getItem(position).getData();
        }

        @Override
        public List<String> getImages() {
            return adapter.getImages();
        }

        @Override
        public void setImages(String... images) {
            adapter.setImages(images);
        }

        @Override
        public void setImageList(List<String> images) {
            adapter.setImages(images);
        }

        public GridImageListAdapter getAdapter() {
            return adapter;
        }

    }

    /**
     * Always call on main thread
     */
    public void setImages(String... images) {
        impl.setImages(images);
    }

    /**
     * Null until set; the browse adapter checks for null before calling it.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }


}
