package com.nio.lego.widget.core.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Items of the same class with equal hash codes are the same item; contents compare by equals.
 */
open class BaseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem === newItem || (oldItem.javaClass == newItem.javaClass && oldItem.hashCode() == newItem.hashCode())

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
