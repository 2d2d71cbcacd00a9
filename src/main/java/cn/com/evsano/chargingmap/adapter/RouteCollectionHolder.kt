/*
 * Binds one saved route entry to its item view and passes gestures to the listener. A debounced
 * tap reports the bound item, and a long press reports it for deletion. Both handlers read the
 * item field when they fire, so they pass whatever bindData stored last.
 */
package cn.com.evsano.chargingmap.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.com.evsano.chargingmap.data.RouteCollectionItemData
import cn.com.evsano.chargingmap.ui.RouteCollectionItemView
import cn.com.evsano.map.R
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder

class RouteCollectionHolder(context: Context, viewType: Int, listener: RouteCollectionItemClickListener) : BaseRecyclerViewHolder<RouteCollectionItemData>(context, viewType) {
    private var itemView: RouteCollectionItemView? = null
    private var item: RouteCollectionItemData? = null
    private var clickListener: RouteCollectionItemClickListener? = null
    override fun initView() {
        itemView = inflatedView as RouteCollectionItemView?
        itemView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // item stays null until bindData runs, so a tap before binding reports null.
                clickListener?.onItemClick(item)
            }
        })
        // Returning true consumes the long press.
        itemView?.setOnLongClickListener { _: View? ->
            clickListener?.onItemDelete(item)
            true
        }
    }

    public override fun createHolder(): BaseRecyclerViewHolder<*> {
        // New holders reuse this holder's listener, which the init block has already set from a
        // non-null parameter.
        return RouteCollectionHolder(context, viewType, clickListener!!)
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_route_collection_item
    }

    override fun bindData(position: Int, data: RouteCollectionItemData?, type: Int, parent: ViewGroup?) {
        // Null data keeps the previous item and view content.
        if (data == null) {
            return
        }
        this.item = data
        itemView?.bind(data)
    }

    /**
     * Runs after the property initializers above, so it replaces the null default.
     */
    init {
        clickListener = listener
    }
}
