/*
 * Shows not-used coupons and sends the chosen one back to the caller as an activity result. The
 * coupon passed in under the "coupon" extra is marked as selected in the adapter. Tapping an item,
 * or one of its child views, puts that coupon back under the same key with RESULT_OK. The
 * do-not-use control returns RESULT_OK with no coupon.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.oneclickpower.R
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerActivityCouponSelectionBinding
import com.nio.pe.niopower.oneclickpower.view.adapter.CouponAdapter
import com.nio.pe.niopower.oneclickpower.viewmodel.CouponSelectionViewModel

@Route(path = "/oneclickpower/coupon_selection")
class CouponSelectionActivity: TransBaseActivity() {

    /**
     * Current selection read from the launching intent; null when none was passed.
     */
    private var coupon: Coupon? = null
    private lateinit var binding: OneclickpowerActivityCouponSelectionBinding
    private lateinit var viewModel: CouponSelectionViewModel
    private lateinit var adapter: CouponAdapter

    /**
     * Each selection path calls setResult before this, so the result is already set when the
     * screen closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.oneclickpower_activity_coupon_selection)
        viewModel = ViewModelProvider(this)[CouponSelectionViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.navigationBar.setBackIcon(R.drawable.niopower_bar_back_bg)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        // A missing extra leaves coupon null, and that null is handed to the adapter as the
        // selected coupon.
        coupon = intent.getSerializableExtra("coupon") as Coupon?
        initCoupon()
    }

    fun initCoupon(){
        binding.couponList.layoutManager = LinearLayoutManager(this)
        adapter = CouponAdapter(R.layout.oneclickpower_recycler_item_coupon, arrayListOf())
        adapter.setSelectedCoupon(coupon)
        // Item click and child click do the same thing: they return the tapped coupon under the
        // "coupon" key.
        adapter.setOnItemClickListener { _adapter, view, position->
            val data = _adapter.getItem(position) as Coupon
            val intent = Intent()
            intent.putExtra("coupon", data)
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
        adapter.setOnItemChildClickListener { _adapter, view, position->
            val data = _adapter.getItem(position) as Coupon
            val intent = Intent()
            intent.putExtra("coupon", data)
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
        binding.couponList.adapter = adapter
        // The filter trigger is set to the not-used status before couponList is observed from the
        // same view model.
        viewModel.filterTrigger.value = Coupon.STATUS_NOT_USED
        viewModel.couponList.observe(this){
            // A null or empty list only shows the empty layout; the adapter keeps whatever data it
            // last had.
            if(null == it || it.isEmpty()) {
                binding.noCouponLayout.visibility = View.VISIBLE
            }else{
                binding.noCouponLayout.visibility = View.GONE
                adapter.setNewData(it)
            }
        }
        // The result intent has no "coupon" extra, unlike the item clicks above.
        binding.cbDoNotUseCoupon.setOnClickListener {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }
}
