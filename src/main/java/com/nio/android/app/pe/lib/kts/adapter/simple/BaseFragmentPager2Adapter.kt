/*
 * Serves a replaceable list of fragment instances to a ViewPager2 through FragmentStateAdapter.
 * The convenience constructors take the fragment manager and lifecycle from a fragment, an
 * activity or an IUIContext.
 */
package com.nio.android.app.pe.lib.kts.adapter.simple

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nio.android.app.pe.lib.kts.activities.IUIContext

class BaseFragmentPager2Adapter(
    fm: FragmentManager, lifecycle: Lifecycle, vararg frags: Fragment
) : FragmentStateAdapter(fm, lifecycle) {
    var fragments : MutableList<Fragment> = frags.toMutableList()
        set(value) {
            // Copies first because the assigned list may be this same list, which clear() would
            // empty before addAll ran.
            val items = value.toList()
            field.clear()
            field.addAll(items)
            notifyDataSetChanged()
        }

    constructor(frag: Fragment, vararg frags: Fragment) : this(
        //跟原始的Fragment一样使用childFragmentManager
        frag.childFragmentManager, frag.lifecycle, *frags
    )

    constructor(act: AppCompatActivity, vararg frags: Fragment) : this(
        act.supportFragmentManager, act.lifecycle, *frags
    )

    constructor(ui: IUIContext, vararg frags: Fragment) : this(
        ui.currentFragmentManager, ui.lifecycle, *frags
    )

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    /**
     * Ids come from each fragment's hashCode, and containsItem uses the same mapping, so
     * FragmentStateAdapter can tell which fragments are still present after the list changes.
     */
    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }


}
