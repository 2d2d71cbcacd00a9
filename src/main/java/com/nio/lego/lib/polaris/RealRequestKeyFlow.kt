/*
 * Adapts an untyped flow of responses into a flow of the nested group map. Each item is cast to a
 * response. A failed response ends collection with an ApiException carrying its result code and
 * display text, and a successful response's data, which may be null, is emitted.
 */
package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.request.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealRequestKeyFlow(private val flow: Flow<*>) :
    Flow<HashMap<String, HashMap<String, String>>?> {
    override suspend fun collect(collector: FlowCollector<HashMap<String, HashMap<String, String>>?>) {
        flow.collect {
            val response = it as BaseResponse<*>
            if (!response.success()) {
                throw ApiException(response.resultCode, response.display())
            }
            val data =
                (it as BaseResponse<HashMap<String, HashMap<String, String>>>).data
            collector.emit(data)
        }
    }
}
