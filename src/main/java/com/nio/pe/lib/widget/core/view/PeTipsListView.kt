/*
 * A RecyclerView that creates its own tips adapter at construction and passes it the stored click
 * callback on each submit.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PeTipsListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
) :
    RecyclerView(context, attr) {

    var mAdpter: PeTipsListAdapter

    var itemClickCall: ((PeTipsItemModel, Boolean) -> Unit)? = null

    init {
        mAdpter = PeTipsListAdapter(context)
        setAdapter(mAdpter)
    }

    /**
     * The stored callback reaches the adapter only here. If setItemClick is called after this, it
     * has no effect until the next submitTips.
     */
    fun submitTips(tips: ArrayList<PeTipsItemModel>) {
        this.tips = tips
        mAdpter.itemClickListener = itemClickCall
        mAdpter.setItems(tips)
    }

    fun setItemClick(itemClick: ((PeTipsItemModel, Boolean) -> Unit)? = null) {
        this.itemClickCall = itemClick
    }

    /**
     * Keeps the last submitted list; this class itself never reads it.
     */
    var tips: List<PeTipsItemModel>? = null
}
