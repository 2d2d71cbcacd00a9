package base

import androidx.databinding.ViewDataBinding

/**
 * Binds one item's data into its row binding.
 */
interface BindViewDataHolderListener<D, B : ViewDataBinding> {
    fun onBindViewHolder(binding: B, position: Int, data: D)
}
