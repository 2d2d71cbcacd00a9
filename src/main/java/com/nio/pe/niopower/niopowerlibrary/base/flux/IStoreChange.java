/*
 * Change callback; Store implements it and relays each call to its listeners.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

import androidx.annotation.NonNull;

public interface IStoreChange {
    void onStoreChange(@NonNull String type, @NonNull FluxData.OnNotifyData onNotifyData);
}
