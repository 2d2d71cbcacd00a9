package com.nio.lego.widget.core.indexbar

/**
 * Sticky index headers for a list beside [LgIndexBar].
 */
class LgStickHeaderDecoration {

    /**
     * Implemented by the list's adapter: the index entry an item position belongs to.
     */
    interface StickHeaderInterface {
        fun getIndexData(position: Int): LgIndexData?
    }
}
