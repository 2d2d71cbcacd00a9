/*
 * Loads member profile, VIP equity and banner data into observable fields, and places membership
 * purchase orders. loadAll starts the member and banner requests independently, and loadMember
 * calls the equity API only for VIP users. combineMemberInfo later merges the two cached results
 * into one MemberInfoResp. Non-success result codes and missing payloads become BaseNetException,
 * so the task runners report them as failures.
 */
package com.nio.pe.niopower.member.vm

import com.nio.pe.niopower.kts.exts.global.debugToast
import com.nio.pe.niopower.kts.exts.global.postMainDelayed
import com.nio.pe.niopower.kts.exts.obs.postValue
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.vm.BaseKtViewModel
import com.nio.pe.niopower.kts.vm.BaseNetException
import com.nio.pe.niopower.kts.vm.NetInterceptType
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.UiState
import com.nio.pe.niopower.kts.vm.loginOutBus
import com.nio.pe.niopower.member.api.MemberApiService
import com.nio.pe.niopower.member.data.req.BuyMemberReq
import com.nio.pe.niopower.member.data.resp.BannerResp
import com.nio.pe.niopower.member.data.resp.MemberEquityInfoResp
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.data.resp.MemberPaymentInfoResp

class MemberKtVM : BaseKtViewModel() {
  //初始加载数据接口
  fun loadAll() {
    loadMember()
    loadBanner()
  }

  //轮播图
  private fun loadBanner() {
    launchNetTaskWithTag("会员轮播图") {
      val result =
        MemberApiService.getBanner(businessModule = "pe_vip_invite_banner")
      result.getRealData()?.apply {
        // An empty or missing banner list leaves bannerData at its previous value.
        if (isNotEmpty()) {
          postValue(bannerData, this)
        }
      }
    }
  }

  val memberData = MyLiveData<MemberInfoResp>()

  val bannerData = MyLiveData<List<BannerResp>>()

  private val vipMemberData = MyLiveData<MemberEquityInfoResp>()

  //会员接口和续费接口
  fun loadMember() {
    launchLiveData(tag = "会员接口和续费接口", uiState = UiState.INIT) {
      val memberInfoResp = MemberApiService.getMemberInfo()
      if (!memberInfoResp.isSuccessCode()) {
        throw BaseNetException(memberInfoResp.resultCode, msg = memberInfoResp.message)
      }

      // A success response without data fails with code -998 instead of posting null.
      val memberInfo = memberInfoResp.getRealData() ?: throw BaseNetException("", -998, "无数据")

      // Equity is fetched only for VIP members; for other members this call leaves vipMemberData
      // untouched.
      if (memberInfo.vipInfo.isVip) {
        val memberEquityResp = MemberApiService.getMemberEquity()
        if (!memberEquityResp.isSuccessCode()) {
          throw BaseNetException(memberEquityResp.resultCode, msg = memberEquityResp.message)
        }
        val memberEquityInfo = memberEquityResp.getRealData() ?: throw BaseNetException("", -998, "无数据")
        postValue(vipMemberData, memberEquityInfo)
      }
      postValue(memberData, memberInfo)
    }
  }

  fun postReload() {
    // Schedules loadMember after 100 ms; because reloadTask is a field, every call reuses the same
    // Runnable.
    postMainDelayed(100, reloadTask)
  }

  private val reloadTask = Runnable {
    loadMember()
  }

  fun buyMember(
    typeId: String,
    list: List<String>?,
    onFail: (msg: String) -> Unit,
    onSuccess: (resp: MemberPaymentInfoResp) -> Unit,
  ) {
    launchNetTask(
      "会员生成订单号",
      state = {
        if (it.netState == NetState.FAIL) {
          // On failure the caller gets the exception message, or a generic text when there is
          // none.
          val msg = it.exception?.msg ?: "请求失败"
          onFail(msg)
        }
        val interceptType = NetInterceptType.INTERCEPT_TOAST
        //默认拦截toast
        if (interceptType < NetInterceptType.INTERCEPT_TOAST) {
          it.exception?.apply {
            this.msg.debugToast("${it.tag}，${this.code}，${this.netCode}")
          }
        }
        //默认拦截登录失效
        if (interceptType != NetInterceptType.ALL) {
          it.exception?.apply {
            if (this.code == "403" || this.netCode == 403) {
              loginOutBus.postValue(Unit)
            }
          }
        }
      }) {
      val memberPaymentInfoResp = MemberApiService.buyMember(
        BuyMemberReq(
          typeId = typeId,
          buyActivityCodes = list
        )
      )
      if (!memberPaymentInfoResp.isSuccessCode()) {
        throw BaseNetException(memberPaymentInfoResp.resultCode, msg = memberPaymentInfoResp.message)
      }
      val memberInfo = memberPaymentInfoResp.getRealData() ?: throw BaseNetException("", -998, "无数据")
      // The caller receives the payment info through this callback, not through a LiveData.
      onSuccess(memberInfo)
    }
  }

  /** 合并会员数据 */
  fun combineMemberInfo(): MyLiveData<MemberInfoResp> {
    // Returns a new LiveData built from the current values only; it stays empty unless both member
    // and equity data are already cached, and later loads don't update it.
    val result = MyLiveData<MemberInfoResp>()
    memberData.value?.let { memberInfo ->
      vipMemberData.value?.let { equityInfo ->

        postValue(result, 
          memberInfo.copy(
            vipInfo = memberInfo.vipInfo.copy(vipEquity = equityInfo.vipEquity),
            agreementInfo = equityInfo.agreementInfo
          )
        )
      }
    }
    return result
  }
}
