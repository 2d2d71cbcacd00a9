package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeTipsViewItemBinding

class PeTipsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var mBinding: PeTipsViewItemBinding

    init {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.pe_tips_view_item, this, true)
    }

    /**
     * The link marker is first set from linkContent alone. When linkContent is empty, the posted
     * check below can later show it for truncated text.
     */
    fun bindItem(itemModel: PeTipsItemModel) {
        mBinding.root.visibility =
            if (itemModel.formattedText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tipSelect.visibility =
            if (itemModel.linkContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        loadIcon(itemModel)
        mBinding.tipDesc.text = itemModel.formattedText
        if (!itemModel.linkContent.isNullOrEmpty()) {
            mBinding.tipSelect.visibility = View.VISIBLE
        } else {
            // Posted so tipDesc has a layout. Before layout, isTextEllipsized always returns
            // false.
            mBinding.tipDesc.post {
                if (isTextEllipsized(mBinding.tipDesc)) {
                    mBinding.tipSelect.visibility = View.VISIBLE
                } else {
                    mBinding.tipSelect.visibility = View.GONE
                }
            }
        }
    }

    fun loadIcon(itemModel: PeTipsItemModel){
        val pe_icon_charging_pile_link = itemModel.getIconResId()
        // A remote URL wins. The bundled drawable is used only as Glide's error image.
        if(itemModel.iconurl.isNullOrEmpty()){
            mBinding.tipIcon.setBackgroundResource(itemModel.getIconResId())
        }else{
            Glide.with(mBinding.tipIcon.context)
                .load(itemModel.iconurl)
                .error(pe_icon_charging_pile_link)
                .into(mBinding.tipIcon)
        }

    }

    /**
     * Only the last line's ellipsis count is checked. A null view or one not yet laid out gives
     * false.
     */
    fun isTextEllipsized(textView: TextView?): Boolean {
        if (textView == null) {
            return false
        } else {
            val layout = textView.layout
            if (layout != null) {
                val lineCount = layout.lineCount
                if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * Reads the current state, which the posted ellipsis check may still change.
     */
    val isLinkVisible: Boolean
        get() = mBinding.tipSelect.visibility == View.VISIBLE
}
