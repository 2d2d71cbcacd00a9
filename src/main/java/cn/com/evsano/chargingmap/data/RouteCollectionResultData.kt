/*
 * Wraps saved routes read by Gson: the total count the server reports, held apart from the size of
 * the list it sends.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName

class RouteCollectionResultData {

    @SerializedName("total_results")
    var totalResults: Int = 0

    @SerializedName("result_list")
    var chargingPaths: ArrayList<RouteCollectionItemData> = ArrayList()
}
