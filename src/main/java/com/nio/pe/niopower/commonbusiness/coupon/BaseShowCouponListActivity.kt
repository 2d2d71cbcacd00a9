/*
 * Shows coupons in two lists filled from CouponViewModel. On creation it turns a peservice
 * deep-link URI into a RequestCouponListParameter and puts it in the view model's
 * parameterLiveData. It then builds two CouponAdapter lists and observes suitableCouponList and
 * unsuitableCouponList to fill them. The loading view is set to status 0 when a parameter is
 * posted and to 2 when either list arrives. Tapping a row's group view opens
 * CouponChargingStationActivity with that coupon's name and suitable groups.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityShowCouponListBinding
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity

class BaseShowCouponListActivity : BaseActivity<CommonbusinessActivityShowCouponListBinding>() {
    val mCouponViewModel: CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }
    private var firstAdapter: CouponAdapter? = null
    private var secondAdapter: CouponAdapter? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): CommonbusinessActivityShowCouponListBinding {
        return CommonbusinessActivityShowCouponListBinding.inflate(inflater)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // Lets the data-binding layout follow this activity's lifecycle when it observes LiveData.
        v.lifecycleOwner = this

        // The parameter is posted before the observers exist, which still works: LiveData hands
        // its latest value to an observer once that observer becomes active.
        pareIntentData()
        initView()
        initObserveData()
    }

    fun pareIntentData() {
        // Only URIs whose host equals "peservice" post a request; any other URI leaves the view
        // model untouched and the loading view in its initial state.
        if (!intent.data.isEmptyObject() && intent.data?.host.equals("peservice")) {
            v.loadingView.setStatus(0)
            mCouponViewModel.parameterLiveData.value = getParameter(intent.data!!)
        }
    }

    /**
     * City, operator and group default to "" and are always packed into relevant_info, while
     * scene, coupon_biz_code and coupon_status override the defaults only when present; for
     * "?city=A&scene=S" this gives city "A", operator "", group "", scene "S", and the other two
     * keep their defaults.
     */
    fun getParameter(data: Uri): RequestCouponListParameter {
        val parameterData = RequestCouponListParameter()
        val city = data.getQueryParameter("city") ?: ""
        val operator = data.getQueryParameter("operator") ?: ""
        val group = data.getQueryParameter("group") ?: ""
        parameterData.relevant_info = parameterData.getRelevantInfoParameter(city, operator, group)

        data.getQueryParameter("scene")?.let {
            parameterData.scene = it
        }

        data.getQueryParameter("coupon_biz_code")?.let {
            parameterData.coupon_biz_code = it
        }

        data.getQueryParameter("coupon_status")?.let {
            parameterData.coupon_status = it
        }
        return parameterData
    }

    fun initView() {
        v.navigationBar.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }
        })
        v.notTransferableCouponList.layoutManager = LinearLayoutManager(this)
        v.transferableCouponList.layoutManager = LinearLayoutManager(this)

        // Mode 3 is MODE_USABLE, so rows are dimmed by isUse and get no check icon or name click.
        firstAdapter = CouponAdapter(R.layout.commonbusiness_item_coupon_adapter, arrayListOf(), 3)
        secondAdapter = CouponAdapter(R.layout.commonbusiness_item_coupon_adapter, arrayListOf(), 3)
        // firstAdapter sits in notTransferableCouponList and receives the suitable coupons;
        // secondAdapter sits in transferableCouponList and receives the unsuitable ones.
        v.notTransferableCouponList.adapter = firstAdapter
        v.transferableCouponList.adapter = secondAdapter

        // Both adapters forward child clicks, so group clicks work in both lists.
        firstAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        secondAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

    }

    fun initObserveData() {
        // 适用的优惠券数据
        mCouponViewModel.suitableCouponList.observe(this) { datas ->
            v.loadingView.setStatus(2)
            // An empty result leaves the adapter's current rows as they are.
            if (!datas.isEmptyObject()) {
                firstAdapter?.setNewData(datas)
            }
        }
        // 不适用的优惠券数据
        mCouponViewModel.unsuitableCouponList.observe(this) { datas ->
            v.loadingView.setStatus(2)
            // The divider and the label are shown or hidden together, following whether the
            // unsuitable list is empty.
            if (datas.isEmptyObject()) {
                v.couponDivider.visibility = View.GONE
                v.notSuitableLabel.visibility = View.GONE
            } else {
                v.notSuitableLabel.visibility = View.VISIBLE
                v.couponDivider.visibility = View.VISIBLE
                secondAdapter?.setNewData(datas)
            }
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the group view is handled here. CouponAdapter registers that view for every row,
        // while the name view is registered only in MODE_SELECTABLE.
        if (view.id == CouponAdapter.groupViewId) {
            val info = adapter.getItem(position) as CouponInfo
            CouponChargingStationActivity.start(
                this,
                info.couponName,
                info.suitableGroups
            )
        }
    }
}
