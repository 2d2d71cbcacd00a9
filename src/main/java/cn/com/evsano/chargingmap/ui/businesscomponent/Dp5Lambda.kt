/*
 * Converts 5 dp to pixels using the header view's resources, truncating the float result to an
 * Int.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import com.nio.pe.lib.base.util.DisplayUtil
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class Dp5Lambda(private val view : RoutePlanningHeaderView) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return DisplayUtil.dipToPx(view.resources,5.0f).toInt()
    }
}
