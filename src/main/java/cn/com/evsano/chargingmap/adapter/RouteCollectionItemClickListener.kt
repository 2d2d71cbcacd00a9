package cn.com.evsano.chargingmap.adapter

import cn.com.evsano.chargingmap.data.RouteCollectionItemData

/** Clicks on a saved route in the route collection list. */
interface RouteCollectionItemClickListener {
    fun onItemClick(item: RouteCollectionItemData?)

    fun onItemDelete(item: RouteCollectionItemData?)
}
