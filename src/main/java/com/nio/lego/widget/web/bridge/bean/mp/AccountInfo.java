/*
 * Plain holder for an account's id, avatar URL, nickname, owner and a confirmation-dialog flag,
 * with one getter and setter per field and no logic. Every field starts null and stays null until
 * its setter runs. @Keep stops code shrinking from removing or renaming the class and its members,
 * so reflective access by field name keeps working.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class AccountInfo {

    @Nullable
    private String accountId;

    @Nullable
    private String headUrl;

    @Nullable
    private String nickName;

    @Nullable
    private String owner;

    /**
     * Boxed, so it has three states: null when never set, plus true and false; unboxing a null
     * value throws.
     */
    @Nullable
    private Boolean showConfirmDialog;

    @Nullable
    public final String getAccountId() {
        return this.accountId;
    }

    @Nullable
    public final String getHeadUrl() {
        return this.headUrl;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    @Nullable
    public final String getOwner() {
        return this.owner;
    }

    @Nullable
    public final Boolean getShowConfirmDialog() {
        return this.showConfirmDialog;
    }


    public final void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    public final void setHeadUrl(@Nullable String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final void setOwner(@Nullable String owner) {
        this.owner = owner;
    }

    public final void setShowConfirmDialog(@Nullable Boolean showConfirmDialog) {
        this.showConfirmDialog = showConfirmDialog;
    }
}
