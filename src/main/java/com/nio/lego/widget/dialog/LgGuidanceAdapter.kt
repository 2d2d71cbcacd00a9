/*
 * Serves one LgGuidanceFragment per LgGuidanceItem to a ViewPager2. The type passed in becomes
 * each page's gravity, and the current error listener is handed to each page as it is created.
 */
package com.nio.lego.widget.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nio.lego.widget.dialog.data.LgGuidanceItem

class LgGuidanceAdapter(fa: Fragment, val type: Int) : FragmentStateAdapter(fa) {

    private var items: List<LgGuidanceItem> = ArrayList()

    private var onErrorListener: ((error: Throwable) -> Unit)? = null

    fun setOnErrorListener(listener: ((error: Throwable) -> Unit)?) {
        onErrorListener = listener
    }

    fun setData(list: List<LgGuidanceItem>) {
        // Replaces the list reference only; itemCount and later pages follow the new list.
        items = list
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // The listener is copied when a page is built, so set it before pages are created.
        return LgGuidanceFragment.newInstance(items[position]).apply {
            gravity = type
            errorListener = onErrorListener
        }
    }
}
