package cn.com.evsano.chargingmap.adapter

import cn.com.evsano.map.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.coremodel.payment.Product

/**
 * The items a prepay product holds (coupons and the like), one card each: the item's name and
 * how many come with the product.
 */
class ProductItemAdapter(layoutResId: Int, data: List<Product.ProductItem>?) :
    BaseQuickAdapter<Product.ProductItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Product.ProductItem) {
        helper.setText(R.id.product_item_name, item.itemName)
        helper.setText(R.id.product_item_count, item.itemCount)
    }
}
