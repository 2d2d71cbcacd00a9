/*
 * Mutable payment result holder: source, amount, transaction number, status, pay mode and current
 * status time, each a nullable String with a plain getter and setter. It is the payload type of
 * payResultQuery in PayV2Api. @Keep preserves the field names, which a JSON parser that maps
 * response keys to fields by name relies on.
 */
package com.nio.paymentv2.data.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PayResultBean {

    @Nullable
    private String source;
    /**
     * Amount is kept as text, so it must be parsed before numeric use such as moneyFormat.
     */
    @Nullable
    private String amount;
    @Nullable
    private String transactionNo;
    /**
     * No field has a default, so each getter returns null until its setter or the parser assigns
     * it.
     */
    @Nullable
    private String status;
    @Nullable
    private String payMode;
    @Nullable
    private String currentStatusTime;

    @Nullable
    public final String getSource() {
        return this.source;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    @Nullable
    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(@Nullable String amount) {
        this.amount = amount;
    }

    @Nullable
    public final String getPayMode() {
        return this.payMode;
    }

    public final void setPayMode(@Nullable String payMode) {
        this.payMode = payMode;
    }

    @Nullable
    public final String getTransactionNo() {
        return this.transactionNo;
    }

    public final void setTransactionNo(@Nullable String transactionNo) {
        this.transactionNo = transactionNo;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final String getCurrentStatusTime() {
        return this.currentStatusTime;
    }

    public final void setCurrentStatusTime(@Nullable String currentStatusTime) {
        this.currentStatusTime = currentStatusTime;
    }
}
