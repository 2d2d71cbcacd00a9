/*
 * Shows topic rows in a RecyclerView. Each view holder wraps a newly built PoiSearchTopicItem, and
 * binding passes the item at that position to the row's setViewData. updateData replaces the whole
 * list and then redraws every row.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData

class PoiSearchTopicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<FeedTopicAnnotationsData> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Only onCreateViewHolder makes holders, and each one wraps a PoiSearchTopicItem, so this
        // check only guards against any other view.
        val poiSearchTopicItem = if (view is PoiSearchTopicItem) view else null
        if (poiSearchTopicItem != null) {
            poiSearchTopicItem.setViewData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val topicItem = PoiSearchTopicItem(context)
        return object : RecyclerView.ViewHolder(topicItem) {
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateData(data: List<FeedTopicAnnotationsData>?) {
        items.clear()
        // A null list leaves the adapter empty, with zero rows.
        items.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }
}
