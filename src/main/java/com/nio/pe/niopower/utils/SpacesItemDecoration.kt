package com.nio.pe.niopower.utils

/**
 * Item spacing of left, top, right and bottom, with the edge spacing at both ends of the list.
 */
typealias SpacesItemDecoration = com.nio.pe.lib.widget.core.recyclerview.adapter.SpacesItemDecoration
