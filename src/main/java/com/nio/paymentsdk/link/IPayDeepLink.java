/*
 * Host-side callback that receives a Context and a deep link to open.
 */
package com.nio.paymentsdk.link;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface IPayDeepLink {
    
    void handleDeepLink(@NotNull Context context, @NotNull String deepLink);
}
