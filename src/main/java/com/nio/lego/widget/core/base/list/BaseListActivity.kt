/*
 * Base activity that creates its list adapter lazily on first access, passing it to the subclass's
 * registerViewHolders before it is returned.
 */
package com.nio.lego.widget.core.base.list

import androidx.viewbinding.ViewBinding
import com.nio.lego.widget.core.adapter.BaseListAdapter
import com.nio.lego.widget.core.base.BaseActivity2

@Deprecated(
    message = "should not be used"
)
/**
 * 列表页面基类
 */
abstract class BaseListActivity<T : ViewBinding> : BaseActivity2<T>() {

    open val listAdapter: BaseListAdapter by lazy {
        BaseListAdapter().apply {
            registerViewHolders(this)
        }
    }

    abstract fun registerViewHolders(vhFactory: BaseListAdapter)
}
