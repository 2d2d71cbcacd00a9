/*
 * Shows a loading dialog that cannot be cancelled, whose two images slide back and forth in
 * opposite directions without end. createBinding, initWindow and initView override hooks of
 * BaseBindingDialogFragment and supply the binding, the window style and the animations. The
 * companion offers a lazily created shared instance and, through newInstance, a separate one. The
 * show override first commits a removal of this same fragment, then shows it.
 */
package com.nio.pe.niopower.niopowerlibrary.loading

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentManager
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingDialogFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.FragmentDialogLoadingBinding

@Deprecated("静态Fragment容易引起内存泄露，并且同时loading必然崩溃")
class FragmentDialogLoading : BaseBindingDialogFragment<FragmentDialogLoadingBinding>() {

    override fun initWindow() {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // A dim amount of 0.1 only lightly darkens the screen behind the transparent window.
            setDimAmount(0.1f)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The removal is committed before super.show adds the fragment, so a shared instance still
        // held by this manager is taken out first.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentDialogLoadingBinding {
        // Inflates with the activity's inflater instead of the one passed in, so requireActivity
        // throws if the fragment is not attached.
        return FragmentDialogLoadingBinding.inflate(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )
    }

    override fun initView(view: View) {
        val imagePower = getBinding()?.loadingImage
        val bolt = getBinding()?.loadingIndicator
        val leftAnimation = TranslateAnimation(
            0F,
            context?.resources?.getDimension(R.dimen.niopower_charging_map_loading_tox)!!,
            0F,
            0F
        ).apply {
            // REVERSE with Int.MAX_VALUE repeats makes every 500 ms run go out and the next come
            // back, with no practical end.
            repeatMode = Animation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }

        val rightAnimation = TranslateAnimation(
            0F,
            -context?.resources?.getDimension(R.dimen.niopower_charging_map_loading_tox)!!,
            0F,
            0F
        ).apply {
            repeatMode = Animation.REVERSE
            duration = 500
            repeatCount = Int.MAX_VALUE
        }

        imagePower?.setAnimation(leftAnimation)
        bolt?.setAnimation(rightAnimation)
        imagePower?.animation?.start()
        bolt?.animation?.start()

        // Back presses and outside taps do not close the dialog, so it must be dismissed in code.
        isCancelable = false
    }

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FragmentDialogLoading()
        }

        /** A dialog of its own, for a screen that shows and hides loading by itself. */
        @JvmStatic
        fun newInstance(): FragmentDialogLoading = FragmentDialogLoading()

    }
}
