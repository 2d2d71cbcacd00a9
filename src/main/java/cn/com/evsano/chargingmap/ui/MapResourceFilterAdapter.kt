/*
 * Shows filter groups as rows, each made of a title and a tag container holding one selectable
 * TextView per filter item. bindItem rebuilds the tags on every bind and stores each item's data
 * object in its view's tag. It then sets a TagFlowView listener that copies the view's selected
 * state back into that data object before passing it to the optional clickListener. The nested
 * data classes hold group and item values and classify themselves by comparing filterType and
 * filterValue with the companion's constants.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep

import cn.com.evsano.chargingpile.ui.TagFlowView
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ViewMapResourceFilterItemBinding

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseBindDataAdapter
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseViewHolder

import java.io.Serializable

class MapResourceFilterAdapter(val clickListener: ((ResourceFilterItemData?) -> Unit)? = null) :
    BaseBindDataAdapter<MapResourceFilterAdapter.ResourceFilterGroupItem, ViewMapResourceFilterItemBinding>() {

    override fun bindItem(
        holder: BaseViewHolder<ViewMapResourceFilterItemBinding>,
        position: Int,
        item: ResourceFilterGroupItem?
    ) {
        holder.bind.typeDesc.text = item?.title
        // Clearing first keeps a rebound holder from appending new tags after those of an earlier
        // bind.
        holder.bind.tagContainer.removeAllViews()
        item?.filterItemList?.forEach {
            val context = holder.bind.tagContainer.context
            val res = holder.bind.tagContainer.resources
            val child = createTagView(
                context,
                res
            ).apply {
                isSelected = it.isSelected
                // Storing the data object here is how onClick later recovers which filter item was
                // tapped.
                tag = it

                text = it.description
            }
            holder.bind.tagContainer.addView(child)
        }
        holder.bind.tagContainer.setTagClicklistener(object : TagFlowView.OnTagClickListener {
            // The view's selection is flipped here, so a second call restores the earlier state.
            override fun onTagUnselect(contentView: View?) {
                contentView?.run {
                    isSelected = !this.isSelected
                }
            }

            override fun onClick(contentView: View?) {
                val itemData = contentView?.tag as? ResourceFilterItemData
                // The view's selection is the source of truth: it is written into the data object,
                // which is the same instance held in the group's filterItemList. If the tag holds
                // no ResourceFilterItemData, nothing is written and the listener receives null.
                itemData?.isSelected = contentView?.isSelected ?: false
                Log.e("dddd","itemdata:${itemData?.isSelected}, view selected:${contentView?.isSelected}")
                clickListener?.invoke(itemData)
            }
        })
    }

    private fun createTagView(context: Context, res: Resources): TextView {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(res.getColorStateList(R.color.plan_header_item_color_selector))
            setBackgroundResource(R.drawable.feedback_tag_bg_selector)
            minWidth = res.getDimensionPixelSize(R.dimen.map_resource_filter_tag_min_width)
            (res.getDimensionPixelSize(R.dimen.map_resource_filter_tag_left_padding))
                .apply {
                    // Inside apply, this is the left padding, so it is also used as the right
                    // padding, and the top padding is reused for the bottom. For example, left 12
                    // and top 6 give padding 12, 6, 12, 6.
                    val topPadding = res.getDimensionPixelSize(R.dimen.map_resource_filter_tag_top_padding)
                    setPadding(
                        this,
                        topPadding,
                        this,
                        topPadding
                    )
                }
            gravity = Gravity.CENTER
        }
    }

    /**
     * Passing false makes the parent supply only layout parameters and leaves attaching the row to
     * the adapter.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewMapResourceFilterItemBinding = ViewMapResourceFilterItemBinding.inflate(
        layoutInflater, parent, false
    )

    data class ResourceFilterGroupItem(
        val title: String,
        val filterItemList: List<ResourceFilterItemData>?,
        val filterType: String
    ) : Serializable {
        // This is true only when filterType equals "resource_types".
        fun isResourceTypeGroup(): Boolean {
            return filterType == ResourceFilterItemData.getResourceType()
        }

        fun isPowerSwapBattery() = filterType == ResourceFilterItemData.getSwapBatteryType()
    }

    @Keep
    data class ResourceFilterItemData(
        val description: String?,
        var isSelected: Boolean = false,
        val filterType: String,
        val filterValue: String
    ) : Serializable {

        /**
         * Both values must match: a resource_types item with any value other than "PS" returns
         * false.
         */
        fun isPowerSwap(): Boolean{
            return filterType == RESOURCE_TYPE && filterValue == RESOURCE_TYPE_POWERSWAP
        }
        fun isResourceTypeGroup(): Boolean {
            return filterType == RESOURCE_TYPE
        }

        /**
         * The keys stay private and are read only through these getters, which return them
         * unchanged.
         */
        companion object {
            private const val SWAP_BATTERY_TYPE = "swap_battery_type"//换电站类型
            private const val RESOURCE_TYPE = "resource_types"//资源类型
            private const val RESOURCE_TYPE_POWERSWAP = "PS"//换电站
            private const val MAX_VOLTAGE = "rated_output_voltage"//额定输出电压
            private const val CHARGING_INTERFACE = "charging_interface"//充电接口
            fun getSwapBatteryType() = SWAP_BATTERY_TYPE

            fun getResourceType() = RESOURCE_TYPE

            fun getResourceTypePowerSwap() = RESOURCE_TYPE_POWERSWAP

            fun getMaxVoltage() = MAX_VOLTAGE

            fun getChargingInterface() = CHARGING_INTERFACE
        }
    }

}
