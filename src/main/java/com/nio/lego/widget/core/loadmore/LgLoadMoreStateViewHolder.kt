/*
 * Shows one load-more row from a single view binding, switching its loading, no-more and error
 * containers by state.
 */
package com.nio.lego.widget.core.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.databinding.LgWidgetCoreLoadMoreStateContainerBinding

class LgLoadMoreStateViewHolder(
    private val binding: LgWidgetCoreLoadMoreStateContainerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every branch sets all four visibilities, so a recycled holder never keeps a container from
     * its previous state; the when is exhaustive over the enum, so a new state needs its own
     * branch.
     */
    fun updateState(state: LgLoadMoreState) {
        when (state) {
            LgLoadMoreState.NONE -> {
                // NONE also hides the root, so the row draws nothing while it stays bound.
                binding.root.visibility = View.GONE
                binding.loadingContainer.visibility = View.GONE
                binding.noMoreContainer.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            }
            LgLoadMoreState.LOADING -> {
                // In each of the other states, exactly one container is visible under a visible
                // root.
                binding.root.visibility = View.VISIBLE
                binding.loadingContainer.visibility = View.VISIBLE
                binding.noMoreContainer.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            }
            LgLoadMoreState.NO_MORE -> {
                binding.root.visibility = View.VISIBLE
                binding.loadingContainer.visibility = View.GONE
                binding.noMoreContainer.visibility = View.VISIBLE
                binding.errorContainer.visibility = View.GONE
            }
            LgLoadMoreState.ERROR -> {
                binding.root.visibility = View.VISIBLE
                binding.loadingContainer.visibility = View.GONE
                binding.noMoreContainer.visibility = View.GONE
                binding.errorContainer.visibility = View.VISIBLE
            }
        }
    }
}
