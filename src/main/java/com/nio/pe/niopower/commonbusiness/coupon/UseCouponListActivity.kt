/*
 * Shows the coupons that can be applied and returns the user's choice to the caller. The intent
 * supplies a RequestCouponListParameter and the currently selected coupon id, where an empty id
 * means no coupon is selected. Writing the parameter into viewModel.parameterLiveData, first in
 * init and again on pull-to-refresh, starts a load whose result arrives through combinedCouponList
 * and fills the adapter. Picking a new usable coupon or tapping "don't use" sets RESULT_OK with
 * the extra "value" holding that CouponInfo or null, then finishes. init must assign binding
 * before setListCuponCheckbox is called.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityUseCouponListActivityBinding
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

@Route(path = "/commonbusiness/available_coupon_list")
class UseCouponListActivity : TransBaseActivity() {

    private lateinit var viewModel: CouponViewModel
    private lateinit var parameter: RequestCouponListParameter
    private lateinit var adapter: CouponAdapter
    private var checkBoxIconId = R.drawable.coupon_check
    private lateinit var binding: CommonbusinessActivityUseCouponListActivityBinding

    fun init() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.commonbusiness_activity_use_coupon_list_activity)
        viewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        // 初始化界面
        parameter =
            intent.getSerializableExtra(CouponViewModel.parameterKey) as RequestCouponListParameter
        viewModel.selectedCouponId = intent.getStringExtra(CouponViewModel.sharedString) ?: ""
        binding.tvTitle.text = "可用卡券"
        binding.loadingView.setStatus(0)
        setListCuponCheckbox(checkBoxIconId)
        binding.couponList.layoutManager = LinearLayoutManager(this)

        // 初始化couponList
        adapter =
            CouponAdapter(R.layout.commonbusiness_item_coupon_adapter, ArrayList(), 2)
        binding.couponList.adapter = adapter

        // 设置参数
        viewModel.parameterLiveData.value = parameter

        // The "don't use a coupon" row shows as checked only when no coupon is selected, e.g. id
        // "" gives coupon_check.
        setListCuponCheckbox(
            if (viewModel.selectedCouponId.isEmpty()) R.drawable.coupon_check else R.drawable.coupon_check_invalid
        )
        // 观察数据变化
        viewModel.combinedCouponList.observe(this){
            binding.loadingView.setStatus(2)
            binding.swipeRefreshView.isRefreshing = false
            // A null or empty list only shows the empty layout; the adapter keeps whatever rows it
            // already had.
            if (it!=null&&it.size>0){
                binding.noCouponLayout.visibility = View.GONE
                adapter.setNewData(it)
            } else {
                binding.noCouponLayout.visibility = View.VISIBLE
            }
        }
        // Coupons whose isUse is false ignore taps. Tapping the already-selected coupon finishes
        // without calling setResult, so the caller receives the default RESULT_CANCELED.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == CouponAdapter.couponNameViewId) {
                val cupon = adapter.getItem(position) as CouponInfo
                if (cupon.isUse) {
                    setListCuponCheckbox(R.drawable.coupon_check_invalid)
                    if (cupon.couponUuid != viewModel.selectedCouponId) {
                        updateSelectCouponAdapter(cupon)
                    } else {
                        finish()
                    }
                }
            } else if (view.id == CouponAdapter.groupViewId) {
                val cupon = adapter.getItem(position) as CouponInfo
                CouponChargingStationActivity.start(this, cupon.couponName, cupon.suitableGroups)
            }
        }

        // Pull-to-refresh reuses the same request parameter.
        SwipeRefreshHelper.startRefresh(binding.swipeRefreshView,{
            refreshList()
        },null)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }

        // 不使用卡券
        binding.tvEmptyTip.setOnClickListener {
            // When nothing is selected the tap does nothing and the screen stays open.
            if (viewModel.selectedCouponId.isNotEmpty()) {
                updateNoUseCupon()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun refreshList() {
        val parameter = this.parameter
        // Assigning the stored parameter again is what triggers the reload; the observer clears
        // the refresh spinner.
        viewModel.parameterLiveData.value = parameter
    }

    fun setListCuponCheckbox(iconRes: Int) {
        //点击不使用优惠卷
        val drawable = ContextCompat.getDrawable(this, iconRes)
        // setCompoundDrawables draws nothing unless bounds are set. The !! throws if the resource
        // cannot be loaded.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.tvEmptyTip.setCompoundDrawables(drawable, null, null, null)
        // The padding value is in pixels.
        binding.tvEmptyTip.compoundDrawablePadding = 10
    }

    fun updateNoUseCupon() {
        viewModel.selectedCouponId = ""
        setListCuponCheckbox(R.drawable.coupon_check)
        val data = viewModel.selectCoupon(viewModel.selectedCouponId)
        adapter.replaceData(data)
        val intent = Intent()
        val bundle = Bundle()
        // A null "value" tells the caller that no coupon is to be used.
        bundle.putSerializable("value", null)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun updateSelectCouponAdapter(coupon: CouponInfo) {
        viewModel.selectedCouponId = coupon.couponUuid
        val data = viewModel.selectCoupon(viewModel.selectedCouponId)
        adapter.replaceData(data)
        val intent = Intent()
        val bundle = Bundle()
        // The caller reads the chosen CouponInfo from the "value" extra.
        bundle.putSerializable("value", coupon)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }
}
