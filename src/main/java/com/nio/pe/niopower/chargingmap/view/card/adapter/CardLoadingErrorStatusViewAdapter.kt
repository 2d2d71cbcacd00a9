/*
 * Switches a card's status layout between three states: fully hidden, loading, or an error with a
 * retry action. Each method sets the root, loading view and error layout visibility together, so
 * the latest call decides the state whatever came before.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.view.View
import cn.com.evsano.map.databinding.PecardStatuslayoutBinding

class CardLoadingErrorStatusViewAdapter(
    var binding: PecardStatuslayoutBinding
) {


    init {
        binding.root.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    fun showError(msg: String?, listener: View.OnClickListener?) {
        binding.root.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        // A null message falls back to a fixed default text.
        binding.messageText.text = msg ?: "加载失败，请稍后重试"
        binding.retryText.setOnClickListener(listener)
    }

    fun showLoading() {
        binding.root.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.loadingView.startLoading()
    }

    fun hide() {
        binding.root.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

}
