/*
 * Shows a pull-to-refresh list of products that comes from MallViewModel. onCreate first binds the
 * layout and the view model, then wires the back button and the refresh gesture, then starts
 * observing the product list. Each delivered list stops the refresh spinner and installs a new
 * adapter with a footer. Tapping an item opens its landing page in a web view activity. Any
 * exception thrown during this setup is reported through TouchQos rather than crashing the
 * activity.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMallBinding
import com.nio.pe.niopower.myinfo.databinding.MyinfoViewMallFooterBinding
import com.nio.pe.niopower.myinfo.view.adapter.MallProductAdapter
import com.nio.pe.niopower.myinfo.viewmodel.MallViewModel
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

class MallActivity : TransBaseActivity() {

    /**
     * Lazy creation defers the ViewModelProvider lookup until initMVVM first reads it, which
     * happens after super.onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MallViewModel::class.java)
    }

    private lateinit var mBinding: MyinfoActivityMallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initView and observeData both read the lateinit mBinding, so initMVVM
        // must assign it first or an UninitializedPropertyAccessException is thrown and caught
        // below.
        try {
            initMVVM()
            initView()
            initData()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat28", e)
        }
    }

    fun initMVVM() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.myinfo_activity_mall)
        mBinding.viewModel = viewModel
        // Lets LiveData expressions in the layout update the views while this activity is active.
        mBinding.lifecycleOwner = this
    }

    fun initView() {
        mBinding.navigationBar.setBackListener {
            onBackPressed()
        }
        // A pull-to-refresh reruns observeData; the spinner is cleared only when a product list is
        // delivered.
        SwipeRefreshHelper.startRefresh(mBinding.swipeRefreshView, { observeData() }, null)
    }

    private fun initData() {
        observeData()
    }

    private fun observeData() {
        viewModel.getProductList().observe(this) { productList ->
            mBinding.swipeRefreshView.isRefreshing = false
            // The adapter and layout manager are rebuilt on every delivered list, replacing the
            // previous ones, so each adapter receives exactly one footer.
            val adapter = MallProductAdapter(R.layout.myinfo_recyclerview_item_mall_product, productList)
            mBinding.products.layoutManager = LinearLayoutManager(this)
            mBinding.products.adapter = adapter

            val footerView = MallFooterView(this)
            footerView.setFooterText("*所有电动车主均可购买\n" +
                    "*点击后会跳转至官方微店可放心购买")
            adapter.addFooterView(footerView)

            // getItem can return null for a position without an item, and items whose landingPage
            // is null do nothing on tap.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    it.landingPage?.let { landingPage ->
                        NIOPowerWebView3Activity.start(this, landingPage)
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated footer layout becomes a child of this
     * ConstraintLayout.
     */
    class MallFooterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        val binding: MyinfoViewMallFooterBinding = DataBindingUtil.inflate<MyinfoViewMallFooterBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.myinfo_view_mall_footer,
            this,
            true
        )

        /**
         * A null text leaves the footer label empty.
         */
        fun setFooterText(text: String?) {
            binding.mallFooterText.text = text
        }

    }

    companion object

}
