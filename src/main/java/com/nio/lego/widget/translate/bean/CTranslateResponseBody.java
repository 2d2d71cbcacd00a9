/*
 * Carries the list of translated items returned by the translate endpoint. getItems returns null
 * when no list was set or parsed.
 */
package com.nio.lego.widget.translate.bean;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @description: CTranslateResponseBody
 */
@Keep
public final class CTranslateResponseBody {
    @Nullable
    private List<TranslateItem> items;

    @Nullable
    public final List<TranslateItem> getItems() {
        return items;
    }

    public final void setItems(@Nullable List<TranslateItem> items) {
        this.items = items;
    }
}
