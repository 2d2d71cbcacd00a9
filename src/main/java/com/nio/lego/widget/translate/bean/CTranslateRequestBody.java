/*
 * Holds the list of items sent as the translate request body. The list may be null, and the setter
 * stores the caller's list without copying it.
 */
package com.nio.lego.widget.translate.bean;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @description: CTranslateRequestBody
 */
@Keep
public final class CTranslateRequestBody {
    @Nullable
    private List<TranslateItem> items;

    @Nullable
    public final List<TranslateItem> getItems() {
        return this.items;
    }

    public final void setItems(@Nullable List<TranslateItem> items) {
        this.items = items;
    }
}
