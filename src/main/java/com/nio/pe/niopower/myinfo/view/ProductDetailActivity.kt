/*
 * Shows the details of one product order. onCreate reads the ProductOrder serialized into the
 * intent, then runs initMVVM, initView and initData in that order, because the last two use the
 * binding and viewModel that initMVVM assigns. initMVVM puts the order into the view model's
 * productOrderLiveData. initData asks the view model for the product detail by the order id and
 * loads the returned product image into the layout.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityProductDetailBinding
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse.ProductOrder
import com.nio.pe.niopower.myinfo.viewmodel.ActivityProductDetailViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

@Route(path = "/myinfo/product_detail")
class ProductDetailActivity : TransBaseActivity() {

    private lateinit var binding: ActivityProductDetailBinding
    private lateinit var viewModel: ActivityProductDetailViewModel

    /**
     * Order taken from the productExtraKey extra. It is null until onCreate reads it, and initData
     * skips the fetch while it is null or has an empty id.
     */
    private var productOrder: ProductOrder? = null

    fun initData() {
        try {
            if (productOrder != null && !productOrder!!.id.isNullOrEmpty()) {
                // The observer is bound to this activity's lifecycle, so updates arrive only while
                // the activity is started. A null result or a null productImage leaves the image
                // as it was.
                viewModel.fetchProductDetail(productOrder!!.id).observe(this, Observer { po ->
                    po?.let {
                        it.productImage?.let { url ->
                            binding.productImage.setUrl(url)
                        }
                    }
                })
            }
        } catch (e: Exception){
            // Only exceptions thrown while starting the fetch land here, because the observer body
            // runs later, outside this try.
            TouchQos.reportThrowable("cat51", e)
        }
    }

    fun initMVVM() {
        // DataBindingUtil inflates the layout, sets it as the content view and returns its binding
        // in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        viewModel = ViewModelProvider(this).get(ActivityProductDetailViewModel::class.java)
        binding.viewModel = viewModel
        // With a lifecycle owner set, LiveData used in the layout's binding expressions refreshes
        // the views by itself.
        binding.lifecycleOwner = this

        // Puts the order into the view model so the layout can show it before the detail fetch
        // returns.
        viewModel.productOrderLiveData.value = productOrder
    }

    fun initView(){
        binding.navigationBar.setBackListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The nullable cast turns a missing extra into null. An extra of another type throws
            // ClassCastException, which the catch below swallows.
            productOrder = intent.getSerializableExtra(productExtraKey) as ProductOrder?
            if(intent.getStringExtra(productIdKey).isNullOrEmpty()) {
                finish()
            }
            if(productOrder == null) {
                finish()
            }
            initMVVM()
            initView()
            initData()
        } catch (e: Exception){
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Keys callers use when filling the intent: productIdKey holds a string and productExtraKey a
     * serialized ProductOrder.
     */
    companion object {
        var productIdKey = "product_id"
        var productExtraKey = "product"
    }

}
