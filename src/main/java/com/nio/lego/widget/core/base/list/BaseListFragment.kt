/*
 * Base fragment that lazily creates a list adapter, lets the subclass register view holders on it,
 * then calls requireActivity, so first access must happen while attached.
 */
package com.nio.lego.widget.core.base.list

import androidx.viewbinding.ViewBinding
import com.nio.lego.widget.core.adapter.BaseListAdapter
import com.nio.lego.widget.core.base.BaseFragment2

@Deprecated(
    message = "should not be used"
)
abstract class BaseListFragment<T : ViewBinding> : BaseFragment2<T>() {

    open val listAdapter: BaseListAdapter by lazy {
        BaseListAdapter().also {
            registerViewHolders(it)
            requireActivity()
        }
    }

    abstract fun registerViewHolders(vhFactory: BaseListAdapter)
}
