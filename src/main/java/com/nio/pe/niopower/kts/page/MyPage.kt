/*
 * Keeps a 1-based page counter and derives the requested page number and page size from it,
 * doubling the size as pages advance when isAuto is set. The mover methods change the counter,
 * while getPageNum and pageSize run the same loop and so must change together; toPageReq snapshots
 * both values.
 */
package com.nio.pe.niopower.kts.page

import androidx.annotation.IntRange
import com.nio.pe.niopower.kts.vm.UiState
import java.io.Serializable

/**
 *
 * Description:最简单分页逻辑，只是pageNum自增就行(从1开始)
 * 几个调用：
 * 1、nextPage()下一页
 * 2、previousPage()上一页
 * 3、reset()重置
 *
 **/
class MyPage(
    @IntRange(from = 1) private val defPageSize: Int = 10,
    private val isAuto: Boolean = true
) : Serializable{

    @IntRange(from = 1)
    private var defPageNum = 1

    var isInit = true

    /**
     * A null or unmatched state leaves the page unchanged and still returns it.
     */
    fun changeState(state: MyPageState?): MyPage {
        when (state) {
            MyPageState.STATE_RESET -> reset()
            MyPageState.STATE_RE_INIT -> reInit()
            MyPageState.STATE_NEXT_PAGE -> nextPage()
            MyPageState.STATE_PREVIOUS_PAGE -> previousPage()
            else -> {}
        }
        return this
    }

    /**
     * 判断是不是第一页
     */
    fun isFirstPage(): Boolean {
        return defPageNum == 1
    }

    @IntRange(from = 1)
    fun getPageNum(): Int {
        var pageNum = defPageNum
        // 如果是自动限制每页的数量，则pageNum每减4，每页数量变为pageSize*2
        if (isAuto) {
            var pageSize = defPageSize
            // Each pass takes 4 off the number and doubles the size, stopping at number 8 or at
            // eight times the default size; with size 10, page 10 becomes page 6 of 20, and page
            // 20 becomes page 8 of 80.
            while (pageNum > 8 && pageSize < defPageSize * 8) {
                pageNum -= 4
                pageSize *= 2
            }
        }
        return pageNum
    }

    val pageSize: Int
        get() {
            var pageSize = defPageSize
            // 如果是自动限制每页的数量，则pageNum每减4，每页数量变为pageSize*2
            if (isAuto) {
                var pageNum = defPageNum
                while (pageNum > 8 && pageSize < defPageSize * 8) {
                    pageNum -= 4
                    pageSize *= 2
                }
            }
            return pageSize
        }

    fun nextPage(): MyPage {
        defPageNum++
        isInit = false
        return this
    }

    fun previousPage() {
        if (defPageNum > 1) {
            defPageNum--
        }
    }

    fun reInit(): MyPage {
        isInit = true
        return reset()
    }

    fun reset(): MyPage {
        defPageNum = 1
        return this
    }

    override fun toString(): String {
        return "MyPage:pageNum=${getPageNum()},pageSize=$pageSize,isInit=$isInit"
    }

    fun toPageReq(): PageReq {
        return PageReq(this)
    }

    /**
     * Only nextPage clears isInit and only reInit sets it again; reset and previousPage leave it,
     * so a reset after paging reports REFRESH.
     */
    fun toUiState(): UiState = if (isInit) {
        UiState.INIT
    } else if (isFirstPage()) {
        UiState.REFRESH
    } else {
        UiState.MORE
    }
}
