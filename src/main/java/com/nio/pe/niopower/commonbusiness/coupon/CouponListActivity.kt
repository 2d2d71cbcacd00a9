/*
 * Shows a list of coupons fetched for a request that is rebuilt from intent extras, and lets the
 * user pick one or pick none. Callers build the launch intent with createIntent, and parseIntent
 * reads the same keys back into requestParameter. onCreated runs initView, parseIntent and
 * initData in that order, so sourceType and requestParameter are set before initData uses them to
 * choose the adapter mode and send the fetch. Usable coupons go to secondaryList through the
 * clickable adapter and unusable ones to couponList. A choice ends the screen with RESULT_OK.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.base.util.IntentUtils
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponListViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityCouponListBinding
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import java.io.Serializable

/**
 * The view binding is reached through v, which comes from BaseActivity2.
 */
class CouponListActivity : BaseActivity2<CommonbusinessActivityCouponListBinding>() {
    companion object {
        // 来源
        const val KEY_SOURCE = "source"
        const val SOURCE_ORDER_SELECT = 1
        const val SOURCE_SHOW_LIST = 2

        // 优惠券状态
        const val KEY_COUPON_STATUS = "coupon_status"

        // 优惠券业务编码
        const val KEY_COUPON_BIZ_CODE = "coupon_biz_code"

        // 实付金额
        const val KEY_COUPON_ACTUAL_PRICE = "actual_price"

        // 电费
        const val KEY_COUPON_ELECTRICITY_PRICE = "electricity_price"

        // 服务费
        const val KEY_COUPON_SERVICE_PRICE = "service_price"

        // 优惠券使用的场景
        const val KEY_COUPON_SCENE = "scene"

        // 优惠券类型编码
        const val KEY_COUPON_TYPE_CODE = "coupon_type_code"

        // 订单客户端
        const val KEY_COUPON_ORDER_CLIENT = "order_client"

        // 城市编码
        const val KEY_COUPON_CITY = "city"

        // 供应商编码
        const val KEY_COUPON_OPERATOR = "operator"

        // 运营分组编码
        const val KEY_COUPON_GROUP = "group"

        /**
         * Each request field is stored under a key that parseIntent reads back, so a key added
         * here must also be read there.
         */
        fun createIntent(
            context: Context,
            source: Int,
            request: RequestCouponListParameter,
        ): Intent {
            return Intent(context, CouponListActivity::class.java).apply {
                putExtra(KEY_SOURCE, source)
                putExtra(KEY_COUPON_STATUS, request.coupon_status)
                putExtra(KEY_COUPON_BIZ_CODE, request.coupon_biz_code)
                putExtra(KEY_COUPON_ACTUAL_PRICE, request.actual_price)
                putExtra(KEY_COUPON_ELECTRICITY_PRICE, request.electricity_price)
                putExtra(KEY_COUPON_SERVICE_PRICE, request.service_price)
                putExtra(KEY_COUPON_SCENE, request.scene)
                putExtra(KEY_COUPON_TYPE_CODE, request.couponTypeCode)
                putExtra(KEY_COUPON_ORDER_CLIENT, request.orderClient)
                putExtra(KEY_COUPON_CITY, request.cityCode)
                putExtra(KEY_COUPON_OPERATOR, request.operator)
                putExtra(KEY_COUPON_GROUP, request.group)
            }
        }
    }

    /**
     * Holds the fetch that initData observes.
     */
    private val viewModel: CouponListViewModel by viewModels()

    /**
     * Created in initData and not at declaration, because its mode depends on sourceType, which is
     * only known after parseIntent.
     */
    private var adapter: CouponAdapterV2? = null

    /**
     * Starts empty and is filled field by field in parseIntent before the fetch.
     */
    private var requestParameter = RequestCouponListParameter()

    /**
     * Lists the unusable coupons. It gets no selection callback, so tapping these items returns
     * nothing.
     */
    private val unsuitableAdapter = CouponAdapterV2()

    /**
     * Defaults to the show-list source, and parseIntent keeps this default for any unknown value.
     */
    private var sourceType = SOURCE_SHOW_LIST

    private fun initView() {
        v.titleBar.setNavigationOnClickListener {
            finish()
        }
        v.secondaryList.layoutManager = LinearLayoutManager(this)
        v.couponList.layoutManager = LinearLayoutManager(this)
        v.couponList.adapter = unsuitableAdapter
        // Both controls lead to the same "no coupon" result.
        v.notUseCoupon.setOnThrottledClickListener {
            selectNoCoupon()
        }
        v.checkbox.setOnThrottledClickListener {
            selectNoCoupon()
        }
    }

