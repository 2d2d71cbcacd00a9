/*
 * Returns the activity itself when it already implements IUIContext, and otherwise a wrapper
 * around it.
 */
package com.nio.pe.niopower.kts.exts.view

import androidx.fragment.app.FragmentActivity
import com.nio.pe.niopower.kts.ui.IUIContext

/**
 * 将FragmentActivity转换为ui上线文
 */
fun FragmentActivity.toUIContext(): IUIContext {
    return this as? IUIContext ?: IUIContext.wrapActivity(this)
}
