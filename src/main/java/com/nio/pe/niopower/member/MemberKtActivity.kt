/*
 * Shows the membership home page and a renewal bottom sheet, both driven by member LiveData from
 * MemberKtVM. initView registers observers and then starts loadAll, so the first results reach
 * bindVipInfo, bindBanner and the loading view. initState builds the header, coupon and welfare
 * components around one shared page-level MemberKtBuyComponent, whose refresh listener rewrites
 * the coupon text. showRenewDialog creates a second buy component bound to
 * viewModel.combineMemberInfo(), so a choice made in the sheet stays separate from the page. The
 * dialog field holds the sheet so a later call can dismiss it first.
 */
package com.nio.pe.niopower.member

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.android.app.pe.widget.banner.PowerBannerView
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.CommWebViewActivity
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.kts.activities.PowerBaseKtActivity
import com.nio.pe.niopower.kts.dialog.PowerBaseKtDialog
import com.nio.pe.niopower.kts.exts.global.debugToast
import com.nio.pe.niopower.kts.exts.global.getScreenHeight
import com.nio.pe.niopower.kts.exts.view.bindLiveDataTo
import com.nio.pe.niopower.kts.exts.view.BottomListTextStringDialog
import com.nio.pe.niopower.kts.exts.view.setOnFastClickListener
import com.nio.pe.niopower.kts.exts.view.lazyVB
import com.nio.pe.niopower.kts.exts.view.lazyVM
import com.nio.pe.niopower.kts.exts.view.lazyInit
import com.nio.pe.niopower.kts.utils.StatusNavigationBarUtil
import com.nio.pe.niopower.kts.utils.touch.TouchUtils
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.UiNetStateData
import com.nio.pe.niopower.member.component.MemberKtBuyComponent
import com.nio.pe.niopower.member.component.MemberKtDefCouponComponent
import com.nio.pe.niopower.member.component.MemberKtHeaderComponent
import com.nio.pe.niopower.member.component.MemberKtWelfareComponent
import com.nio.pe.niopower.member.data.resp.BannerResp
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtBinding
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtDialogBinding
import com.nio.pe.niopower.member.vm.MemberKtVM
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.getPreSourceFromIntent

@Route(path = "/member/home")
class MemberKtActivity : PowerBaseKtActivity() {



    /**
     * The inflated view binding is created on first access, so it is not used before the activity
     * exists.
     */
    private val binding by lazyVB(MemberActivityMemberKtBinding::inflate)

    override fun initImmersionBar() {
        getLgImmersionBar().statusBarDarkFont(false).init()
    }

    private val viewModel by lazyVM<MemberKtVM>()

    /**
     * Built on first use from both the header, coupon and welfare components and the refresh
     * logic, so they all share one instance and one selected equity.
     */
    private val buyComponent by lazyInit {
        MemberKtBuyComponent(this, binding.inBuy, getPreSource(), viewModel.memberData)
    }

    private fun getPreSource(): String = getPreSourceFromIntent(intent)

    /**
     * Any URL that starts with "http" (so "https" too) opens in the web view. Null or other
     * schemes only show a debug toast.
     */
    private fun openRuleUrl(url: String?) {
       if(url?.startsWith("http") == true) {
           CommWebViewActivity.start(ktActivity, url)
       }else {
           "抱歉，暂无规则信息".debugToast("链接错误：$url")
       }
    }

    /**
     * A null or empty list does nothing. One rule opens directly. Two or more show a bottom list
     * of rule names, and the tapped position picks the URL from the same list.
     */
    internal fun checkAndToRules(list: List<MemberInfoResp.ActivityRulesResp>?) {
        if (list.isNullOrEmpty()) return
        if (list.size == 1) {
            openRuleUrl(list[0].activityRuleUrl)
            return
        }
        BottomListTextStringDialog(
            this,
            list.map { it.activityRuleName }
        ) { position, _ ->
            openRuleUrl(list[position].activityRuleUrl)
        }
    }

    override fun initView() {
        // Binds the network state to the loading view. The lambda calls loadAll again as a retry.
        bindLiveDataTo(viewModel.defaultLiveData, binding.loadingView, null, null) {
            viewModel.loadAll()
        }
        viewModel.memberData.observeThis { bindVipInfo(it) }
        viewModel.bannerData.observeThis { bindBanner(it) }
        viewModel.defaultLiveData.observeThis { dismissLoadingDialog(it) }
        // Called after the observers are attached, so no emitted value is missed.
        viewModel.loadAll()
    }

