/*
 * A collapsible panel with a clickable title row above a content text that is shown or removed
 * from layout as the panel opens and closes. Init reads the title, content, starting state and
 * divider flag from XML, then makes a title click call setExpand with the opposite state.
 * setExpand is the single place that updates isExpanded, the arrow icon and the content visibility
 * together. After the children draw, dispatchDraw may add a line along the bottom edge. On attach
 * the view reports itself to LgTokenManager as the Collapse component.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreExpandViewBinding
import com.nio.lego.widget.core.token.Collapse

class LgExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    private val binding =
        LgWidgetCoreExpandViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only setExpand writes this, so the flag, the arrow and the content visibility cannot drift
     * apart.
     */
    var isExpanded: Boolean = false
        private set

    var title: String? = ""
        set(value) {
            field = value
            binding.title.title = value
        }
    var content: String? = ""
        set(value) {
            field = value
            binding.content.text = value
        }

    /**
     * Read only in dispatchDraw, so a change at runtime shows on the next redraw.
     */
    var showDivider = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LgExpandView)
        // getString returns null when the attribute is absent, and the setter passes that null on
        // to the title view.
        title = typedArray.getString(R.styleable.LgExpandView_lg_expand_title)
        content = typedArray.getString(R.styleable.LgExpandView_lg_expand_content)
        val isExpand = typedArray.getBoolean(R.styleable.LgExpandView_lg_expand_isExpand, false)
        // Called even when the attribute is false, so a default panel starts with its content GONE
        // and the down arrow shown.
        setExpand(isExpand)
        showDivider =
            typedArray.getBoolean(R.styleable.LgExpandView_lg_expand_show_divider, false)
        typedArray.recycle()
        // The method reference fits View.OnClickListener; the clicked view argument is ignored.
        binding.title.setOnClickListener(::toggleExpand)
        // A background from the layout or style wins; the default colour is applied only when none
        // was set.
        if(background == null) {
            //设置默认背景色
            setBackgroundColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_collapse_bg))
        }
    }

    private fun toggleExpand(v: View){
        setExpand(!isExpanded)
    }

    /**
     * Example: setExpand(true) shows the up arrow and makes the content VISIBLE; setExpand(false)
     * shows the down arrow and makes it GONE, so the collapsed content takes no space.
     */
    fun setExpand(isExpand: Boolean) {
        this.isExpanded = isExpand
        binding.title.ivEndIcon.setImageResource(
            if (isExpand) {
                R.drawable.lg_widget_core_icon_arrows_top_2xs
            } else {
                R.drawable.lg_widget_core_icon_arrows_down_2xs
            }
        )
        binding.content.visibility = if (isExpand) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Strokes a 1dp horizontal line at y = height, from the title's left padding to its width
     * minus its right padding. A new Paint and Path are built on every draw.
     */
    private fun drawDivider(showDivider: Boolean, canvas: Canvas?) {
        if (!showDivider) return
        val drawPaint = Paint()
        drawPaint.color =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_divider_default)
        drawPaint.strokeWidth = UiUtils.dpToPx(context, 1f).toFloat()
        drawPaint.style = Paint.Style.STROKE
        val myPath = Path()
        myPath.moveTo(binding.title.paddingLeft.toFloat(), height.toFloat())
        myPath.lineTo(((binding.title.width - binding.title.paddingRight)).toFloat(), height.toFloat()) //两点连成一条线
        canvas?.drawPath(myPath, drawPaint)
    }

    /**
     * Drawing after super puts the divider on top of the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawDivider(showDivider, canvas)
    }

    override fun getComponentName(): String = "Collapse"

    override fun getDesignToken(): String = Collapse.BASIC.token

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }
}
