/*
 * Feeds a ViewPager2 from a held list of ready-made fragment instances. Every constructor ends in
 * the first one, which takes the fragment manager and lifecycle from a parent fragment (its child
 * manager), an activity or an IUIContext. Assigning fragments copies the given items, then clears
 * and refills the held list and notifies a full data change.
 */
package com.nio.pe.niopower.kts.adapter.simple

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nio.pe.niopower.kts.ui.IUIContext

/**
 * viewpager2 baseAdapter
 */
class BaseFragmentPager2Adapter : FragmentStateAdapter {
    var fragments: MutableList<Fragment> = mutableListOf()
        set(value) {
            // Copy before clearing, so that assigning the same list object does not empty the
            // source before addAll reads it.
            val items = value.toList()
            field.clear()
            field.addAll(items)
            notifyDataSetChanged()
        }

    constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        vararg frags: Fragment
    ) : super(fm, lifecycle) {
        fragments.addAll(frags)
    }

    constructor(
        frag: Fragment,
        vararg frags: Fragment
    ) : this(frag.childFragmentManager, frag.lifecycle, *frags)

    constructor(
        act: AppCompatActivity,
        vararg frags: Fragment
    ) : this(act.supportFragmentManager, act.lifecycle, *frags)

    constructor(
        ui: IUIContext,
        vararg frags: Fragment
    ) : this(ui.currentFragmentManager, ui.lifecycle, *frags)

    /**
     * Returns the stored instance for the position; a position at or beyond fragments.size throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
