/*
 * Shows the user's coupons in a transferable list and a non-transferable list, transfers the
 * chosen coupon to a chat target and returns it to the caller. onCreated stores the binding, then
 * initView sets up the lists, tabs and click handlers before initData reads the target from the
 * intent and loads coupons through TransferCouponViewModel. Picking an item in the transferable
 * list stores it in couponInfoLiveData. Tapping tvTitle transfers that coupon, and once a
 * transferId comes back the screen finishes with RESULT_OK and the coupon in the "coupon" extra.
 * Both network calls show loadingView before they start and hide it when their result arrives.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.core.utils.ToastUtils
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityTransferCouponBinding
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import com.nio.pe.niopower.repository.ResponseResult

@Route(path = "/commonbusiness/transfer_coupon")
class TransferCouponActivity : BaseActivity2<CommonbusinessActivityTransferCouponBinding>() {
    private var suitableAdapter: CouponAdapterV2? = null
    private var unsuitableAdapter: CouponAdapterV2? = null
    /**
     * The ViewModel is created on first access, after the activity exists, and every getViewModel
     * call returns that same instance.
     */
    private val viewModelLazy: Lazy<TransferCouponViewModel> =
        lazy { ViewModelProvider(this).get(TransferCouponViewModel::class.java) }


    private fun getViewModel() = viewModelLazy.value

    private lateinit var binding: CommonbusinessActivityTransferCouponBinding



    private fun initData() {
        getViewModel().receiver = intent.getStringExtra("targetId")
        // Maps conversation_type 1 to targetType 0 and 2 to targetType 1. Any other value,
        // including the default 0 when the extra is missing, leaves targetType at whatever the
        // ViewModel already holds.
        when(intent.getIntExtra("conversation_type", 0)) {
            1 -> {
                getViewModel().targetType = 0
            }
            2 -> {
                getViewModel().targetType = 1
            }
        }

        binding.loadingView.showLoading()
        getViewModel().fetchTransferCoupons()
            .observe(this, { couponsResult ->
                onCouponsLoaded(couponsResult)
            })
    }

    private fun initView() {
        binding.titleBar.setNavigationOnClickListener { view ->
            onBackClick(view)
        }
        binding.secondCouponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.layoutManager = LinearLayoutManager(this)
        // Only the transferable list gets a selection callback; the other adapter has none, so its
        // items cannot select a coupon.
        suitableAdapter = CouponAdapterV2(2, ::onCouponSelected)
        unsuitableAdapter = CouponAdapterV2()
        binding.secondCouponList.adapter = suitableAdapter
        binding.couponList.adapter = unsuitableAdapter
        binding.tvTitle.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                // Does nothing until a coupon is selected, that coupon has a couponUuid and a
                // targetType is known.
                val couponInfo: CouponInfo = getViewModel().couponInfoLiveData.value ?: return
                val couponUuid: String? = couponInfo.couponUuid
                if (couponUuid == null) {
                    return
                }
                val targetType = getViewModel().targetType ?: return
                binding.loadingView.showLoading()
                getViewModel().transferCoupon(targetType, couponUuid)
                    .observe(this@TransferCouponActivity, { result ->
                        binding.loadingView.hide()
                        // On error a toast shows the error message and the screen stays open so
                        // the user can try again.
                        if (result.error != null) {
                            ToastUtils.showToast(result.error?.message)
                            return@observe
                        } else {
                            val data = result.data
                            data?.let {
                                // If the response has no data or no transferId, the loading view
                                // is hidden but nothing is returned and the activity stays open.
                                val transferId: String = it.transferId ?: return@let
                                couponInfo.transferId = transferId
                                val resultIntent = Intent()
                                // Sends back the same CouponInfo the ViewModel holds, now carrying
                                // the transferId returned by the server.
                                resultIntent.putExtra("coupon", couponInfo)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            }
                        }
                    })
            }
        })
        // Tab 0 is the transferable list and tab 1 the non-transferable one; the select listener
        // below shows secondCouponList for 0 and couponList for 1.
        binding.tabLayout.setMultiTabEmpty(2, { position: Int ->
            when (position) {
                0 -> {
                    "可转赠"
                }
                1 -> {
                    "不可转赠"
                }
                else -> ""
            }
        })
        binding.tabLayout.setTabSelectListener {
            when (it) {
                0 -> {
                    binding.secondCouponList.visibility = View.VISIBLE
                    binding.couponList.visibility = View.GONE
                }
                1 -> {
                    binding.secondCouponList.visibility = View.GONE
                    binding.couponList.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onCouponsLoaded(result: ResponseResult<Coupons?>) {
        binding.loadingView.hide()
        // When loading fails, only the loading view is hidden: the lists keep their items and the
        // empty layout stays as it was.
        if (result.error == null) {
            val data = result.data
            val suitableCouponList = data?.suitableCouponList
            val unsuitableCouponList = data?.unsuitableCouponList
            // Before translation, isUse is set to true on each suitable coupon and to false on
            // each unsuitable one.
            suitableCouponList?.forEach { it.isUse = true }

            unsuitableCouponList?.forEach { it.isUse = false }

            suitableAdapter?.setItems(CouponDataTransformer.translateCouponList(this, suitableCouponList, true))
            unsuitableAdapter?.setItems(CouponDataTransformer.translateCouponList(this, unsuitableCouponList, isNotUsable = true))
            // For example, a null suitable list and an empty unsuitable list show the empty
            // layout, while a single coupon in either list hides it.
            if (suitableCouponList.isNullOrEmpty() && unsuitableCouponList.isNullOrEmpty()) {
                binding.emptyCouponLayout.visibility = View.VISIBLE
            } else {
                binding.emptyCouponLayout.visibility = View.GONE
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCouponSelected(data: CouponAdapterV2.Data?) {
        val origDataValue = data?.origData
        // An origData that is not a CouponInfo clears the selection even when the item is checked.
        val couponInfo = if (origDataValue is CouponInfo) origDataValue else null
        if (data != null && data.isChecked) {
            getViewModel().couponInfoLiveData.value = couponInfo
        } else {
            getViewModel().couponInfoLiveData.value = null
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // The binding must be assigned before initView and initData, which both use it. initView
        // runs first so the adapters exist when the coupon result arrives; otherwise the null-safe
        // setItems calls would be skipped.
        binding = v
        binding.setLifecycleOwner(this)
        binding.setViewModel(getViewModel())
        initView()
        initData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): CommonbusinessActivityTransferCouponBinding {
      return CommonbusinessActivityTransferCouponBinding.inflate(inflater)
    }

}
