/*
 * Supplies the search-result view model scoped to the hosting activity, so every caller within
 * that activity gets the same instance, and sets its search type to route planning on each
 * invocation.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MViewModelLambda(private val view : RoutePlanningHeaderView) : Lambda<PoiSearchResultViewModel>(0), Function0<PoiSearchResultViewModel> {
    override fun invoke(): PoiSearchResultViewModel {
        // The header's context must be a FragmentActivity, or this cast throws.
        var act = view.context as FragmentActivity
        var viewModel = ViewModelProvider(act).get(PoiSearchResultViewModel::class.java)
        viewModel.searchType.value = PoiSearchType.route_plan
        return viewModel
    }
}
