/*
 * A vertical layout that shows IGridImage entries in a RecyclerView grid through a
 * MultiTypeAdapter. setImages rebuilds imageList, trims it to maxImageCount and appends an
 * ActionButton tile when there is room. deleteItem and the read accessors work from that same list
 * and filter the tile out. Binder clicks pass through private handlers before reaching the public
 * callbacks. Each setImages call notifies the adapter and then onImageChangeListener.
 */
package com.nio.pe.niopower.community.article.gridimage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.article.fragment.CommunityCreateFragment
import com.nio.pe.niopower.niopowerlibrary.ui.SpaceItemDecoration

import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.OneToManyFlow

class GridImageView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gates clicks on the add tile: onActionButtonClick forwards them only while this is true.
     * setImages recomputes it and hideActionButton clears it.
     */
    private var showActionBtn = false

    private var spanCount: Int = 3
    private var maxImageCount: Int = 9
    var onActionButtonClick: ((ActionButton) -> Unit)? = null
    var onImageChangeListener: CommunityCreateFragment.ImageChangeListener? = null
    var onDeleteImageClick: ((image: IGridImage) -> Unit)? = null
    var onImageItemClick: ((image: IGridImage) -> Unit)? = null

    @DrawableRes private var actionButtonDrawable: Int = R.drawable.article_add_img

    private val imageList: MutableList<IGridImage> = mutableListOf()

    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val recyclerview: RecyclerView
    private var gridSpace: Int

    init {
        View.inflate(context, R.layout.common_layout_image_list, this)
        recyclerview = findViewById(R.id.recyclerView)
        orientation = VERTICAL
        // Styled attributes override the defaults of 0 px spacing, 3 columns and 9 images at most.
        // The array is recycled at the end of init.
        val array = context.obtainStyledAttributes(attrs, R.styleable.GridImageView, defStyleAttr, 0)
        gridSpace = array.getDimensionPixelSize(R.styleable.GridImageView_itemSpace, 0)
        spanCount = array.getInt(R.styleable.GridImageView_spanCount, 3)
        maxImageCount = array.getInt(R.styleable.GridImageView_maxCount, 9)

        recyclerview.layoutManager = GridLayoutManager(context, spanCount)
        recyclerview.addItemDecoration(
            SpaceItemDecoration(
                gridSpace,
                spanCount,
            )
        )
        recyclerview.adapter = adapter
        // Only ActionButton and ReviewedGridImage get binders here; callers add further types
        // through register.
        adapter.register(ActionButton::class.java, ActionButtonBinder {
            onActionButtonClick(it)
        })
        adapter.register(
            ReviewedGridImage::class.java,
            UGCGridImageBinder({ onImageItemClick(it) }, { onDeleteImageClick(it) })
        )
        array.recycle()
    }

    /**
     * Exposes the adapter's one-to-many registration so callers can bind more IGridImage types.
     */
    fun <T : IGridImage> register(clazz: Class<T>): OneToManyFlow<T> {
        return adapter.register(clazz)
    }

    /**
     * Keeps every entry that is neither the add tile nor equal to image (compared with !=). It
     * then calls setImages, so trimming and the add tile are worked out again.
     */
    private fun deleteItem(image: IGridImage) {
        val list = mutableListOf<IGridImage>()
        synchronized(this) {
            for (i in imageList) {
                if(i !is ActionButton && i != image) list.add(i)
            }
        }
        setImages(list)
    }

    private fun imageListFilterActionButton() : List<IGridImage> {
        val list = mutableListOf<IGridImage>()
        synchronized(this) {
            for (i in imageList) {
                if(i !is ActionButton) list.add(i)
            }
        }
        return list
    }

    private fun onActionButtonClick(data: ActionButton) {
        if (showActionBtn) onActionButtonClick?.invoke(data)
    }

    private fun onDeleteImageClick(image: IGridImage) {
        deleteItem(image)
        onDeleteImageClick?.invoke(image)
    }

    private fun onImageItemClick(image: IGridImage) {
        onImageItemClick?.invoke(image)
    }

    /**
     * Both accessors build fresh lists that leave out the add tile.
     */
    val images: List<IGridImage>
        get() = imageListFilterActionButton()

    val imagePathList: List<String>
        get() = imageListFilterActionButton().map { it.path }

    /**
     * Drops the add tile only when it is the last entry. On an empty list, last() throws and the
     * catch leaves everything unchanged.
     */
    fun hideActionButton() {
        showActionBtn = false
        try {
            val last = imageList.last()
            if (last is ActionButton) {
                synchronized(this) { imageList.remove(last) }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
        }
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * With maxImageCount 9, four images give five items, the last one an ActionButton. Twelve
     * images are cut to the first nine with no tile. An empty list also shows no tile.
     */
    fun <T : IGridImage> setImages(list: List<T>) {
        synchronized(this) {
            imageList.clear()
            imageList.addAll(list)
            while (imageList.size > maxImageCount) {
                imageList.removeAt(imageList.size - 1)
            }
            showActionBtn = list.isNotEmpty() && list.size < maxImageCount
            if (showActionBtn) {
                imageList.add(ActionButton(drawableId = actionButtonDrawable))
            }
            adapter.items = imageList
        }
        adapter.notifyDataSetChanged()
        onImageChangeListener?.onImageChange()
    }

    /**
     * Sets the flag and stores the drawable for later tiles; no tile appears until the next
     * setImages call.
     */
    fun showActionButton(
        @DrawableRes actionButtonDrawable: Int,
        onActionButtonClick: (action: ActionButton) -> Unit
    ) {
        showActionBtn = true
        this.actionButtonDrawable = actionButtonDrawable
    }
}
