/*
 * Callback that receives a store change as a key plus its notify-data payload.
 */
package com.nio.pe.niopower.community.article.data;

import androidx.annotation.NonNull;

public interface IStoreChange {
    void onStoreChange(@NonNull final String key, @NonNull final FluxData.OnNotifyData response);
}