    private fun onServiceClick(activity: MemberKtActivity, view: View) {

        WebimBridgeIntent.toWebim(activity, activity) {

        }

    }


    /**
     * Acts only on the LOADING state. It then clears the reference so showRenewDialog does not
     * dismiss a dialog that is already gone.
     */
    private fun dismissLoadingDialog(it: UiNetStateData) {
        if (it.netState != NetState.LOADING) return
        dialog?.dismiss()
        dialog = null
    }

    private fun onBackClick(activity: MemberKtActivity, view: View) {
        activity.finish()
    }


    override fun initState(bundle: Bundle?) {
        // Pads the toolbar by the status bar height so the title sits below the status bar.
        binding.title.updatePaddingRelative(top = StatusNavigationBarUtil.getStatusBarHeight())
        binding.title.addIconMenuItem(R.drawable.lg_widget_core_icon_service_medium_m) {
            onServiceClick(this, it)
        }
        binding.title.setNavigationOnClickListener { onBackClick(this, it) }
        binding.title.setTitleTextColor(Color.WHITE)
        binding.title.tintMenuIcons(Color.WHITE)
        binding.loadingView.defTextColorInt =
            ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_white)

        // Widens the tap area of the "all coupons" link through its parent views by 10dp, rounded
        // to pixels. At density 3 that is 10 * 3 + 0.5 = 30.5, truncated to 30 px.
        TouchUtils.expandToParentLevel(
            binding.tvAllCoupon,
            2,
            (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )
        binding.tvAllCoupon.setOnFastClickListener {
            ARouter.getInstance().build("/myinfo/my_coupon").navigation()
        }

        with(binding) {
            //头部
            MemberKtHeaderComponent(
                this@MemberKtActivity,
                getPreSource(),
                inHeader,
                buyComponent,
                viewModel.memberData
            )
            //优惠券模块
            MemberKtDefCouponComponent(
                this@MemberKtActivity,
                inDefCoupon,
                buyComponent,
                viewModel.memberData
            )
            //福利模块
            MemberKtWelfareComponent(
                this@MemberKtActivity,
                flWelfareParent,
                inWelfare,
                this@MemberKtActivity,
                buyComponent,
                viewModel.memberData
            )
        }

        // Sends the page-view tracking event, tagged with the source taken from the launching
        // intent.
        val item = TrackerEventItem("membershippage_view", "membershippage")
        item.setPreSourceParameter(getPreSource())
        TrackerEvent.sendEvent(item)

        // Runs when the buy component changes its selection. A VIP sees the coupon of the equity
        // type whose type equals vipType. A non-VIP sees the coupon of the currently selected
        // equity. Nothing happens until member data has arrived.
        buyComponent.addRefreshListener {
            val data = viewModel.memberData.value ?: return@addRefreshListener
            val coupon =
                if (data.vipInfo?.isVip == true) {
                    data.vipInfo?.vipEquity?.equityTypes?.firstOrNull { it.type == data.vipInfo?.vipType }?.equityCoupon
                } else {
                    buyComponent.getSelectedEquity()?.equityCoupon
                }
            with(binding) {
                tvCouponDesc.text = data.vipInfo.getMemberCouponDescription(true, coupon)
                tvCouponTitle.text = coupon?.equityTitle
            }
        }

    }


    /**
     * The renewal sheet shown last, or null when none is shown or after a LOADING state has
     * cleared it.
     */
    private var dialog: Dialog? = null

    internal fun showRenewDialog() {
        // Dismisses any earlier sheet so repeated calls never stack two sheets.
        dialog?.dismiss()
        val dialog = PowerBaseKtDialog.createBottom(this, MemberActivityMemberKtDialogBinding::inflate) { dlg, vb -> dlg.run {
            // Opens fully expanded and skips the collapsed state, so dismissing goes straight to
            // hidden.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true

            val dialogMemberData = viewModel.combineMemberInfo()

            // Caps the sheet at 92% of the screen height. On a 2000 px screen the cap is 2000 * 92
            // / 100 = 1840 px.
            vb.root.getMaxWidthHeightData().setMaxHeight(getScreenHeight() * 92 / 100)
            vb.ivClose.setOnFastClickListener {
                dismiss()
            }
            // The fraction is the scroll offset divided by 100 and clamped to 0..1. Full opacity
            // is reached after 100 px of scrolling.
            vb.nsvScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val s: Float = scrollY.toFloat() / 100
                val shapeBuilder = vb.flTitle.getBuilder()
                // 随滚动将顶部背景由透明白色逐渐过渡为不透明白色
                var color = 0
                // Interpolates each 8-bit channel separately. Only alpha differs between start and
                // end (0x00 and 0xFF), so at scrollY 50 the alpha is (255 * 0.5 + 0) = 127 while
                // the RGB channels stay 0xFF.
                for (shift in intArrayOf(24, 16, 8, 0)) {
                    val start = 0x00FFFFFF shr shift and 0xff
                    val end = Color.WHITE shr shift and 0xff
                    color += ((end - start) * s.coerceIn(0f, 1f) + start).toInt() shl shift
                }
                shapeBuilder.setColor(color)
            })

            // Reacts only when the scroll view's height changes. The buy-area shape is shown only
            // once the content has grown to the height cap.
            vb.nsvScroll.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (bottom - top != oldBottom - oldTop) {
                    vb.viewBuyShape.isVisible = vb.root.getMaxWidthHeightData().isHeightAtMax
                }
            }

