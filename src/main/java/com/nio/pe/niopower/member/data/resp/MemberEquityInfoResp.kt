/*
 * Pairs VIP equity with agreement entries, reusing MemberInfoResp's nested types, and defaults to
 * empty values.
 */
package com.nio.pe.niopower.member.data.resp

data class MemberEquityInfoResp(
    val vipEquity:      MemberInfoResp.VipEquityResp       = MemberInfoResp.VipEquityResp(),
    val agreementInfo:  List<MemberInfoResp.AgreementInfoResp> = emptyList()
)
