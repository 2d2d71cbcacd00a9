/*
 * Carries a request's page number and size, taken from MyPage's adjusted getters.
 */
package com.nio.android.app.pe.lib.kts.page

open class PageReq(val pageNum: Int, val pageSize: Int) {

  constructor(page: MyPage) : this(page.pageNum, page.pageSize)
}
