/*
 * Holds a row's generated binding and registers its root view as the row.
 */
package com.nio.pe.lib.widget.core.recyclerview.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<B : ViewDataBinding>(val bind: B) : RecyclerView.ViewHolder(bind.root)
