/*
 * Pairs one list item's data with the layout id used to inflate its binding. Binding is handed to
 * an optional listener, or else to the holder's own listener implementation.
 */
package base

import androidx.databinding.ViewDataBinding

abstract class BindViewDataHolder<D : Any, B : ViewDataBinding>(
    val data: D, val layoutid: Int
) : BindViewDataHolderListener<D, B> {

    var onBindViewHolder: BindViewDataHolderListener<D, B>? = null
    constructor(
        data: D,
        layoutid: Int,
        onBindViewHolder: BindViewDataHolderListener<D, B>?
    ) : this(
        data, layoutid
    ) {
        this.onBindViewHolder = onBindViewHolder
    }

    fun onBindViewHolder(databinding: B, position: Int) {
        onBindViewHolder?.onBindViewHolder(databinding, position, this.data)
        // Only one path runs per call: the listener when set, otherwise this holder's own
        // override.
        if (onBindViewHolder == null) {
            this.onBindViewHolder(databinding, position, this.data)
        }
    }

}
