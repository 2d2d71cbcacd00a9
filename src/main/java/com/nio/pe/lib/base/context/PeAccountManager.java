/*
 * Static facade that lazily resolves one process-wide IAccountMgr and forwards login and account
 * calls to it. An instance set by PeContext.init or setAccountMgr is used as is. Otherwise the
 * first getAccountMgr call picks an implementation class by the app's package name and
 * instantiates it by reflection, falling back to a logged-out stub. Each forwarding method goes
 * through getAccountMgr, so it triggers that resolution when needed.
 */
package com.nio.pe.lib.base.context;

import android.content.Context;

import androidx.annotation.NonNull;

public class PeAccountManager {
    /**
     * Volatile so that the double-checked locking in getAccountMgr publishes a fully constructed
     * manager to other threads.
     */
    private static volatile IAccountMgr accountMgr;

    @NonNull
    public static IAccountMgr getAccountMgr() {
        if (accountMgr == null) {
            synchronized (PeAccountManager.class) {
                // Checked again inside the lock so that two threads racing on the first call do
                // not both build a manager.
                if (accountMgr == null) {
                    // This default is used when the package matches none of the three checks
                    // below. The third check compares only ALPS_PACKAGE's value, not
                    // ALPS_SAMPLE_PACKAGE.
                    String clsName = "cn.com.evsano.chargingmap.integration.impl.NioAppAccountMgr";
                    if (PeContext.NIO_POWER_PACKAGE.equals(PeContext.getAppContext().getPackageName())) {
                        clsName = "com.nio.pe.niopower.utils.impl.PeAppAccountMgr";
                    } else if (PeContext.NIO_APP_PACKAGE.equals(PeContext.getAppContext().getPackageName())) {
                        clsName = "com.nio.marco.polo.powercharging.util.MpAppAccountMgr";
                    } else if ("com.nio.alps".equals(PeContext.getAppContext().getPackageName())) {
                        clsName = "cn.com.evsano.chargingmap.integration.impl.AlpsAppAccountMgr";
                    }
                    try {
                        // Any failure lands in the catch below, including a missing class, no
                        // accessible no-arg constructor, or a class that is not an IAccountMgr.
                        accountMgr = (IAccountMgr) Class.forName(clsName).newInstance();
                    } catch (Throwable th) {
                        // No host implementation available: fall back to a logged-out stub
                        accountMgr = new IAccountMgr() {
                            @Override
                            public boolean isLogin() {
                                return false;
                            }

                            @Override
                            public boolean goLoginIfAbsent() {
                                return false;
                            }

                            @Override
                            public boolean goLoginIfAbsent(@NonNull Context context) {
                                return false;
                            }

                            @Override
                            public void goLogin() {
                            }

                            @Override
                            public void goLogin(@NonNull Context context) {
                            }

                            @NonNull
                            @Override
                            public String getAccountId() {
                                return "";
                            }

                            @NonNull
                            @Override
                            public String getVehicleId() {
                                return "";
                            }
                        };
                    }
                }
            }
        }
        return accountMgr;
    }

    /**
     * Passing null clears the manager, so the next getAccountMgr call resolves one again by
     * package name.
     */
    public static void setAccountMgr(IAccountMgr iAccountMgr) {
        synchronized (PeAccountManager.class) {
            accountMgr = iAccountMgr;
        }
    }

    public static void goLogin() {
        getAccountMgr().goLogin();
    }

    public static boolean goLoginIfAbsent() {
        return getAccountMgr().goLoginIfAbsent();
    }

    /**
     * Forwards to isLogin, which the fallback stub answers with false.
     */
    public static boolean isLogin2() {
        return getAccountMgr().isLogin();
    }

    public static void goLogin(Context context) {
        getAccountMgr().goLogin(context);
    }

    public static boolean goLoginIfAbsent(Context context) {
        return getAccountMgr().goLoginIfAbsent(context);
    }
}
