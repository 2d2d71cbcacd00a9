/*
 * Carries the images to save, given as URLs and as base64 strings, plus a flag for whether a toast
 * should report the save.
 */
package com.nio.lego.widget.web.bridge.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SaveImageBean {
    /**
     * 是否示toast提示，已保存
     */
    @Nullable
    private Integer shouldShowToast;
    @Nullable
    private List<String> urls;
    @Nullable
    private List<String> base64Images;

    @Nullable
    public final List<String> getBase64Images() {
        return base64Images;
    }

    /**
     * This is an Integer rather than a boolean, so null means the flag was absent. This class does
     * not decide which number turns the toast on.
     */
    @Nullable
    public final Integer getShouldShowToast() {
        return shouldShowToast;
    }

    @Nullable
    public final List<String> getUrls() {
        return urls;
    }

    public final void setBase64Images(@Nullable List<String> base64Images) {
        this.base64Images = base64Images;
    }

    public final void setShouldShowToast(@Nullable Integer shouldShowToast) {
        this.shouldShowToast = shouldShowToast;
    }

    public final void setUrls(@Nullable List<String> urls) {
        this.urls = urls;
    }

}
