/*
 * A full-screen XPopup view that plays a looping loading animation. When the popup content is set
 * up, the two images get translate animations that move them in opposite horizontal directions.
 * Dismissing the popup cancels both animations.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.content.Context
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.nio.pe.niopower.niopowerlibrary.R

class LoadingDialog(context: Context) : FullScreenPopupView(context) {

    private var leftAnimation: TranslateAnimation? = null
    private var rightAnimation: TranslateAnimation? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    /**
     * The views are looked up again, not taken from the fields, so this cancels whatever animation
     * is currently attached to each image.
     */
    override fun dismiss() {
        super.dismiss()
        findViewById<ImageView>(R.id.iv_loading_left).animation?.cancel()
        findViewById<ImageView>(R.id.iv_loading_right).animation?.cancel()
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The left image moves right by the niopower_charging_map_loading_tox dimension and back.
        // REVERSE with a 500 ms duration makes each full swing take 1000 ms. Int.MAX_VALUE repeats
        // keep it running until it is cancelled.
        leftAnimation = TranslateAnimation(
            0f, context.resources.getDimension(R.dimen.niopower_charging_map_loading_tox),
            0f,
            0f
        ).apply {
            repeatMode = TranslateAnimation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }

        // This mirrors the left animation with a negative offset, so the two images move toward or
        // away from each other at the same time.
        rightAnimation = TranslateAnimation(
            0f, -context.resources.getDimension(R.dimen.niopower_charging_map_loading_tox), 0f,
            0f
        ).apply {
            repeatMode = TranslateAnimation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }

        findViewById<ImageView>(R.id.iv_loading_left).animation = leftAnimation
        findViewById<ImageView>(R.id.iv_loading_right).animation = rightAnimation

        findViewById<ImageView>(R.id.iv_loading_left).animation?.start()
        findViewById<ImageView>(R.id.iv_loading_right).animation?.start()
    }
}