            // A dialog-only buy component on the combined data. Its selection does not affect the
            // page's buyComponent.
            val component = MemberKtBuyComponent(
                this, vb.inBuy, getPreSource(), dialogMemberData,
            )
            // Re-renders the title and description on every data change, using the dialog
            // component's selected equity and false as the first flag.
            dialogMemberData.observeThis { data ->
                //更新会员信息描述
                vb.tvCouponTitle.text = component.getSelectedEquity()?.equityCoupon?.equityTitle
                vb.tvCouponDesc.text = data.vipInfo.getMemberCouponDescription(
                    false, component.getSelectedEquity()?.equityCoupon
                )
            }
            //显示优惠券模块
            MemberKtDefCouponComponent(
                this,
                vb.inDefCoupon,
                component,
                dialogMemberData,
                true
            )
            MemberKtWelfareComponent(
                this,
                vb.flWelfareParent,
                vb.inWelfare,
                null,
                component,
                dialogMemberData,
            )

            // Expands the rules link's tap area one parent level up by 10dp in pixels.
            TouchUtils.expandToParentLevel(
                vb.tvRules,
                1,
                (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
            vb.tvRules.setOnFastClickListener {
                checkAndToRules(component.getSelectedEquity()?.activityRules)
            }

            // After a selection change, the rules link is hidden when the chosen equity has no
            // rules, and the coupon text follows the new equity.
            component.addRefreshListener {
                vb.tvRules.isVisible =
                    !component.getSelectedEquity()?.activityRules.isNullOrEmpty()

                vb.tvCouponTitle.text = component.getSelectedEquity()?.equityCoupon?.equityTitle
                vb.tvCouponDesc.text = dialogMemberData.value?.vipInfo?.getMemberCouponDescription(
                    false, component.getSelectedEquity()?.equityCoupon
                )
            }
        }}
        // The sheet is stored only after show(), and a later call dismisses it through this
        // reference.
        dialog.show()
        this.dialog = dialog
    }

    private fun bindBanner(data: List<BannerResp>) {
        // Drops banners with an empty positionAddress. The third argument is 14dp converted to
        // pixels with the same rounding as above.
        binding.banner.setData(
            data.mapNotNull {
                 if (it.positionAddress.isEmpty()) null
                else PowerBannerView.Data(it.positionCode, it.positionAddress, it.linkAddress)
            }, PowerBannerView.defaultDimensionRatio,
            (14 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )

        //轮播图 点击跳转
        binding.banner.bannerClick = {
            it.link?.run {
                // Only banners with a non-null link navigate on click.
                Router.openUrl(this@run, this@MemberKtActivity)
            }
        }
    }

    /**
     * Uses the same coupon choice as the buy component's refresh listener: the coupon of the VIP's
     * own equity type, or else the coupon of the selected equity.
     */
    private fun bindVipInfo(it: MemberInfoResp) {

        val coupon =
            if (it.vipInfo?.isVip == true) {
                it.vipInfo?.vipEquity?.equityTypes?.firstOrNull { type -> type.type == it.vipInfo?.vipType }?.equityCoupon
            } else {
                buyComponent.getSelectedEquity()?.equityCoupon
            }
        binding.tvCouponTitle.text = coupon?.equityTitle
        binding.tvCouponDesc.text =
            it.vipInfo.getMemberCouponDescription(true, coupon)

        //会员显示全部优惠券入口，非会员显示购买入口
        binding.tvAllCoupon.isVisible = it.vipInfo.isVip == true
        // The "all coupons" entry and the buy area are tested against true and false separately.
        // When isVip is null, both stay hidden.
        binding.flBuy.isVisible = it.vipInfo.isVip == false
    }


}
