/*
 * A coroutine scope tied to a tag, a UI state and a live data, with extensions that turn list
 * responses into data or exceptions. A successful non-empty list is returned, and if it is shorter
 * than a page, a MORE/EMPTY state is posted to ld. Empty, null or failed responses throw
 * BaseNetException instead.
 */
package com.nio.pe.niopower.kts.vm

import com.nio.pe.niopower.kts.bean.BaseTypeResp
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.page.MyPage
import kotlinx.coroutines.CoroutineScope

class LoadingLiveDataScope(
    scope: CoroutineScope,
    val tag: String,
    val uiState: UiState,
    val ld: MyLiveData<UiNetStateData>,
) : CoroutineScope by scope, ILiveDataEditable {

    //校验响应并取出列表，不足一页时通知没有更多数据
    suspend inline fun <T> BaseTypeResp<List<T>>.requireList(
        pageSize: Int
    ): List<T> =
        if (isSuccessCode()) {
            run {
                // A null payload and an empty list both throw with NET_EMPTY_CODE, so callers
                // never get an empty list back.
                getRealData()?.let {
                    if (it.isNotEmpty().apply {
                            // apply keeps the isNotEmpty result, so the post is only a side
                            // effect; with pageSize 10 and 3 items, it posts and then returns the
                            // 3.
                            if (this && it.size < pageSize) {
                                //数据展示 非第一页都为加载更多
                                postValue(ld, UiNetStateData(UiState.MORE, NetState.EMPTY, tag, null))
                            }
                        }) {
                        it
                    } else {
                        //空数据 此种为响应成功并且没有业务异常，但是没有数据
                        throw BaseNetException(
                            "",
                            BaseNetException.NET_EMPTY_CODE,
                            "无数据"
                        )
                    }
                } ?: throw BaseNetException(
                    "",
                    BaseNetException.NET_EMPTY_CODE,
                    "无数据"
                )
            }
        } else {
            // Carries the response's resultCode and message, with netCode left at 200.
            throw BaseNetException(resultCode, msg = message)
        }

    //未传入分页时按每页5条处理
    suspend inline fun <T> BaseTypeResp<List<T>>.requirePagedList(
        page: MyPage? = null
    ): List<T> = requireList(page?.pageSize ?: 5)

}
