/*
 * Shows the signed-in user's coupons on three tabs: usable, used and expiry. Each tab has its own
 * RecyclerView, adapter and empty-state view. Each tab is fed by one LiveData from
 * MyCouponViewModel, and each list is turned into adapter items by CouponDataTransformer. Clicking
 * a tab shows its container, hides the other two and subscribes to that tab's LiveData again. The
 * usable list is subscribed again in onResume and when GetCouponActivity returns RESULT_OK.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2
import com.nio.pe.niopower.commonbusiness.coupon.CouponDataTransformer
import com.nio.pe.niopower.commonbusiness.coupon.GetCouponActivity
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMyCouponBinding
import com.nio.pe.niopower.myinfo.viewmodel.MyCouponViewModel
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.utils.color

/**
 * Registers this screen with ARouter, so other modules open it by this path and not by class
 * reference.
 */
@Route(path = "/myinfo/my_coupon")
class MyCouponActivity : BaseActivity2<MyinfoActivityMyCouponBinding>() {
    /**
     * One adapter per tab, created in init; any observer callback that fires before init has run
     * would touch an uninitialized lateinit.
     */
    private lateinit var useableAdapter: CouponAdapterV2
    private lateinit var usedAdapter: CouponAdapterV2
    private lateinit var expiryAdapter: CouponAdapterV2
    /**
     * Assigned from the base class's inflated binding in onCreated, before any handler below reads
     * a view.
     */
    private lateinit var binding: MyinfoActivityMyCouponBinding
    // Request code used when opening GetCouponActivity
    private val requestCode = 100

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateBack(view: View) {
        onBackPressed()
    }

    /**
     * Launches with requestCode so that onActivityResult can tell this result apart from others
     * and refresh the usable list.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onGetCouponClick(view: View) {
        GetCouponActivity.start(this, requestCode)
    }

    /**
     * Each tab handler selects exactly one tab and deselects the other two, so only one container
     * is visible at a time.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onUsableTabClick(view: View) {
        setUsableTabSelected(true)
        setUsedTabSelected(false)
        setExpiryTabSelected(false)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUsedTabClick(view: View) {
        setUsableTabSelected(false)
        setUsedTabSelected(true)
        setExpiryTabSelected(false)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExpiryTabClick(view: View) {
        setUsableTabSelected(false)
        setUsedTabSelected(false)
        setExpiryTabSelected(true)
    }

    /**
     * Scoped to this activity, so its LiveData objects outlive configuration changes of the view.
     */
    private val viewModel: MyCouponViewModel by viewModels()

