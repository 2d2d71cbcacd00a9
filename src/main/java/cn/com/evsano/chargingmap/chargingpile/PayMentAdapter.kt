/*
 * Shows a list of payment options with single-choice selection. bindItem draws each Data row and
 * wires its click to onItemClick. onItemClick clears the check on every other row, toggles the
 * clicked row, and through onSelectionChanged reports the new state to the constructor callback
 * before redrawing the whole list. Disabled rows use the unselected colour and ignore clicks.
 * getLastCheckedData reads the selection back.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.PePayTypeItemBinding
import com.bumptech.glide.Glide
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class PayMentAdapter<T>(select: (Boolean) -> Unit) : BaseAdapter<PayMentAdapter.Data<T>, PePayTypeItemBinding>() {
    /**
     * 数据源
     *
     * @param des 描述文字
     * @param iconUrl 图片链接
     */
    data class Data<T>(
        val data: T,
        var ischeck: Boolean,
        val title: String,
        val des: String,
        var enable: Boolean,
        val iconUrl: String?
    )

    /**
     * Receives only whether the clicked row ended up checked, not which row it was.
     */
    private val selectCallback: (Boolean) -> Unit = select

    /**
     * This colour is used for the titles of enabled rows, and mUnSelectColor for disabled ones.
     * Check state does not affect the colour.
     */
    private var mSelectColor: Int = Color.parseColor("#ff040b29")

    private var mUnSelectColor: Int = Color.parseColor("#ff9b9da9")

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PePayTypeItemBinding {
        return PePayTypeItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun setItems(list: List<Data<T>>?) {
        super.setItems(list)
        notifyDataSetChanged()
    }

    /**
     * 对一个 Item 作相应的 UI 渲染
     * @param holder 视图缓存器
     * @param position Item position，以列表的第一个 Item 作为下标 0
     * @param data 表示一个 Item 数据，泛型类型
     */
    override fun bindItem(
        holder: BaseViewHolder<PePayTypeItemBinding>,
        position: Int,
        data: Data<T>?
    ) {

        data?.let {
            holder.bind.apply {
                this.checkBox.isChecked = it.ischeck
                this.nameText.text = it.title
                this.tips.text = it.des
                nameText.setTextColor(if (it.enable) mSelectColor else mUnSelectColor)
                checkBox.isEnabled = it.enable
                // A row without an icon URL hides the icon with GONE, so it takes no space.
                if (it.iconUrl.isNullOrEmpty() && context != null) {

                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                    // Glide shows the placeholder drawable while loading and again if the load
                    // fails.
                    Glide.with(context!!).load(it.iconUrl)
                        .placeholder(R.drawable.lg_nio_placeholder_drawable)
                        .error(R.drawable.lg_nio_placeholder_drawable)
                        .into(icon)

                }
                // The listener is rebound on every bind, so it always captures the row's current
                // Data.
                root.setOnClickListener { view ->
                    onItemClick(it, this@PayMentAdapter, view)
                }
            }
        }


    }
    /**
     * Other rows are matched by equality of their data field, not by row identity. Rows equal to
     * the clicked one keep their check. For example, with A checked, clicking enabled B gives A
     * false and B true, then callback(true). Clicking B again gives B false and callback(false),
     * leaving nothing selected.
     */
    private fun onItemClick(data: Data<T>, adapter: PayMentAdapter<T>, view: View?) {
        // 更新item选中状态
        if (data.enable) {
            // 将其他 item 选中状态全部置为未选中
            adapter.items
                .filter { it.data != data.data }
                .forEach { it.ischeck = false }
            // 切换当前 item 的选中状态
            data.ischeck = !data.ischeck
            // 再触发回调
            adapter.onSelectionChanged(data.ischeck)
        }

    }

    //选中状态变化时，回调并重新渲染UI界面
    private fun onSelectionChanged(isSelected: Boolean) {
        selectCallback.invoke(isSelected)
        // The full list is redrawn because the check state of several rows may have changed in
        // place.
        notifyDataSetChanged()
    }

    // 获取最后一个选中的数据
    fun getLastCheckedData(): Data<T>? {
        // Returns null when no row is checked. If setItems supplied several checked rows, the last
        // one in list order wins.
        return items.findLast {
            it.ischeck
        }
    }

    fun getSelectedColor(): Int {
        return mSelectColor
    }

    fun setSelectedColor(selected: Int) {
        this.mSelectColor = selected
    }

    fun getUnselectedColor(): Int {
        return mUnSelectColor
    }

    fun setUnselectedColor(unselected: Int) {
        this.mUnSelectColor = unselected
    }


}
