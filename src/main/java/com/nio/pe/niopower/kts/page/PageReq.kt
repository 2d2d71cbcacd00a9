/*
 * Carries the page number and size sent with a paged request, read from MyPage.
 */
package com.nio.pe.niopower.kts.page

import androidx.annotation.Keep

/**
 * Description: 分页请求参数
 **/

@Keep
open class PageReq(val pageNum: Int, val pageSize: Int) {

    constructor(page: MyPage) : this(page.getPageNum(), page.pageSize)

}
