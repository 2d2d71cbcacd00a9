/*
 * Runs a Tencent route-planning request on behalf of the LgSearch interface. The library parameter
 * is converted to the SDK's form, and the SDK answers asynchronously through an anonymous
 * listener. That listener turns the raw response into LgRouteResult items or forwards the failure
 * details to the caller's callbacks.
 */
package com.nio.lego.widget.map.tencent

import android.content.Context
import com.nio.lego.widget.map.api.search.LgRouteParam
import com.nio.lego.widget.map.api.search.LgRouteResult
import com.nio.lego.widget.map.api.search.LgSearch
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener

class LgTencentSearch @JvmOverloads constructor(context: Context, key: String? = null, signature: String? = null)
    : LgSearch {

    /**
     * Built once per instance from the constructor arguments; key and signature are null when the
     * caller omits them.
     */
    private var tencentSearch = TencentSearch(context, key, signature)

    override fun searchRoute(
        routePlanParam: LgRouteParam,
        success: (statusCode: Int,routeResult: List<LgRouteResult>?) -> Unit,
        fail: (statusCode: Int, responseString: String?, throwable: Throwable?) -> Unit,
    ) {
        tencentSearch.getRoutePlan(
            LgTencentSwitchUtils.toRoutePlanningParam(routePlanParam),
            object : HttpResponseListener<BaseObject> {
                override fun onSuccess(statusCode: Int, baseObj: BaseObject) {
                    // The parser receives the transport type from the original request together
                    // with the raw response. The status code is passed through unchanged.
                    success(statusCode, LgTencentSwitchUtils.parseRouteResults(baseObj, routePlanParam.transportType))
                }

                override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                    // Failure details are forwarded as received, with no retry or translation.
                    fail(statusCode, responseString, throwable)
                }
            }
        )
    }

}
