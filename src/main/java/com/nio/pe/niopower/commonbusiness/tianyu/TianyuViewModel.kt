/*
 * Sends content checks for a business type with optional text and image lists, in two ways. check
 * runs the request in viewModelScope and posts only its success flag to checkResult, which callers
 * watch through getCheckResult. checkFlow instead returns a new LiveData carrying the full
 * TianyuData response. Both build the same request map.
 */
package com.nio.pe.niopower.commonbusiness.tianyu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.request
import com.nio.pe.lib.net.requestLiveData
import kotlinx.coroutines.launch
import net.cyvevan.TianyuData
import unnamed.getPEService

class TianyuViewModel : ViewModel() {
    private val checkResult = MutableLiveData<Boolean>()

    fun check(biz_type: String,  text_list: List<String>?,  img_list: MutableList<String>?) {
        viewModelScope.launch {
            val response = request {
                // biz_type is always sent, but each list is added only when it is non-null and
                // non-empty, so an empty list leaves out its key.
                getPEService().tianyuCheck(mutableMapOf<String, Any>("biz_type" to biz_type).apply {
                    if(!text_list.isNullOrEmpty()) {
                        put("text_list", text_list)
                    }

                    if(!img_list.isNullOrEmpty()) {
                        put("img_list", img_list)
                    }
                })
            }
            // postValue accepts calls from any thread; the TianyuData payload is dropped here and
            // only the success flag is kept.
            checkResult.postValue(response.success)
        }
    }

    fun checkFlow(biz_type: String,  text_list: List<String>?,  img_list: MutableList<String>?) : LiveData<PEResponse<TianyuData>> {
        return requestLiveData {
                // Same map rules as check, but this result never touches checkResult.
                getPEService().tianyuCheck(mutableMapOf<String, Any>("biz_type" to biz_type).apply {
                    if(!text_list.isNullOrEmpty()) {
                        put("text_list", text_list)
                    }

                    if(!img_list.isNullOrEmpty()) {
                        put("img_list", img_list)
                    }
                })
            }
    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getCheckResult(): MutableLiveData<Boolean> {
        return checkResult
    }
}
