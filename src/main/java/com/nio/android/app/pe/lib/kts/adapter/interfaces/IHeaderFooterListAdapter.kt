/*
 * Supplies IListAdapter's header and footer queries from the stored views. A non-null view means
 * present, and the count is 1, otherwise 0. Implementers provide the four accessors. The remove
 * and layout helpers all go through the setters, so any notification logic there also runs for
 * them.
 */
package com.nio.android.app.pe.lib.kts.adapter.interfaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 *  具备默认的头部尾部实现
 *
 */
interface IHeaderFooterListAdapter<BEAN> : IListAdapter<BEAN> {
    override fun hasFooterView(): Boolean {
        return getFooterView() != null
    }

    override fun getFooterCount(): Int {
        return if (hasFooterView()) 1 else 0
    }

    override fun hasHeaderView(): Boolean {
        return getHeaderView() != null
    }

    override fun getHeaderCount(): Int {
        return if (hasHeaderView()) 1 else 0
    }

    fun setFooterView(footerView: View?)
    fun getFooterView(): View?

    fun setHeaderView(headerView: View?)
    fun getHeaderView(): View?

    fun removeFooterView() {
        setFooterView(null)
    }

    fun removeHeaderView() {
        setHeaderView(null)
    }

    /**
     * A resource id of 0 means no footer. Inflating against a temporary FrameLayout without
     * attaching gives the view LayoutParams from its layout root attributes.
     */
    fun setFooterLayout(context: Context, @LayoutRes footerRes: Int) {
        if (footerRes == 0) return removeFooterView()
        setFooterView(LayoutInflater.from(context).inflate(footerRes, FrameLayout(context), false))
    }

    /**
     * A resource id of 0 removes the header, as for the footer above.
     */
    fun setHeaderLayout(context: Context, @LayoutRes headRes: Int) {
        if (headRes == 0) return removeHeaderView()
        setHeaderView(LayoutInflater.from(context).inflate(headRes, FrameLayout(context), false))
    }
}
