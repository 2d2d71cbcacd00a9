/*
 * Builds a history card adapter on the header's part history layout, with the same context and
 * view model that the full history adapter receives.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import cn.com.evsano.chargingpile.businessfragment.PoiSearchHistoryCardAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PoiSearchPartHistoryCardAdapterLambda(private val view: RoutePlanningHeaderView) : Lambda<PoiSearchHistoryCardAdapter>(0),
    Function0<PoiSearchHistoryCardAdapter> {
    override fun invoke(): PoiSearchHistoryCardAdapter {
        // 初始化部分历史卡片适配器
        return PoiSearchHistoryCardAdapter(view.mBinding.cardPartHistoryLayout, view.context, view.mViewModel)
    }
}
