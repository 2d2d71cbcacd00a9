/*
 * A vertical LinearLayout wrapping a RecyclerView that shows image strings in one of two modes,
 * chosen by the type XML attribute. Browse mode shows a single read-only row with an overflow
 * count; edit mode shows images with delete icons plus an add cell. The constructor reads the
 * attributes, inflates the layout, adds spacing and picks an Impl, which owns the matching adapter
 * and binds it; the public methods forward to that Impl. The click listener is stored here, and
 * each adapter fetches it through a ListenerProvider when a cell is tapped, so it can be set or
 * replaced at any time.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;
import com.nio.pe.niopower.niopowerlibrary.ui.SpaceItemDecoration;

import java.util.List;

public class GridImageListView extends LinearLayout {
    /**
     * Lets adapters fetch the current listener on demand instead of keeping their own copy.
     */
    public interface ListenerProvider {

        OnItemChildClickListener getListener();
    }

    /**
     * item child click listener
     */
    public interface OnItemChildClickListener {

        /**
         * item child click callback
         *
         * @param itemView view
         * @param position graph position
         */
        void onItemChildClick(View itemView, int position);
    }

    /**
     * add item click listener, it will work when it is edit mode
     */
    public interface OnAddItemChildClickListener {

        /**
         * add item child view click callback
         *
         * @param itemView view
         * @param position add view position
         */
        void onAddItemChildClick(View itemView, int position);
    }

    public static final int TYPE_BROWSE = 0;
    public static final int TYPE_EDIT = 1;

    private int type;
    private int space;
    private int columnCount;
    private int maxImageCount;
    private int actionDrawable;
    private RecyclerView recyclerView;

    private Impl impl;

    private OnItemChildClickListener listener;

    public GridImageListView(Context context) {
        this(context, null);
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults: browse mode, no spacing, 3 columns, at most 9 images, no action drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridImageListAdapter, defStyleAttr, 0);
        this.type = typedArray.getInt(R.styleable.GridImageListAdapter_type, TYPE_BROWSE);
        this.space = typedArray.getDimensionPixelSize(R.styleable.GridImageListAdapter_space, 0);
        this.columnCount = typedArray.getInt(R.styleable.GridImageListAdapter_columnCount, 3);
        this.maxImageCount = typedArray.getInt(R.styleable.GridImageListAdapter_maxImageCount, 9);
        this.actionDrawable = typedArray.getResourceId(R.styleable.GridImageListAdapter_actionDrawable, 0);
        typedArray.recycle();
        inflate(getContext(), R.layout.charging_pile_common_layout_image_list, this);
        setOrientation(VERTICAL);
        recyclerView = findViewById(R.id.recyclerView);
        // The decoration gets the same space and columnCount as the grid, so its gaps match the
        // column layout.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, columnCount));
        // The type attribute must be TYPE_EDIT or TYPE_BROWSE for impl to be set before it is
        // bound below.
        if (type == TYPE_EDIT) {
            // Must come after the attributes are read, since EditImpl takes the cap and action
            // drawable from this view's fields.
            impl = new EditImpl(getContext(), columnCount, maxImageCount);
        } else if (type == TYPE_BROWSE) {
            impl = new BrowseImpl(getContext(), columnCount);
        }
        impl.bindToRecyclerView(recyclerView);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public String getImageAt(int index) {
        return impl.getImageAt(index);
    }

    /**
     * In edit mode the add cell is left out; in browse mode every stored image is returned, not
     * only the visible row.
     */
    public List<String> getImages() {
        return impl.getImages2();
    }

    private static int getMaxImageCount(GridImageListView gridImageListView) {
        return gridImageListView.maxImageCount;
    }

    private static int getActionDrawable(GridImageListView gridImageListView) {
        return gridImageListView.actionDrawable;
    }

    /**
     * In edit mode the drawable also goes to the adapter, where only placeholder holders created
     * afterwards read it; in browse mode only the field changes.
     */
    public void setActionDrawable(int drawable) {
        this.actionDrawable = drawable;
        if (impl instanceof EditImpl) {
            GridImageListAdapter adapter = ((EditImpl) impl).getAdapter();
            adapter .setActionDrawable(drawable);
        }
    }

    /**
     * Replaces all images; in edit mode the adapter applies maxImageCount and decides whether an
     * add cell follows.
     */
    public void setImages(String... images) {
        impl.setImageArray(images);
    }

    /**
     * 是否显示最后一个Action图标
     */
    public void setShowLastActionDrawable(boolean visible) {
        // Does nothing in browse mode; in edit mode it applies from the next setImages call or
        // removal.
        if (impl instanceof EditImpl) {
            GridImageListAdapter adapter = ((EditImpl) impl).getAdapter();
            adapter.showLastActionDrawable(visible);
        }
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * The two display modes behind one set of methods; each subclass wraps one adapter and
     * forwards to it.
     */
    public abstract class Impl {

        public abstract void bindToRecyclerView(RecyclerView recyclerView);

        public abstract List<String> getImages2();

        public abstract String getImageAt(int index);

        public abstract void setImageList(List<String> list);

        public abstract void setImageArray(String... varArgs);

    }

    public final class BrowseImpl extends GridImageListView.Impl {

        private final int columnCount;
        private final GridImageListBrowseAdapter adapter;

        public BrowseImpl(Context context, int columnCount) {
            this.columnCount = columnCount;
            adapter = new GridImageListBrowseAdapter(context, columnCount);
            // The method reference reads the outer view's listener on every call, so later
            // setOnItemChildClickListener calls are seen.
            adapter.setListenerProvider(this::resolveListener);
        }

        private OnItemChildClickListener resolveListener() {
            return getOnItemChildClickListener();
        }

        public void bindToRecyclerView(RecyclerView recyclerView) {
            adapter.bindToRecyclerView(recyclerView);
        }

        public List<String> getImages2() {
            return adapter.getImages();
        }

        public String getImageAt(int index) {
            BaseGridData<String> baseGridData = adapter.getData(index);
            return baseGridData.getData();
        }

        public void setImageList(List<String> list) {
            adapter.setImages(list);
        }

        public void setImageArray(String... imagesVarArgs) {
            adapter.setImages(imagesVarArgs);
        }
    }

    public final class EditImpl extends GridImageListView.Impl {
        private final GridImageListAdapter adapter;

        public EditImpl(Context context, int columnCount, int maxImageCount) {
            // The cap is read from the view's maxImageCount field, and the action drawable is set
            // before binding so the first placeholder holder picks it up.
            adapter = new GridImageListAdapter(context, columnCount, getMaxImageCount(GridImageListView.this));
            adapter.setActionDrawable(getActionDrawable(GridImageListView.this));
            adapter.setListenerProvider(this::resolveListener);
        }

        private OnItemChildClickListener resolveListener() {
            return getOnItemChildClickListener();
        }

        public GridImageListAdapter getAdapter() {
            return adapter;
        }

        public void bindToRecyclerView(RecyclerView recyclerView) {
            adapter.bindToRecyclerView(recyclerView);
        }

        public List<String> getImages2() {
            return adapter.getImages();
        }

        public String getImageAt(int index) {
            BaseGridData<String> baseGridData = adapter.getData(index);
            return baseGridData.getData();
        }

        public void setImageList(List<String> list) {
            adapter.setImages(list);
        }

        public void setImageArray(String... imagesVarArgs) {
            adapter.setImages(imagesVarArgs);
        }
    }
}
