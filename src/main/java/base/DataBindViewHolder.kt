/*
 * Keeps an item's ViewDataBinding beside the holder built on its root view.
 */
package base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

class DataBindViewHolder (val dataBinding: ViewDataBinding):BaseViewHolder(dataBinding.root){
}
