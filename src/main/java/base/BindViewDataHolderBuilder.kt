/*
 * Collects an item's data and layout id, then builds a holder that forwards binding to a given
 * listener, cast to the Any/ViewDataBinding form the adapters store.
 */
package base

import androidx.databinding.ViewDataBinding

class BindViewDataHolderBuilder<D : Any, B : ViewDataBinding> {


    /**
     * withData must set this before build; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: D

    var layoutId: Int = 0


    fun withData(data: D, layoutId: Int): BindViewDataHolderBuilder<D,B> {
        this.data = data
        this.layoutId = layoutId
        return this
    }

    fun build(listener: BindViewDataHolderListener<D,B>): BindViewDataHolder<Any, ViewDataBinding> =
        object : BindViewDataHolder<D,B>(data, layoutId, listener) {
            override fun onBindViewHolder(databinding: B, position: Int, data: D) {
                listener.onBindViewHolder(databinding,position,data)
            }

        } as BindViewDataHolder<Any, ViewDataBinding>



}
