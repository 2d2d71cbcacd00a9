/*
 * Returns the activity's ViewModelStore on each call, wrapping the lookup as a plain function
 * object.
 */
package com.nio.pe.niopower.community.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
