/*
 * Card that shows an unfinished order's title and status. Init inflates the layout into this
 * LinearLayout, caches the container and the two text views, and gives the container a rounded
 * background. The views are cached before any setter can run.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.drawable.DrawableUtil

class UnfinishedOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var container: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var statusView: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.chargingmap_view_unfinished_order, this, true)

        container = findViewById(R.id.cl_container)
        titleView = findViewById(R.id.tv_title)
        statusView = findViewById(R.id.tv_order_status)
        applyBackground()
    }

    private fun applyBackground() {
        // Only the corner radius of 5 is passed; every other DrawableUtil parameter keeps its
        // default.
        container.background = DrawableUtil.createDrawable(context, cornerRadius = 5)
    }

    fun setTitle(title: String?) {
        // A null title clears the text.
        titleView.text = title
    }

    fun setStatus(status: String?) {
        // A null status clears the text.
        statusView.text = status
    }
}
