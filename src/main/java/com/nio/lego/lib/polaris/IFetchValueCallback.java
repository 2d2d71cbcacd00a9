/*
 * Callback receiving a single-value fetch result wrapped as FetchResult of String.
 */
package com.nio.lego.lib.polaris;

import androidx.annotation.NonNull;

interface IFetchValueCallback {
    /**
     * 获取结果回调
     */
    void onResult(@NonNull FetchResult<String> result);
}
