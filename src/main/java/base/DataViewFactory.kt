package base

import androidx.databinding.ViewDataBinding

/**
 * Makes the row holder (data, layout and binder) for each loaded item of a list.
 */
abstract class DataViewFactory<T> {
    abstract fun createBindViewDataHolder(data: T): BindViewDataHolder<Any, ViewDataBinding>
}
