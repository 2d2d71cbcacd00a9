/*
 * Builds the history card adapter on the header's full history card layout, handing it the
 * header's context and view model so card actions reach the shared search state.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import cn.com.evsano.chargingpile.businessfragment.PoiSearchHistoryCardAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PoiSearchHistoryCardAdapterLambda(private val view: RoutePlanningHeaderView) : Lambda<PoiSearchHistoryCardAdapter>(0),
    Function0<PoiSearchHistoryCardAdapter> {
    override fun invoke(): PoiSearchHistoryCardAdapter {
        // 初始化历史卡片适配器
        return PoiSearchHistoryCardAdapter(view.mBinding.cardHistoryLayout, view.context, view.mViewModel)
    }
}
