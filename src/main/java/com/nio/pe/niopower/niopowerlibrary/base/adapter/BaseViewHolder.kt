package com.nio.pe.niopower.niopowerlibrary.base.adapter

/** The binding view holder of the PE widget adapters. */
typealias BaseViewHolder<B> = com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder<B>

/** The PE widget adapter whose rows are data bindings. */
typealias BaseBindDataAdapter<D, B> = com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter<D, B>
