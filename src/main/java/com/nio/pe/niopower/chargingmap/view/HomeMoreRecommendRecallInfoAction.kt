/*
 * Stores the given recall info, null included, in the view model's recallInfo.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo

/**
 * 首页更多 重新加载搜索信息
 */
internal class HomeMoreRecommendRecallInfoAction(private val fragment: ChargingMapFragment) : Function1<RecallInfo?, Unit> {
    override fun invoke(info: RecallInfo?) {
        fragment.viewModel.recallInfo.value = info
    }
}
