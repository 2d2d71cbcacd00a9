/*
 * Lets the user enter a coupon code and redeem it, then reports success back to the screen that
 * opened it. start opens the screen for a result, and onCreate runs init, which binds the layout
 * to a GetCouponViewModel whose couponCodeLiveData holds the entered code. Tapping the button
 * checks that the code is not empty, then observes the LiveData returned by redeemCoupon and
 * passes each emitted pair to onCouponResult. onCouponResult finishes with RESULT_OK only when the
 * pair's first value is true.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityGetCouponBinding
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class GetCouponActivity: TransBaseActivity() {
    private lateinit var binding: CommonbusinessActivityGetCouponBinding
    private lateinit var viewModel: GetCouponViewModel

    companion object {
        /**
         * Starts the screen for a result so the caller can compare resultCode with RESULT_OK,
         * which is set only after a successful redemption; no extras are passed in.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, GetCouponActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    fun init() {
        binding = DataBindingUtil.setContentView(this, R.layout.commonbusiness_activity_get_coupon)
        // Without a lifecycle owner, LiveData bound in the layout, such as the code field, would
        // not update the views.
        binding.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this).get(GetCouponViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.navigationBar.setBackListener { view ->
            onBackClick(view)
        }
        binding.getCouponButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                if (TextUtils.isEmpty(viewModel.couponCodeLiveData.value)) {
                    ToastUtil.showToastInMiddle(this@GetCouponActivity, "卡券领取码不能为空", 1000)
                } else {
                    // Each tap with a non-empty code starts a new redemption and adds a new
                    // observer to the LiveData it returns.
                    viewModel.redeemCoupon().observe(this@GetCouponActivity, { result ->
                        onCouponResult(result)
                    })
                }
            }
        })
    }

    /**
     * A null pair or a false first value keeps the screen open and shows the pair's message, or a
     * fixed failure text when the pair is null.
     */
    private fun onCouponResult(result: Pair<Boolean, String>?) {
        if (result != null && result!!.first!!) {
            ToastUtil.showToastInMiddle(this, result.second, 1000)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            ToastUtil.showToastInMiddle(this, result?.second ?: "领取失败", 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