    override fun getLgImmersionBar(): LgImmersionBar {
        // Dark status-bar icons for a light title area.
        return super.getLgImmersionBar().statusBarDarkFont(true)
    }

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): MyinfoActivityMyCouponBinding {
        return MyinfoActivityMyCouponBinding.inflate(inflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh runs only for this screen's request code with RESULT_OK; for example, 100
        // with RESULT_CANCELED leaves the list as it was.
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
            viewModel.getUsableCoupons().observe(this) { onResume ->

                if (onResume != null && onResume.suitableCouponList != null && onResume.suitableCouponList.size > 0) {
                    binding.useableNoCoupon.visibility = View.GONE
                    val coupons = CouponDataTransformer.translateCouponList(
                        getContext(), onResume.suitableCouponList, true
                    )
                    useableAdapter.setItems(coupons)
                } else
                    binding.useableNoCoupon.visibility = View.VISIBLE
            }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        binding = v
        // Setting lifecycleOwner lets binding expressions in the layout observe LiveData from
        // viewModel.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Without a login, nothing is initialized; the user sees a toast and the activity closes.
        if (PeAccountManager.isLogin2()) {
            init()
        } else {
            ToastUtil.showToast("请登录后重新尝试")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume, so the usable list reflects changes made on other
        // screens. A null result or an empty list shows the empty view instead.
        viewModel.getUsableCoupons().observe(this) {
            if (it != null && it.suitableCouponList != null && it.suitableCouponList.size > 0) {
                binding.useableNoCoupon.visibility = View.GONE
                val coupons = CouponDataTransformer.translateCouponList(
                    getContext(), it.suitableCouponList, true
                )
                useableAdapter.setItems(coupons)
            } else {
                binding.useableNoCoupon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Formats both dates with the shared date format. Nothing is built when isExpiry and
     * soonExpired are both true. A soon-to-expire coupon outside the expiry tab gets a span whose
     * marked suffix is coloured. All other cases use the usable-time string resource with the
     * effective and expire dates.
     */
    private fun bindCouponTime(item: CouponInfo, isExpiry: Boolean = false) {
        val effectiveDate = DateTimeUtil.formatDate(item.effectiveDate, DateTimeUtil.dateFormat)
        val expireDate = DateTimeUtil.formatDate(item.expireDate, DateTimeUtil.dateFormat)
        if (!isExpiry || !item.soonExpired) {

            if (!isExpiry && item.soonExpired) {
                SpannableString("截至" + expireDate + "使用 (即将过期)").color("(即将过期)", Color.parseColor("#ED911C"))
            } else {
                val can_usable = getString(
                    R.string.commonbusiness_coupon_useable_time,
                    effectiveDate,
                    expireDate
                )
            }

        }
    }

    /**
     * The indicator uses INVISIBLE so the tab keeps its height, while the container uses GONE so
     * the hidden lists take no space. Selecting the tab reloads without the page overlay.
     */
    private fun setUsableTabSelected(isSelected: Boolean) {
        if (isSelected) {
            getUsableCoupon(false)
            binding.useableIndicator.visibility = View.VISIBLE
            binding.useableText.setTextColor(resources.getColor(R.color.niopower_tab_text_active))
            binding.useableCouponContainer.visibility = View.VISIBLE
        } else {
            binding.useableIndicator.visibility = View.INVISIBLE
            binding.useableText.setTextColor(resources.getColor(R.color.niopower_tab_text_inactive))
            binding.useableCouponContainer.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the usable tab, but it subscribes to the used-coupon LiveData.
     */
    private fun setUsedTabSelected(isSelected: Boolean) {
        if (isSelected) {
            observeUsedCoupons()
            binding.usedIndicator.visibility = View.VISIBLE
            binding.usedText.setTextColor(resources.getColor(R.color.niopower_tab_text_active))
            binding.usedCouponContainer.visibility = View.VISIBLE
        } else {
            binding.usedIndicator.visibility = View.INVISIBLE
            binding.usedText.setTextColor(resources.getColor(R.color.niopower_tab_text_inactive))
            binding.usedCouponContainer.visibility = View.GONE
        }
    }

    /**
     * Same pattern; the expiry tab is fed through observeSuitableCoupons, which reads
     * getExpiryCoupons.
     */
    private fun setExpiryTabSelected(isSelected: Boolean) {
        if (isSelected) {
            observeSuitableCoupons()
            binding.expiryIndicator.visibility = View.VISIBLE
            binding.expiryText.setTextColor(resources.getColor(R.color.niopower_tab_text_active))
            binding.expiryCouponContainer.visibility = View.VISIBLE
        } else {
            binding.expiryIndicator.visibility = View.INVISIBLE
            binding.expiryText.setTextColor(resources.getColor(R.color.niopower_tab_text_inactive))
            binding.expiryCouponContainer.visibility = View.GONE
        }
    }

    private fun init() {
        binding.title.setNavigationOnClickListener(this@MyCouponActivity::onNavigateBack)
        binding.title.addTextMenuItem("领取卡券", this@MyCouponActivity::onGetCouponClick)
        // Layout managers and adapters are set before any observer is registered, because the
        // callbacks call setItems on these adapters.
        binding.useableCoupon.layoutManager = LinearLayoutManager(this)
        useableAdapter = CouponAdapterV2()
        binding.useableCoupon.adapter = useableAdapter
        binding.usedCoupon.layoutManager = LinearLayoutManager(this)
        usedAdapter = CouponAdapterV2()
        binding.usedCoupon.adapter = usedAdapter
        binding.expiryCoupon.layoutManager = LinearLayoutManager(this)
        expiryAdapter = CouponAdapterV2()
        binding.expiryCoupon.adapter = expiryAdapter
        // The first usable load shows the white page-loading overlay; the later loads triggered by
        // tab clicks do not.
        getUsableCoupon()
        observeUsedCoupons()
        observeSuitableCoupons()
        binding.useable.setOnClickListener(this@MyCouponActivity::onUsableTabClick)

        binding.used.setOnClickListener(this@MyCouponActivity::onUsedTabClick)

        binding.expiry.setOnClickListener(this@MyCouponActivity::onExpiryTabClick)

        // Runs only after the listeners are attached, so the click goes through onUsableTabClick
        // and starts the screen on the usable tab.
        binding.useable.performClick()
    }

    private fun observeSuitableCoupons() {
        // A method reference keeps the same handler for every subscription, whether it comes from
        // init or from a tab click.
        viewModel.getExpiryCoupons().observe(this, this::onSuitableCouponsChanged)
    }

    /**
     * Only a non-null, non-empty list replaces the adapter items. The last flag given to the
     * transformer differs from the usable and used calls. The list is then scrolled to the top.
     */
    private fun onSuitableCouponsChanged(coupons: Coupons?) {
        if (coupons != null && coupons.suitableCouponList != null && coupons.suitableCouponList.size > 0) {
            binding.expiryNoCoupon.visibility = View.GONE
            var suit = CouponDataTransformer.translateCouponList(
                getContext(),
                coupons.suitableCouponList,
                false,
                false,
                true
            )
            expiryAdapter.setItems(suit)
            binding.expiryCoupon.smoothScrollToPosition(0)
        } else {
            binding.expiryNoCoupon.visibility = View.VISIBLE
        }
    }

    /**
     * isPageLoading defaults to true, so a call with no arguments shows the overlay. The tab
     * handler passes false.
     */
    private fun getUsableCoupon(isPageLoading: Boolean = true) {
        if (isPageLoading) {
            showPageLoading(LoadingConfig().withColor(Color.WHITE))
        }
        viewModel.getUsableCoupons().observe(this) {
            // Dismissed on every emission, including null or empty results, so the overlay never
            // stays up once data arrives.
            dismissPageLoading()
            // This branch, onResume and onActivityResult all read suitableCouponList.
            if (it == null || it.suitableCouponList.isNullOrEmpty()) {
                binding.useableNoCoupon.visibility = View.VISIBLE
            } else {
                binding.useableNoCoupon.visibility = View.GONE
                val coupons = CouponDataTransformer.translateCouponList(
                    getContext(), it.suitableCouponList, true
                )
                useableAdapter.setItems(coupons)
                // Scrolls back to the first coupon after each reload.
                binding.useableCoupon.smoothScrollToPosition(0)
            }
        }
    }

    private fun observeUsedCoupons() {
        // Same registration pattern as the expiry tab, using getUsedCoupons.
        viewModel.getUsedCoupons().observe(this, this::onUsedCouponsChanged)
    }

    private fun onUsedCouponsChanged(coupons: Coupons?) {
        // A null Coupons, a null list or an empty list all show usedNoCoupon; otherwise the list
        // is transformed with the used-tab flags (false, true).
        if (coupons != null && coupons.suitableCouponList != null && coupons.suitableCouponList.size > 0) {
            binding.usedNoCoupon.visibility = View.GONE
            val coupons = CouponDataTransformer.translateCouponList(
                getContext(), coupons.suitableCouponList, false,
                true
            )
            usedAdapter.setItems(coupons)
            binding.usedCoupon.smoothScrollToPosition(0)
        } else {
            binding.usedNoCoupon.visibility = View.VISIBLE
        }
    }
}
