/*
 * Holds two nullable company remittance records, remittanceInfo and secondAccountBankInfo, as
 * returned by getCompanyInfo in PayV2Api; each has a plain getter and setter.
 */
package com.nio.paymentv2.data.bean;

import androidx.annotation.Keep;

import com.nio.paymentsdk.bean.TelegraphCompanyBean;

import org.jetbrains.annotations.Nullable;

/**
 * 电讯修改收款公司信息列表
 */
@Keep
public final class TelegraphCompanyListBean {

    @Nullable
    private TelegraphCompanyBean remittanceInfo;
    @Nullable
    private TelegraphCompanyBean secondAccountBankInfo;

    @Nullable
    public final TelegraphCompanyBean getRemittanceInfo() {
        return this.remittanceInfo;
    }

    /**
     * The parameter is named companyInfo, but it is stored in remittanceInfo.
     */
    public final void setRemittanceInfo(@Nullable TelegraphCompanyBean companyInfo) {
        this.remittanceInfo = companyInfo;
    }

    @Nullable
    public final TelegraphCompanyBean getSecondAccountBankInfo() {
        return this.secondAccountBankInfo;
    }

    /**
     * This setter writes secondAccountBankInfo and leaves remittanceInfo untouched.
     */
    public final void setSecondAccountBankInfo(@Nullable TelegraphCompanyBean companyInfo) {
        this.secondAccountBankInfo = companyInfo;
    }
}
