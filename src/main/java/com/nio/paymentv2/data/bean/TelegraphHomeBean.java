/*
 * Default telegraphic-remittance account data, the payload of getTelegraphUserInfoDefault in
 * PayV2Api. Company name, bank name, account and the TelegraphBean are set only through the
 * constructor and exposed read-only; remarks alone is settable.
 */
package com.nio.paymentv2.data.bean;

import androidx.annotation.Keep;

import com.nio.paymentsdk.bean.TelegraphBean;

/**
 * 电讯首页数据
 */
@Keep
public class TelegraphHomeBean {

    private String companyName;
    private String bankName;
    private String account;
    /**
     * Filled from the constructor parameter bankInfo.
     */
    private TelegraphBean telegraphInfo;
    /**
     * The constructor does not set this, so it is null until setRemarks is called.
     */
    private String remarks;

    public TelegraphHomeBean(String companyName, String bankName, String account, TelegraphBean bankInfo) {
        this.companyName = companyName;
        this.bankName = bankName;
        this.account = account;
        this.telegraphInfo = bankInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccount() {
        return account;
    }

    public TelegraphBean getTelegraphInfo() {
        return telegraphInfo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null companyName prints as
        // companyName='null'.
        return "TelegraphHomeBean{" +
                "companyName='" + companyName + '\'' +
                ", bankName='" + bankName + '\'' +
                ", account='" + account + '\'' +
                ", telegraphInfo=" + telegraphInfo +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
