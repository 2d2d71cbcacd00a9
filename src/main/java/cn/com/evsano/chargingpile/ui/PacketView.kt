/*
 * Overlay view that inflates its own layout and adds itself, full size, over a root view or that
 * root's parent. It removes itself from its parent once it is set to GONE.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.com.evsano.map.R

class PacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChargingPileRedPacketViewPeapp(context, attrs) {

    init {
        View.inflate(context, R.layout.packetviewlayout, this)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE detaches the view; INVISIBLE keeps it in its parent. After GONE, attachTo must
        // be called again to show it.
        if (visibility == View.GONE) {
            parent?.run {
                if (this is ViewGroup) {
                    removeView(this@PacketView)
                }
            }
        }
    }

    fun attachTo(root: View) {
        if (root is ViewGroup) {
            root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else if (root.parent != null && root.parent is ViewGroup) {
            val parent = root.parent as ViewGroup
            parent.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
