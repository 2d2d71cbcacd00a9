/*
 * A ConstraintLayout that inflates its bound layout and reports taps on six child views through
 * one nullable callback. The comment view reports null, while the first through fifth views report
 * the numbers 1 to 5, derived from two private constants. Nothing is sent while no callback is
 * set. Each tap is received through NoDoubleClickListener.onViewClick.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.databinding.PeOrderNotCommentViewBinding

class OrderNotCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block, so the binding is inflated and attached before
     * bindClickListeners reads its views.
     */
    private val binding: PeOrderNotCommentViewBinding =
        PeOrderNotCommentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var commentClickListener: ((Int?) -> Unit)? = null

    companion object {
        private const val TYPE_FIRST = 0
        private const val TYPE_SECOND = 1
    }

    /**
     * Reads and writes the same field that invokeCommentClick calls, so a callback set at any time
     * after construction is used on the next tap.
     */
    var onCommentClick: ((Int?) -> Unit)?
        get() = commentClickListener
        set(value) {
            commentClickListener = value
        }

    init {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.comment.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                onCommentClick?.invoke(null)
            }

        })

        binding.first.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                invokeCommentClick(TYPE_FIRST + 1)
            }

        })

        binding.second.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                invokeCommentClick(TYPE_SECOND + 1)
            }

        })

        binding.third.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                // TYPE_SECOND + 2 gives 3, and the fourth and fifth views continue the sequence
                // with 4 and 5.
                invokeCommentClick(TYPE_SECOND + 2)
            }

        })

        binding.fourth.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                invokeCommentClick(TYPE_SECOND + 3)
            }

        })

        binding.fifth.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                invokeCommentClick(TYPE_SECOND + 4)
            }

        })
    }

    private fun invokeCommentClick(type: Int) {
        commentClickListener?.invoke(type)
    }
}
