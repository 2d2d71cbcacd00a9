/*
 * Builds one row of a status timeline: a status icon, title, description and time text, and
 * dividers above and below. Each public property setter updates the inflated child views at once.
 * Setting status swaps the icon. Setting title, describe or time shows or hides that text,
 * recolours the title by the current status, and re-anchors the icon container to the first
 * visible text view. Setting index picks which dividers show. Set status before the text
 * properties, because the title colour is only refreshed by those text setters.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.Timeline

/**
 * Primary constructor; the two secondary constructors delegate here with null attrs and a
 * defStyleAttr of 0.
 */
class LgProgressStatusItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    private val llStatusView: LinearLayout
    val ivStatusView: ImageView
    val tvTitleView: TextView
    val tvDescribeView: TextView
    val tvTimeView: TextView
    private val vSpacingNextView: View
    val vDivider: View
    val topDivider: View

    /**
     * Setter only changes the icon; it does not recolour the title, so a status change after the
     * texts leaves the old title colour until a text property is set again.
     */
    var status = STATUS_FUTURE
        set(status) {
            field = status
            updateStatusIcon(status)
        }

    var title: String = ""
        set(title) {
            field = title
            // A blank title such as "  " is hidden here and its old text stays in the view, while
            // describe and time hide only on a truly empty string.
            if (title.isNullOrBlank()) {
                tvTitleView.gone()
            } else {
                tvTitleView.visible()
                tvTitleView.text = field
            }
            updateConstraintLayout()
        }

    var describe: String = ""
        set(title) {
            field = title
            tvDescribeView.text = field
            tvDescribeView.visibility = if (field.isNotEmpty()) VISIBLE else GONE
            updateConstraintLayout()
        }

    var time: String = ""
        set(title) {
            field = title
            tvTimeView.text = field
            tvTimeView.visibility = if (field.isNotEmpty()) VISIBLE else GONE
            updateConstraintLayout()
        }

    /**
     * Row position in the list: 0 for the first row, 1 for a middle row, 2 for the last; any other
     * value leaves both dividers as they are.
     */
    var index: Int = 1
        set(index) {
            field = index
            updateDividerSatus(index)
        }

    init {
        inflate(context, R.layout.lg_widget_core_layout_progress_view, this)
        llStatusView = findViewById(R.id.llStatus)
        ivStatusView = findViewById(R.id.ivStatus)
        tvTitleView = findViewById(R.id.tvTitle)
        tvDescribeView = findViewById(R.id.tvName)
        tvTimeView = findViewById(R.id.tvTime)
        vDivider = findViewById(R.id.vDivider)
        topDivider = findViewById(R.id.vTopDivider)
        vSpacingNextView = findViewById(R.id.viewSpacingNext)
        // Spacer height is the gap to the next row minus the atom-line dimension, so the divider
        // line plus spacer together span the full row spacing.
        vSpacingNextView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.lg_widget_core_timeline_spacing_this_next) -
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_timeline_spacing_atom_line)
        // Without attrs no setter runs, because initial field values do not call setters, so icon,
        // texts and dividers keep whatever the layout file defines.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgProgressStatusItemView)
            // Status is read first so the title, describe and time setters below already colour
            // the title for the right status.
            status = typedArray.getInt(R.styleable.LgProgressStatusItemView_lgStatusType, STATUS_FUTURE)
            title = typedArray.getString(R.styleable.LgProgressStatusItemView_lgStatusTitle) ?: ""
            describe = typedArray.getString(R.styleable.LgProgressStatusItemView_lgStatusDescribe) ?: ""
            time = typedArray.getString(R.styleable.LgProgressStatusItemView_lgStatusTime) ?: ""
            index = typedArray.getInteger(R.styleable.LgProgressStatusItemView_lgDividerIndex, 1)
            typedArray.recycle()
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports this widget to the token manager each time it is attached, using the token that
        // matches the current status.
        LgTokenManager.report(this)
    }

    /**
     * Re-anchors the icon container to title, else description, else time. The time view is used
     * even when it is gone, so a row with all three texts empty aligns to a gone view.
     */
    private fun updateConstraintLayout() {
        val params = llStatusView.layoutParams as ConstraintLayout.LayoutParams
        if (status == STATUS_FUTURE) {
            //次状态标题文字颜色
            tvTitleView.setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_timeline_future_title))
        } else {
            tvTitleView.setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_timeline_title))
        }
        params.apply {
            if (tvTitleView.visibility == VISIBLE) {
                topToTop = R.id.tvTitle
                bottomToBottom = R.id.tvTitle
                endToStart = R.id.tvTitle
            } else if (tvDescribeView.visibility == VISIBLE) {
                topToTop = R.id.tvName
                bottomToBottom = R.id.tvName
                endToStart = R.id.tvName
            } else {
                topToTop = R.id.tvTime
                bottomToBottom = R.id.tvTime
                endToStart = R.id.tvTime
            }
        }
    }

    private fun updateDividerSatus(index: Int) {
        when (index) {
            0 -> { //首个分割线隐藏
                topDivider.gone()
                vDivider.visible()
            }

            1 -> { //全部显示
                topDivider.visible()
                vDivider.visible()
            }

            2 -> { //尾个分割线隐藏
                topDivider.visible()
                vDivider.gone()
            }
        }
    }

    /**
     * update icon
     */
    private fun updateStatusIcon(status: Int) {
        // Any value not listed, for example 3, gets the plain filled circle used for past steps.
        when (status) {
            STATUS_ERROR -> ivStatusView.setImageResource(R.drawable.lg_widget_core_icon_progress_error)
            STATUS_FUTURE -> ivStatusView.setImageResource(R.drawable.lg_widget_core_shape_progress_circle_unreached)
            STATUS_NOW -> ivStatusView.setImageResource(R.drawable.lg_widget_core_icon_progress_index)
            STATUS_WARNING -> ivStatusView.setImageResource(R.drawable.lg_widget_core_icon_progress_warning)
            else -> ivStatusView.setImageResource(R.drawable.lg_widget_core_shape_progress_circle)
        }
    }

    override fun getComponentName(): String = "Timeline"

    override fun getDesignToken(): String {
        // Mirrors the icon mapping: every value other than the four constants reports the past
        // token.
        return when (status) {
            STATUS_FUTURE -> Timeline.BASIC_FUTURE.getToken()
            STATUS_NOW -> Timeline.BASIC_NOW.getToken()
            STATUS_WARNING -> Timeline.BASIC_WARNING.getToken()
            STATUS_ERROR -> Timeline.BASIC_ERROR.getToken()
            else -> Timeline.BASIC_PAST.getToken()
        }
    }

    companion object {
        /**
         * Values are not in timeline order and no constant exists for a past step; any other
         * integer is treated as past by both the icon and the token.
         */
        const val STATUS_FUTURE = 2
        const val STATUS_NOW = 0
        const val STATUS_WARNING = 4
        const val STATUS_ERROR = 1
    }
}
