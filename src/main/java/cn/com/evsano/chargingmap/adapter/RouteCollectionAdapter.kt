/*
 * Builds the recycler adapter for saved route items. It registers one holder type, 911, which
 * passes taps and long presses to the given listener.
 */
package cn.com.evsano.chargingmap.adapter

import android.content.Context
import cn.com.evsano.chargingmap.data.RouteCollectionItemData
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter

class RouteCollectionAdapter(context: Context, listener: RouteCollectionItemClickListener) : BaseRecyclerAdapter<RouteCollectionItemData>(context) {
    init {
        registerViewHolder(RouteCollectionHolder(context, 911, listener))
    }

    /**
     * Compiles only because RouteCollectionItemData is itself an IDataAdapter, so the item is
     * returned as is.
     */
    fun toDataAdapter(collection: RouteCollectionItemData): IDataAdapter {
        return collection
    }
}
