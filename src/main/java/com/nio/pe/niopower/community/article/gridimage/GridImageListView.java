/*
 * Compound view that wraps a RecyclerView image grid configured from XML attributes. The
 * constructor reads the mode, spacing, columns, limit and add icon, inflates the layout and adds a
 * spacing decoration. It then picks an Impl (community edit, edit or browse) and binds it to the
 * RecyclerView. Public image calls go to that Impl, which forwards them to its adapter. Each
 * adapter gets a provider that reads mOnItemChildClickListener at click time, so the listener can
 * be set or replaced at any point after construction.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.SpaceItemDecoration;

import java.util.List;

public class GridImageListView extends LinearLayout {

    public static final int FUNCTION_BROWSE = 0;

    public static final int FUNCTION_EDIT = 1;

    public static final int FUNCTION_COMMUNITY_EDIT = 2;

    /**
     * Holds one of the FUNCTION_ constants, taken from the type attribute.
     */
    private int mFunctionType;

    /**
     * Pixel gap handed to SpaceItemDecoration together with the column count.
     */
    private int mGridSpace;

    private int mColumnCount;

    private int mMaxImageCount;

    private int mActionDrawable;

    private RecyclerView mRecyclerView;

    private Impl mImpl;

    public GridImageListView(Context context) {
        this(context, null);
    }


    public String getImage(int position) {
        return mImpl.getImage(position);
    }

    public List<String> getImages() {
        return mImpl.getImages();
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults when attributes are absent: browse mode, no spacing, 3 columns, 9 images, no
        // action drawable and community off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridImageListAdapter, defStyleAttr, 0);
        mFunctionType = typedArray.getInt(R.styleable.GridImageListAdapter_type, FUNCTION_BROWSE);
        mGridSpace = typedArray.getDimensionPixelSize(R.styleable.GridImageListAdapter_space, 0);
        mColumnCount = typedArray.getInt(R.styleable.GridImageListAdapter_columnCount, 3);
        mMaxImageCount = typedArray.getInt(R.styleable.GridImageListAdapter_maxImageCount, 9);
        mActionDrawable = typedArray.getResourceId(R.styleable.GridImageListAdapter_actionDrawable, 0);
        boolean community = typedArray.getBoolean(R.styleable.GridImageListAdapter_community, false);
        typedArray.recycle();


        inflate(getContext(), R.layout.common_layout_image_list, this);
        setOrientation(LinearLayout.VERTICAL);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The decoration keeps the column count read here; a later setCustomCount does not update
        // it.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mGridSpace, mColumnCount));
        // The community attribute takes precedence over the type attribute.
        if (community || mFunctionType == FUNCTION_COMMUNITY_EDIT) {
            mImpl = new CommunityEditImpl(getContext(), mColumnCount, mMaxImageCount);
        } else {
            // FUNCTION_COMMUNITY_EDIT is handled above together with the community attribute; this
            // branch covers edit and browse.
            if (mFunctionType == FUNCTION_EDIT) {
                mImpl = new EditImpl(getContext(), mColumnCount, mMaxImageCount);
            } else if (mFunctionType == FUNCTION_BROWSE) {
                mImpl = new BrowseImpl(getContext(), mColumnCount);
            }
        }
        // Binding happens exactly once, here; the adapters throw if bound again.
        mImpl.bindToRecyclerView(mRecyclerView);
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * Only edit mode forwards the drawable, and even there only add cells created afterwards show
     * it; in other modes it is just stored.
     */
    public void setActionDrawable(int drawable) {
        this.mActionDrawable = drawable;

        if (mImpl instanceof EditImpl) {
            ((EditImpl) mImpl).mAdapter.setActionDrawable(drawable);
        }
    }

    public void setCustomCount(int column, int maxImageCount) {
        // Column changes after construction do not touch the span or the decoration set up in the
        // constructor.
        mImpl.setCustomCount(column, maxImageCount);
    }

    public void setImages(String... path) {
        mImpl.setImages(path);
    }

    public void setImages(List<String> images) {
        // A null list is ignored, while the varargs overload passes its array straight through.
        if (images != null) {
            mImpl.setImages(images.toArray(new String[images.size()]));
        }
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void showLastActionDrawable(boolean show) {
        // Has an effect only in edit mode.
        if (mImpl instanceof EditImpl) {
            ((EditImpl) mImpl).mAdapter.showLastActionDrawable(show);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View childview, int position);
    }

    /**
     * The adapters check the view's listener with instanceof, so a listener that also implements
     * this interface receives taps on the add cell.
     */
    public interface OnAddItemChildClickListener {
        void onAddItemChildClick(View childview, int position);
    }

    /**
     * Called after the image has already been removed from the adapter, with the position it had.
     */
    public interface OnDelItemChildClickListener {
        void onDelItemChildClick(View childview, int position);
    }

    /**
     * Lets adapters read the view's current listener on each click instead of holding their own
     * copy.
     */
    public interface ListenerProvider {


        OnItemChildClickListener getListener();
    }

    /**
     * One implementation per mode; each one wraps an adapter and delegates every call to it.
     */
    public abstract class Impl {

        public abstract void bindToRecyclerView(RecyclerView recyclerView);

        public abstract String getImage(int position);

        public abstract List<String> getImages();

        public abstract void setCustomCount(int column, int maxImageCount);

        public abstract void setImages(String... paths);

        public abstract void setImages(List<String> images);
    }

    public final class EditImpl extends Impl {
        private final GridImageListAdapter mAdapter;

        public EditImpl(Context context, int column, int maxImageCount) {

            // Uses the view's mMaxImageCount and mActionDrawable fields, which at this point hold
            // the attribute values read in the constructor.
            mAdapter = new GridImageListAdapter(context, column, mMaxImageCount);
            mAdapter.setActionDrawable(mActionDrawable);
            mAdapter.setListenerProvider(() -> GridImageListView.this.getOnItemChildClickListener());
        }

        public void bindToRecyclerView(RecyclerView recyclerView) {
            mAdapter.bindToRecyclerView(recyclerView);
        }

        public String getImage(int position) {
            // The position is an adapter index, which counts the add cell along with the images.
            return mAdapter.getItem(position).unwrap();
        }


        public List<String> getImages() {
            return mAdapter.getImages();
        }

        public void setCustomCount(int custom, int maxImageCount) {
            mAdapter.setCustomCount(custom, maxImageCount);
        }

        public void setImages(String... paths) {
            mAdapter.setImages(paths);
        }

        public void setImages(List<String> images) {
            mAdapter.setImages(images);
        }
    }

    public final class CommunityEditImpl extends Impl {
        private final CommunityGridImageListAdapter mAdapter;

        public CommunityEditImpl(Context context, int column, int maxImageCount) {

            // Takes the limit from the view's field as read from XML, like EditImpl.
            mAdapter = new CommunityGridImageListAdapter(context, column, mMaxImageCount);
            mAdapter.setListenerProvider(() -> GridImageListView.this.getOnItemChildClickListener());
        }

        @Override
        public void bindToRecyclerView(RecyclerView recyclerView) {
            mAdapter.bindToRecyclerView(recyclerView);
        }

        @Override
        public String getImage(int position) {
            return mAdapter.getItem(position).unwrap();
        }

        @Override
        public List<String> getImages() {
            return mAdapter.getImages();
        }

        @Override
        public void setCustomCount(int column, int maxImageCount) {
            mAdapter.setCustomCount(column, maxImageCount);
        }

        @Override
        public void setImages(String... paths) {
            mAdapter.setImages(paths);
        }

        @Override
        public void setImages(List<String> images) {
            mAdapter.setImages(images);
        }
    }

    public final class BrowseImpl extends Impl {
        private final GridImageListBrowseAdapter mAdapter;
        private final int mColumnCount;

        public BrowseImpl(Context context, int column) {
            mColumnCount = column;
            // The adapter caps the display to one row of this many columns.
            mAdapter = new GridImageListBrowseAdapter(context, column);
            mAdapter.setListenerProvider(() -> GridImageListView.this.getOnItemChildClickListener());
        }

        public void bindToRecyclerView(RecyclerView recyclerView) {
            mAdapter.bindToRecyclerView(recyclerView);
        }

        public String getImage(int position) {
            return mAdapter.getItem(position).unwrap();
        }

        public List<String> getImages() {

            return mAdapter.getImages();
        }

        public void setCustomCount(int column, int maxImageCount) {
            mAdapter.setCustomCount(column, maxImageCount);
        }

        public void setImages(String... paths) {
            mAdapter.setImages(paths);
        }

        public void setImages(List<String> images) {
            mAdapter.setImages(images);
        }
    }

}
