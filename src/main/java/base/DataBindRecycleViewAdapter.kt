package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain RecyclerView adapter over data-bound item holders. Each item's layout id serves as its
 * view type and is inflated directly as the item layout. Every change triggers a full
 * notifyDataSetChanged rebind.
 */
class DataBindRecycleViewAdapter: RecyclerView.Adapter<DataBindViewHolder>() {
    val list: ArrayList<BindViewDataHolder<Any,ViewDataBinding>> by lazy { ArrayList<BindViewDataHolder<Any,ViewDataBinding>>() }

    fun addItem(holder: BindViewDataHolder<*, *>?) {
         holder?.let {
             // Unchecked cast; the item is stored as if its types were Any and ViewDataBinding.
             list.add(it as BindViewDataHolder<Any,ViewDataBinding>)
             notifyDataSetChanged()
         }
    }

    fun addItems(list: List<BindViewDataHolder<*, *>>?) {
        list?.let {
            this.list.addAll(it as List<BindViewDataHolder<Any,ViewDataBinding>>)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: DataBindViewHolder, position: Int) {
        list[position].onBindViewHolder(holder.dataBinding,position)
        // Applies the new binding values at once instead of waiting for the next frame.
        holder.dataBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindViewHolder {
        return  DataBindViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            viewType, parent, false))
    }

    /**
     * Replaces all items; a null list just leaves the adapter empty.
     */
    fun setItems(list: List<BindViewDataHolder<*, *>>?) {
        this.list.clear()
        list?.let { this.list.addAll(it as List<BindViewDataHolder<Any,ViewDataBinding>>) }
        notifyDataSetChanged()
    }

   fun clear(){
       list.clear()
       notifyDataSetChanged()


   }

    override fun getItemCount(): Int  = list.size

    override fun getItemViewType(position: Int): Int  {
        // The layout id doubles as view type and reaches onCreateViewHolder as the layout to
        // inflate.
        return list[position].layoutid
    }
}
