/*
 * Returns the activity's default ViewModel factory each time it is invoked, wrapping the lookup as
 * a function object.
 */
package com.nio.pe.niopower.community.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
