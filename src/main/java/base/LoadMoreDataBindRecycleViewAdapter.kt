/*
 * A BaseQuickAdapter for data-bound items with no trimming or footers of its own. Each item's
 * layout id is its view type, onCreateDefViewHolder inflates that id as the item layout, and
 * convert hands the binding to the item before running pending bindings.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreDataBindRecycleViewAdapter(
    list: ArrayList<BindViewDataHolder<Any, ViewDataBinding>>? = arrayListOf()
) :
    BaseQuickAdapter<BindViewDataHolder<Any, ViewDataBinding>, DataBindViewHolder>(list) {


    public override fun convert(holder: DataBindViewHolder?, item: BindViewDataHolder<Any, ViewDataBinding>?) {
        holder?.let {
            item?.onBindViewHolder(holder.dataBinding, holder.adapterPosition)
            // Forces the values just bound onto the views before the row is drawn.
            holder.dataBinding.executePendingBindings()

        }
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): DataBindViewHolder {
        return DataBindViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent?.context),
            viewType, parent, false))    }

    public override fun getDefItemViewType(postion: Int): Int {
        // Indices outside the item list, such as header or footer slots, use the base adapter's
        // own view type.
        if (postion < data.size) {
            return data[postion].layoutid
        } else {
            return super.getDefItemViewType(postion)
        }

    }


}
