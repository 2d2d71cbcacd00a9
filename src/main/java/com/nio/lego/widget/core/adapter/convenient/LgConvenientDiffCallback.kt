/*
 * Compares list items of any type for DiffUtil; items count as having the same contents when
 * equals returns true.
 */
package com.nio.lego.widget.core.adapter.convenient

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

open class LgConvenientDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem === newItem) return true

        if (oldItem.javaClass != newItem.javaClass) return false

        val oldKey = (oldItem as? LgConvenientId)?.stableKey()
        val newKey = (newItem as? LgConvenientId)?.stableKey()

        // Within one class, items match by stableKey when both sides return a non-null key; if
        // either key is missing, equal hashCode values count as the same item.
        return if (oldKey != null && newKey != null) {
            oldKey == newKey
        } else {
            oldItem.hashCode() == newItem.hashCode()
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
