/*
 * A LinearLayout widget that inflates a RecyclerView and keeps nearly all of its state in a
 * GridImageListAdapter. Most public properties read and write adapter fields directly, and setting
 * an item list also fires the change listener. The constructor reads the styled attributes, copies
 * them into the adapter, and adds a grid or list item decoration. It then binds the adapter and,
 * in grid layout only, enables drag reordering. A fragment tag is generated while it still holds
 * the default value and is handed to adapter.attachCallbackFragment. Saved state stores some
 * settings and the items in a Bundle, with the mime set packed into an Int.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.token.Upload
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ui.widget.MediaGridInset
import com.nio.lego.widget.gallery.ui.widget.MediaListInset
import com.nio.lego.widget.gallery.upload.UploadScope
import com.nio.lego.widget.gallery.utils.ItemUtils

class LgGridImageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Holds TAG_FRAGMENT_DEFAULT until onAttachedToWindow or onRestoreInstanceState replaces it.
     * It is saved in instance state, so a recreated view reuses the same tag.
     */
    private var fragmentTag: String = TAG_FRAGMENT_DEFAULT

    private val spaceSize: Int

    private val columnCount: Int

    /**
     * Assigned from the inflated layout. It is public, so callers can reach the list directly.
     */
    val recyclerView: RecyclerView

    private val adapter: GridImageListAdapter

    /**
     * Overridden by the layout_style attribute and read only during construction, where it decides
     * the decoration and whether drag reordering is added.
     */
    private var layoutType: Int = LAYOUT_STYLE_GRID

    /**
     * Forwards drag moves reported by GridImageTouchCallBack to adapter.moveItem. It is created
     * only for the grid layout.
     */
    inner class ItemMoveListener : GridImageTouchCallBack.OnItemMoveListener {
        override fun onMove(fromPosition: Int, toPosition: Int) {
            adapter.moveItem(fromPosition, toPosition)
        }
    }

    /**
     * Reads and writes adapter.spanCount. The constructor sets it from lg_min_video_duration,
     * which defaults to 1.
     */
    var minVideoDuration: Int
        get() = adapter.spanCount
        set(value) {
            adapter.spanCount = value
        }

    /**
     * Backed by adapter.maxSize; the attribute default is Int.MAX_VALUE.
     */
    var maxVideoSize: Int
        get() = adapter.maxSize
        set(value) {
            adapter.maxSize = value
        }

    /**
     * Backed by adapter.maxWidth; the attribute default is Int.MAX_VALUE.
     */
    var maxImageSize: Int
        get() = adapter.maxWidth
        set(value) {
            adapter.maxWidth = value
        }

    /**
     * Sets adapter.readOnly from the given flag.
     */
    fun setSensorRotate(rotate: Boolean) {
        adapter.readOnly = rotate
    }

    var singleSelectMode: Boolean
        get() = adapter.selectable
        set(value) {
            adapter.selectable = value
        }

    var singleLine: Boolean
        get() = adapter.compact
        set(value) {
            adapter.compact = value
        }

    /**
     * Stores the ADD_MODE value in adapter.headerCount.
     */
    var addingMode: Int
        get() = adapter.headerCount
        set(value) {
            adapter.headerCount = value
        }

    /**
     * The constructor sets this only when the attribute color differs from Color.WHITE; otherwise
     * the adapter keeps its own value.
     */
    var addBackgroundColor: Int?
        get() = adapter.maxSelectable
        set(value) {
            adapter.maxSelectable = value
        }

    var maxVideoDuration: Int
        get() = adapter.maxHeight
        set(value) {
            adapter.maxHeight = value
        }

    var editable: Boolean
        get() = adapter.headerEnabled
        set(value) {
            adapter.headerEnabled = value
        }

    /**
     * This is the only pass-through here that calls notifyDataSetChanged. Other setters take
     * effect on the next bind or after refresh().
     */
    var maxCount: Int
        get() = adapter.maxCount
        set(value) {
            adapter.maxCount = value
            adapter.notifyDataSetChanged()
        }

    var showSave: Boolean
        get() = adapter.previewEnabled
        set(value) {
            adapter.previewEnabled = value
        }

    var mimeType: Set<MimeType>
        get() = adapter.mimeTypes
        set(value) {
            adapter.mimeTypes = value
        }

    var uploadScope: UploadScope?
        get() = adapter.uploadScope
        set(value) {
            adapter.uploadScope = value
        }

    @Deprecated("Not available above Android 10")
    var imagePaths: List<String>
        get() {
            val paths = ArrayList<String>()
            for (item in adapter.getItems()) {
                if (item.isImage && item.filePath != null) {
                    paths.add(item.filePath!!)
                }
            }
            return paths
        }
        set(value) {
            // The whole list goes to adapter.setItems, whereas updateItems calls addItems.
            adapter.setItems(ItemUtils.fromPaths(value, "image"))
            adapter.onItemChangeListener?.onItemsChanged(adapter.getItems())
        }

    @Deprecated("Not available above Android 10")
    var videoPaths: List<String>
        get() {
            val paths = ArrayList<String>()
            for (item in adapter.getItems()) {
                if (item.isVideo && item.filePath != null) {
                    paths.add(item.filePath!!)
                }
            }
            return paths
        }
        set(value) {
            adapter.setItems(ItemUtils.fromPaths(value, "video"))
            adapter.onItemChangeListener?.onItemsChanged(adapter.getItems())
        }

    /**
     * Each set first goes to the adapter, and the listener then receives adapter.getItems() rather
     * than the passed list.
     */
    var mediaItems: List<MediaItem>
        get() = adapter.getItems()
        set(value) {
            adapter.setItems(value)
            adapter.onItemChangeListener?.onItemsChanged(adapter.getItems())
        }

    var onItemAddListener: OnItemAddListener?
        get() {
            return adapter.onItemAddListener
        }
        set(listener) {
            adapter.onItemAddListener = listener
        }

    var onItemDeleteListener: OnItemDeleteListener?
        get() {
            return adapter.onItemDeleteListener
        }
        set(listener) {
            adapter.onItemDeleteListener = listener
        }

    var onItemChangeListener: OnItemChangeListener?
        get() {
            return adapter.onItemChangeListener
        }
        set(listener) {
            adapter.onItemChangeListener = listener
        }

    init {
        // Stops child views from taking focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        // All attributes are read into locals first, because the adapter that stores them is
        // created only after inflation.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LgGridImageListView, defStyleAttr, 0)
        spaceSize = typedArray.getDimensionPixelSize(
            R.styleable.LgGridImageListView_span_space,
            resources.getDimensionPixelSize(R.dimen.lg_widget_gallery_gap_displays)
        )
        // The default of 3 columns is passed to both the adapter and MediaGridInset.
        columnCount = typedArray.getInt(R.styleable.LgGridImageListView_column_count, 3)

        // Color.WHITE (-1) marks "no custom background color"
        val backgroundColor = typedArray.getColor(R.styleable.LgGridImageListView_lg_add_background_color, Color.WHITE)

        val maxCount = typedArray.getInt(R.styleable.LgGridImageListView_max_count, 9)
        val editableValue = typedArray.getBoolean(R.styleable.LgGridImageListView_editable, true)
        val showSaveValue = typedArray.getBoolean(R.styleable.LgGridImageListView_lg_show_save, false)
        val addingModeValue = typedArray.getInt(R.styleable.LgGridImageListView_adding_mode, ADD_MODE_DEFAULT)

        val mediaType = typedArray.getInt(R.styleable.LgGridImageListView_media_type, MEDIA_TYPE_ALL)
        val maxVideoDurationValue = typedArray.getInt(
            R.styleable.LgGridImageListView_max_video_duration,
            Int.MAX_VALUE
        )
        val minVideoDurationValue = typedArray.getInt(
            R.styleable.LgGridImageListView_lg_min_video_duration,
            1
        )
        // The default is the field's initial value, LAYOUT_STYLE_GRID.
        val layoutStyle = typedArray.getInt(R.styleable.LgGridImageListView_layout_style, layoutType)
        val maxVideoSizeValue = typedArray.getInt(
            R.styleable.LgGridImageListView_lg_max_video_size,
            Int.MAX_VALUE
        )
        val maxImageSizeValue = typedArray.getInt(
            R.styleable.LgGridImageListView_lg_max_image_size,
            Int.MAX_VALUE
        )
        val singleLine = typedArray.getBoolean(R.styleable.LgGridImageListView_lg_single_line, false)
        val singleSelect = typedArray.getBoolean(R.styleable.LgGridImageListView_lg_single_select_mode, false)
        val rotate = typedArray.getBoolean(R.styleable.LgGridImageListView_lg_is_sensor_rotate, false)
        typedArray.recycle()

        inflate(getContext(), R.layout.lg_widget_gallery_grid_image_list, this)

        orientation = VERTICAL

        recyclerView = findViewById(R.id.recyclerView)

        // maxCount goes in through the adapter constructor, so the maxCount setter and its
        // notifyDataSetChanged are not run during construction.
        adapter = GridImageListAdapter(context, columnCount, maxCount)
        this.maxVideoDuration = maxVideoDurationValue
        this.minVideoDuration = minVideoDurationValue
        this.maxVideoSize = maxVideoSizeValue
        this.maxImageSize = maxImageSizeValue
        this.editable = editableValue
        this.showSave = showSaveValue
        this.addingMode = addingModeValue
        this.layoutType = layoutStyle
        this.singleLine = singleLine
        // Single select mode only applies when at most one item can be picked
        if (singleSelect && maxCount == 1) {
            this.singleSelectMode = true
        }
        this.setSensorRotate(rotate)
        // Copied before binding so the adapter knows the layout style.
        adapter.layoutType = this.layoutType
        if (backgroundColor != Color.WHITE) {
            this.addBackgroundColor = backgroundColor
        }
        this.mimeType = decodeMimeType(mediaType)
        // In grid layout, spaceSize is used for both gaps. In linear layout, MediaListInset gets
        // spaceSize and 0.
        val itemDecoration = if (layoutType == LAYOUT_STYLE_GRID) {
            MediaGridInset(
                columnCount,
                spaceSize,
                spaceSize
            )
        } else {
            MediaListInset(spaceSize, 0)
        }
        recyclerView.addItemDecoration(itemDecoration)

        // Binding comes after every setting and the decoration are in place.
        adapter.bindToRecyclerView(recyclerView)

        if (layoutType == LAYOUT_STYLE_GRID) {
            val simpleItemTouchCallback = GridImageTouchCallBack()
            simpleItemTouchCallback.setOnItemMoveListener(ItemMoveListener())

            val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }

    }

    /**
     * Adds the given items and notifies the change listener
     */
    fun updateItems(items: List<MediaItem>) {
        adapter.addItems(items)
        adapter.onItemChangeListener?.onItemsChanged(adapter.getItems())
    }

    fun isAtCapacity(): Boolean = adapter.isAtCapacity()

    /**
     * Whether every media item has a non-blank url
     */
    fun areAllItemsNamed(): Boolean {
        // An empty list returns true, because all holds for no elements.
        return mediaItems.all { !it.url.isNullOrBlank() }
    }

    /**
     * Use this after setters that don't notify the adapter themselves.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
        // Runs only while the tag is still the default and outside the layout editor, so later
        // attaches don't call attachCallbackFragment again. The new tag is three random
        // alphanumerics followed by the current millisecond time.
        if ((fragmentTag == TAG_FRAGMENT_DEFAULT) && !isInEditMode) {
            this.fragmentTag = CryptoUtils.randomAlphanumeric(3) + System.currentTimeMillis()
            adapter.attachCallbackFragment(fragmentTag)
            LgGallery.log.info(TAG, "Create fragment, tag is: $fragmentTag")
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State that is not a Bundle goes straight to the superclass.
        val bundle = state as? Bundle ?: return super.onRestoreInstanceState(state)
        val superInstanceStateData = bundle.getParcelable<Parcelable>("super_data")
        editable = bundle.getBoolean("saved_editable", true)
        showSave = bundle.getBoolean("saved_show_save", false)
        mimeType = decodeMimeType(bundle.getInt("saved_mime_type", MEDIA_TYPE_ALL))
        maxVideoDuration = bundle.getInt("saved_video_duration", Int.MAX_VALUE)
        fragmentTag = bundle.getString("saved_fragment_tag", TAG_FRAGMENT_DEFAULT)
        // With no saved item list, only super state is restored after the settings above. Tag
        // generation and attachCallbackFragment are then skipped.
        val items = bundle.getParcelableArrayList<MediaItem>("saved_items") ?: return super.onRestoreInstanceState(superInstanceStateData)
        // The setter also fires onItemChangeListener with the restored items.
        mediaItems = items

        super.onRestoreInstanceState(superInstanceStateData)
        // Unlike the attach path, this also re-attaches a restored tag that is not the default.
        if (fragmentTag == TAG_FRAGMENT_DEFAULT) fragmentTag = CryptoUtils.randomAlphanumeric(3) + System.currentTimeMillis()
        if (!isInEditMode) {
            adapter.attachCallbackFragment(fragmentTag)
            LgGallery.log.info(TAG, "Restore fragment, tag is: $fragmentTag")
        }
    }

    /**
     * The keys must match those read in onRestoreInstanceState. Settings not stored here come back
     * from the XML attributes when the view is rebuilt.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val instanceState = Bundle()
        instanceState.putParcelable("super_data", super.onSaveInstanceState())
        instanceState.putBoolean("saved_editable", editable)
        instanceState.putBoolean("saved_show_save", showSave)
        instanceState.putString("saved_fragment_tag", fragmentTag)
        instanceState.putInt("saved_mime_type", encodeMimeType(mimeType))
        instanceState.putInt("saved_video_duration", maxVideoDuration)
        // Copied into an ArrayList because putParcelableArrayList requires one.
        instanceState.putParcelableArrayList("saved_items", ArrayList(mediaItems))
        return instanceState
    }

    /**
     * Reports the Upload basic design token along with the component name "Upload".
     */
    override fun getDesignToken(): String = Upload.BASIC.token

    override fun getComponentName(): String = "Upload"

    interface OnItemAddListener {
        fun onItemAdded()
    }

    interface OnItemDeleteListener {
        fun onItemDeleted(mediaItem: MediaItem)
    }

    interface OnItemChangeListener {
        fun onItemsChanged(mediaItems: List<MediaItem>)
    }

    companion object {
        const val TAG = "LgGridImageListView"
        const val TAG_FRAGMENT_DEFAULT = "GridCallbackFragment"

        /**
         * These values are read from the media_type attribute and stored in saved state, and
         * decodeMimeType turns them into mime sets.
         */
        const val MEDIA_TYPE_ALL = 0
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_VIDEO = 2
        const val MEDIA_TYPE_EXTRA = 3

        const val DEFAULT_SCALE_FACTOR = 2f

        /**
         * Passed through addingMode into adapter.headerCount.
         */
        const val ADD_MODE_DEFAULT = 0
        const val ADD_MODE_CAMERA = 1
        const val ADD_MODE_GALLERY = 2
        const val ADD_MODE_MIXED = 3
        const val ADD_MODE_CUSTOM = 4

        /**
         * Grid layout adds MediaGridInset and drag reordering; linear layout adds MediaListInset
         * only.
         */
        const val LAYOUT_STYLE_GRID = 0
        const val LAYOUT_STYLE_LINEAR = 1


        /**
         * The exact static-image set gives MEDIA_TYPE_EXTRA; otherwise checks run in order and the
         * first set that holds every given type wins. An empty set
         * therefore gives MEDIA_TYPE_ALL, and decodeMimeType(MEDIA_TYPE_ALL) gives ofImage, which
         * encodes back to MEDIA_TYPE_ALL.
         */
        fun encodeMimeType(mimeTypes: Set<MimeType>): Int {
            return when {
                mimeTypes.isNotEmpty() && mimeTypes == MimeType.ofStaticImage() -> MEDIA_TYPE_EXTRA
                MimeType.ofImage().containsAll(mimeTypes) -> MEDIA_TYPE_ALL
                MimeType.ofVideo().containsAll(mimeTypes) -> MEDIA_TYPE_IMAGE
                MimeType.ofAll().containsAll(mimeTypes) -> MEDIA_TYPE_VIDEO
                else -> MEDIA_TYPE_ALL
            }
        }

        /**
         * Unknown values fall back to ofImage, the same result as MEDIA_TYPE_ALL.
         */
        fun decodeMimeType(mimeTypeValue: Int): Set<MimeType> {
            return when (mimeTypeValue) {
                MEDIA_TYPE_ALL -> MimeType.ofImage()
                MEDIA_TYPE_IMAGE -> MimeType.ofVideo()
                MEDIA_TYPE_VIDEO -> MimeType.ofAll()
                MEDIA_TYPE_EXTRA -> MimeType.ofStaticImage()
                else -> MimeType.ofImage()
            }
        }

    }
}
