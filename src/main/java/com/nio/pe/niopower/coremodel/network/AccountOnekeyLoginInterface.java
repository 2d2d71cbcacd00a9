/*
 * Callback that receives the one-key login phone lookup result, or null when no number was
 * obtained.
 */
package com.nio.pe.niopower.coremodel.network;

import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean;

import org.jetbrains.annotations.Nullable;

public interface AccountOnekeyLoginInterface {
    void onekeyLoginPhoneNumberListener(@Nullable LoginQuickBindBean phoneNumInfo);
}
