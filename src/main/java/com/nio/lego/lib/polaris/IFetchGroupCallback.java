/*
 * Callback for a group fetch, whose result maps each GroupParams to string key-value pairs.
 */
package com.nio.lego.lib.polaris;

import androidx.annotation.NonNull;

import java.util.Map;

interface IFetchGroupCallback {
    /**
     * 获取结果回调
     */
    void onResult(@NonNull FetchResult<Map<GroupParams, Map<String, String>>> result);
}