    private fun initData() {
        // 适配器模式：订单选择为 2，其余为 1
        val mode = if (sourceType == SOURCE_ORDER_SELECT) {
            2
        } else {
            1
        }
        // The "no coupon" row is shown only when a coupon is being chosen for an order.
        v.notUseCoupon.isVisible = sourceType == SOURCE_ORDER_SELECT
        adapter = CouponAdapterV2(mode, this::onCouponSelected)
        v.secondaryList.adapter = adapter
        viewModel.fetchCouponList(requestParameter).observeResponse(
            this,
            object : LiveDataListener<PEResponse<com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons>> {
                override fun loading() {
                    showPageLoading(LoadingConfig().withColor(Color.WHITE))
                }

                // On failure only the loader is dismissed, so both lists keep whatever items they
                // already had.
                override fun fail(data: PEResponse<com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons>) {
                    dismissPageLoading()
                }

                override fun success(data: PEResponse<com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons>) {
                    dismissPageLoading()
                    // The usable list is built with usable = true and the unusable one with
                    // isNotUsable = true, so the transformer can style each group differently.
                    adapter?.setItems(
                        CouponDataTransformer.translateCouponList(
                            getContext(), data.data?.suitableCouponList, usable = true,
                        )
                    )
                    unsuitableAdapter.setItems(
                        CouponDataTransformer.translateCouponList(
                            getContext(), data.data?.unsuitableCouponList, isNotUsable = true,
                        )
                    )
                    // A null or empty unusable list hides its section title, so no empty header is
                    // shown.
                    if (data.data?.unsuitableCouponList.isNullOrEmpty()) {
                        v.notUsableCouponTitle.isGone = true
                    } else {
                        v.notUsableCouponTitle.isVisible = true
                    }
                }
            })
    }


    /**
     * The caller gets RESULT_OK every time. A null data and an origData that is not Serializable
     * both put null under "coupon", so the two cases look the same as "no coupon".
     */
    private fun onCouponSelected(data: CouponAdapterV2.Data?) {
        val intent = Intent()
        intent.putExtra("coupon", data?.origData as? Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun selectNoCoupon() {
        // The checkbox is set to checked before the activity finishes.
        v.checkbox.isChecked = true
        onCouponSelected(null)
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstance: Bundle?
    ): CommonbusinessActivityCouponListBinding =
        CommonbusinessActivityCouponListBinding.inflate(inflater)

    override fun onCreated(savedInstance: Bundle?) {
        initView()
        parseIntent()
        initData()
    }

    private fun parseIntent() {
        // Only 1 and 2 are kept. For example, 5 becomes SOURCE_SHOW_LIST.
        sourceType = when (IntentUtils.getIntParam(intent, KEY_SOURCE)) {
            SOURCE_ORDER_SELECT -> SOURCE_ORDER_SELECT
            SOURCE_SHOW_LIST -> SOURCE_SHOW_LIST
            else -> SOURCE_SHOW_LIST
        }
        // Each value is read back under the key that createIntent used for it.
        requestParameter.coupon_status = IntentUtils.getStringParam(intent, KEY_COUPON_STATUS)
        requestParameter.coupon_biz_code = IntentUtils.getStringParam(intent, KEY_COUPON_BIZ_CODE)
        requestParameter.actual_price = IntentUtils.getStringParam(intent, KEY_COUPON_ACTUAL_PRICE)
        requestParameter.electricity_price =
            IntentUtils.getStringParam(intent, KEY_COUPON_ELECTRICITY_PRICE)
        requestParameter.service_price =
            IntentUtils.getStringParam(intent, KEY_COUPON_SERVICE_PRICE)
        requestParameter.scene = IntentUtils.getStringParam(intent, KEY_COUPON_SCENE)
        requestParameter.couponTypeCode =
            IntentUtils.getStringParam(intent, KEY_COUPON_TYPE_CODE)
        requestParameter.orderClient =
            IntentUtils.getStringParam(intent, KEY_COUPON_ORDER_CLIENT)
        requestParameter.cityCode = IntentUtils.getStringParam(intent, KEY_COUPON_CITY)
        requestParameter.operator = IntentUtils.getStringParam(intent, KEY_COUPON_OPERATOR)
        requestParameter.group = IntentUtils.getStringParam(intent, KEY_COUPON_GROUP)
    }
}
