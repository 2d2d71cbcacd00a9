/*
 * Adds at most one header view and one footer view to a list adapter. Each count is 1 exactly when
 * its view is set, and the layout setters either inflate a view or clear it. The two view
 * properties are the state this interface adds. IListAdapter reads them through headerCount and
 * footerCount to shift every list index it notifies.
 */
package com.nio.pe.niopower.kts.adapter.interfaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.nio.pe.niopower.kts.ui.wrapper

interface IHeaderFooterListAdapter<BEAN : Any> : IListAdapter<BEAN> {

    override fun hasHeader(): Boolean {
        return headerView != null
    }

    override fun hasFooter(): Boolean {
        return footerView != null
    }

    override val headerCount: Int
        get() = if (hasHeader()) {
            1
        } else {
            0
        }

    override val footerCount: Int
        get() = if (hasFooter()) {
            1
        } else {
            0
        }

    fun clearHeaderView() {
        headerView = null
    }

    fun clearFooterView() {
        footerView = null
    }

    /**
     * 设置头布局
     */
    fun setHeaderLayout(context: Context, @LayoutRes layoutId: Int) {
        // A layout id of 0 is not a valid resource, so it means "remove the header" and nothing is
        // inflated.
        if (layoutId == 0) {
            clearHeaderView()
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false, so wrapper only supplies layout parameters and the view is not
        // added to it here.
        headerView = layoutInflater.inflate(layoutId, wrapper, false)
    }

    /**
     * 设置尾布局
     */
    fun setFooterLayout(context: Context, @LayoutRes layoutId: Int) {
        if (layoutId == 0) {
            clearFooterView()
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        footerView = layoutInflater.inflate(layoutId, wrapper, false)
    }

    var headerView: View?
    var footerView: View?
}
