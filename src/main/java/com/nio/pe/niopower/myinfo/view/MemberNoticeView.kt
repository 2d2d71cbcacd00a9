/*
 * A member notice card whose content comes from a data-bound layout. setData shows or hides the
 * card and hands the Data to the binding. A throttled click on the benefit area runs the callback
 * held in the most recently set Data.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoViewMemberNoticeBinding

class MemberNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The click listener reads this field at click time, so it always uses the latest Data; when
     * it is null, a click does nothing.
     */
    private var data: Data? = null

    private val binding: MyinfoViewMemberNoticeBinding =
        MyinfoViewMemberNoticeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        // 编辑器预览时手动inflate一下布局
        if (isInEditMode) {
            inflate(context, R.layout.myinfo_view_member_notice, this)
        }
        initClickListener()
    }

    private fun initClickListener() {
        binding.benefitLayout.setOnThrottledClickListener {
            data?.onGoToMemberPageClick?.invoke()
        }
    }

    fun setData(data: Data?) {
        // Passing null hides the card with GONE, so it takes no layout space.
        visibility = if (data != null) VISIBLE else GONE
        this.data = data
        binding.data = data
    }

    data class Data(
        val isVip: Boolean = false,
        val title: String? = null,
        val description: String? = null,
        val onGoToMemberPageClick: (() -> Unit)? = null
    ) {
        /**
         * Both null and empty count as missing: for example, description = "" returns GONE.
         */
        fun getDescriptionVisibility() = if (description.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }
}
