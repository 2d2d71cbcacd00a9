/*
 * Builds a vertical list of small grey hint lines from a string list, styled by a type that is
 * read from the layout attribute or set later in code. The constructor inflates the layout into
 * this view and keeps its inner container. refreshHints clears that container and adds one
 * TextView per string: numbered, starred, with a leading dot icon, or plain. The type is read only
 * when refreshHints runs, so setStarHintType or clearHintType must come before it to change the
 * shown rows.
 */
package com.nio.pe.niopower.niopowerlibrary.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nio.pe.niopower.niopowerlibrary.R

/**
 * 提示信息的布局
 */
class HintInfoView : LinearLayout {

    private lateinit var layout: LinearLayout
    /**
     * This is the default when the view is built in code without attributes, and its case numbers
     * the rows.
     */
    private var hintType = "NUMBEN"
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.common_hint_info_view_layout, this, true)
        layout = root.findViewById<View>(R.id.hint_info_layout) as LinearLayout
        if (attrs != null) {
            // typedArray是布局文件中设定的值的数组
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HintInfoView, defStyle, 0)
            val type: String? = typedArray.getString(R.styleable.HintInfoView_hint_type)
            // If the attribute is absent, getString gives null and toString turns it into the text
            // "null". That matches no case, so such rows come out plain.
            hintType = type.toString()
            typedArray.recycle()
        }
    }

    /**
     * 设置布局信息
     */
    fun refreshHints(hintList: ArrayList<String>?) {
        // Clearing first means each call replaces the rows instead of appending to them. A null
        // list leaves the container empty.
        layout.removeAllViews()
        when (hintType) {
            "NUMBEN" -> {
                // The counter is raised before use, so numbering starts at 1: ["a", "b"] gives
                // "1.a" and "2.b".
                var i = 0
                hintList?.forEach {
                    i += 1
                    val hintInfo = TextView(context)
                    hintInfo.text = "$i.$it"
                    hintInfo.setTextColor(Color.parseColor("#9B9DA9"))
                    hintInfo.textSize = 11f
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // Margins are in pixels, while textSize above is in sp.
                    layoutParams.topMargin = 5
                    hintInfo.layoutParams = layoutParams
                    layout.addView(hintInfo)
                }
            }
            "STAR" -> {
                hintList?.forEach {
                    val hintInfo = TextView(context)
                    hintInfo.text = "*$it"
                    hintInfo.setTextColor(Color.parseColor("#9B9DA9"))
                    hintInfo.textSize = 11f

                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.topMargin = 5
                    hintInfo.layoutParams = layoutParams
                    layout.addView(hintInfo)
                }
            }
            "ICON" -> {
                hintList?.forEach {
                    val hintInfo = TextView(context)
                    hintInfo.text = it
                    hintInfo.setTextColor(Color.parseColor("#9B9DA9"))
                    hintInfo.textSize = 11f
                    setIconDrawable(R.drawable.point,hintInfo)
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.topMargin = 5
                    hintInfo.layoutParams = layoutParams
                    layout.addView(hintInfo)
                }
            }
            else -> {
                hintList?.forEach {
                    val hintInfo = TextView(context)
                    hintInfo.text = it
                    hintInfo.setTextColor(Color.parseColor("#9B9DA9"))
                    hintInfo.textSize = 11f

                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.topMargin = 5
                    hintInfo.layoutParams = layoutParams
                    layout.addView(hintInfo)
                }
            }
        }

    }
    /**
     * Puts the drawable at the start of the text with 4 px padding. If the resource does not
     * resolve, the text has no icon.
     */
    fun setIconDrawable(drawableId: Int, textview: TextView) {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so without this
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textview.setCompoundDrawables(drawable, null, null, null)
            textview.compoundDrawablePadding = 4
        } //把drawable设置到左边，可根据需要位置进行调整
    }
    /**
     * An empty type falls to the plain branch on the next refreshHints.
     */
    fun clearHintType(){
        hintType = ""
    }
    fun setStarHintType(){
        hintType = "STAR"
    }
}
