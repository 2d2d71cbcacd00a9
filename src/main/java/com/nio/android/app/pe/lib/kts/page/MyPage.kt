/*
 * Tracks a one-based page cursor and maps it to the page number and size actually requested, plus
 * a UI state. nextPage, previousPage, reset and reInit move the cursor. isInit stays true from
 * construction or reInit until the next nextPage, and toUiState checks it before the first-page
 * test. With isAuto, large page numbers are folded into bigger pages.
 */
package com.nio.android.app.pe.lib.kts.page

import androidx.annotation.IntRange
import com.nio.android.app.pe.lib.kts.vm.UiState
import java.io.Serializable

class MyPage(
  //页长
  @IntRange(from = 1) private val defPageSize: Int = 10,
  //页码大于8时，自动增大size并减小页码
  private val isAuto: Boolean = true
) : Serializable {

  //页码：从1开始
  private var defPageNum: Int = 1

  var isInit = true // 接口初始化时

  val pageNum: Int//[1...]
    get() {
      var mPageNum = defPageNum
      if (isAuto) {
        var mPageSize = defPageSize
        //size最多扩大到8倍：每次size*2，页码减4
        while (mPageNum > 8 && mPageSize < defPageSize * 8) {
          mPageNum -= 4
          mPageSize *= 2
        }
      }
      return mPageNum
    }

  val pageSize: Int//[defPageSize ... 8倍defPageSize]
    get() {
      var mPageSize = defPageSize
      if (isAuto) {
        var mPageNum = defPageNum
        while (mPageNum > 8 && mPageSize < defPageSize * 8) {
          mPageNum -= 4
          mPageSize *= 2
        }
      }
      return mPageSize
    }

  val isFirstPage: Boolean get() = defPageNum == 1

  /**
   * 下一页
   */
  fun nextPage() = apply {
    defPageNum++
    isInit = false
  }

  /**
   * 上一页
   */
  fun previousPage() {
    if (defPageNum > 1) {//不允许小于第一页
      defPageNum--
    }
  }

  /**
   * 重置并开始
   * isInit置为true
   */
  fun reInit() = apply {
    isInit = true
    reset()
  }

  /**
   * 重置
   */
  fun reset() = apply {
    defPageNum = 1
  }

  /**
   * 转为请求
   */
  fun toPageReq() = PageReq(this)

  //状态
  fun toUiState(): UiState = if (isInit) UiState.INIT else if (isFirstPage) UiState.REFRESH else UiState.MORE

  //状态
  fun changeState(pageState: MyPageState?) = apply {
    when (pageState) {
      MyPageState.STATE_RESET -> reset()
      MyPageState.STATE_RE_INIT -> reInit()
      MyPageState.STATE_NEXT_PAGE -> nextPage()
      MyPageState.STATE_PREVIOUS_PAGE -> previousPage()
      else -> {

      }
    }
  }
}
