/*
 * A ConstraintLayout that inflates its own layout as a child and switches between two states:
 * loading, with the progress bar visible, and retry, with it hidden, each with a text label.
 * Callers drive it through showLoading, showRetry and hide. Both show methods also make the whole
 * view visible, so no separate show call is needed.
 */
package com.nio.pe.niopower.chargingmap.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewRecallLoadingBinding

class NioPowerRecallLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and the
     * binding fields are live for the show methods.
     */
    private val binding: ChargingmapViewRecallLoadingBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.chargingmap_view_recall_loading, this, true)

    init {
        setBackgroundResource(R.drawable.chargingmap_recommend_button_bg)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showRetry(text: String? = null) {
        binding.progressBar.visibility = View.GONE
        // Only a null text falls back to the fixed default label; an empty string is shown as is.
        binding.textView6.text = text ?: "重新推荐"
        visibility = View.VISIBLE
    }

    fun showLoading(text: String? = null) {
        binding.progressBar.visibility = View.VISIBLE
        binding.textView6.text = text ?: "正在推荐中..."
        visibility = View.VISIBLE
    }
}
