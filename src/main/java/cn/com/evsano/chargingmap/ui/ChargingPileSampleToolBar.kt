/*
 * Extends the shared navigation bar view with a switch for the back icon's visibility and a helper
 * that inflates the sample toolbar layout.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

/**
 * @description :1.appbar
 */
class ChargingPileSampleToolBar : CommonNavigationBarView {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    fun setContentHidden(hidden: Boolean) {
        // GONE lets the icon give up its space instead of leaving a blank gap; VISIBLE restores
        // it.
        if (hidden) {
            backIcon.visibility = View.GONE
        } else {
            backIcon.visibility = View.VISIBLE
        }
    }

    fun inflateSampleToolBar(ctx : Context) : ChargingPileSampleToolBar {
        // The layout is inflated with a null parent, so the cast below succeeds only if the layout
        // root is itself a ChargingPileSampleToolBar.
        var view = LayoutInflater.from(context).inflate(R.layout.charging_pile_sample_toolbar,null)
        return view as ChargingPileSampleToolBar
    }
}
