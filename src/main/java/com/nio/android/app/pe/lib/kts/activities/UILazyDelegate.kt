/*
 * Keeps the cached value in _value, with a shared sentinel marking the empty state, and registers
 * itself on ui.lifecycle when constructed. After ON_DESTROY, the next read runs initializer again.
 */
package com.nio.android.app.pe.lib.kts.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 与IUIContext生命周期绑定的懒加载：首次读取时初始化，ON_DESTROY后丢弃缓存的值
 */
open class UILazyDelegate<T>(ui: IUIContext, private val initializer: () -> T) : Lazy<T>,
    LifecycleEventObserver {

    private var _value: Any? = UNINITIALIZED_VALUE.instance

    init {
        ui.lifecycle.addObserver(this)
    }

    override val value: T
        get() {
            if (!isInitialized()) {
                _value = initializer()
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    /**
     * Compared by identity with the sentinel, so a null result still counts as initialized.
     */
    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE.instance

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            _value = UNINITIALIZED_VALUE.instance
        }
    }
}
