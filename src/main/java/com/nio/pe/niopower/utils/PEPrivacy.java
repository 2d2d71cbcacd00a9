/*
 * Compares the privacy version the user accepted with the latest one the server sent, both held by
 * PersistenceManager, to decide whether consent is current, and records acceptance.
 */
package com.nio.pe.niopower.utils;

import com.nio.pe.niopower.coremodel.network.PersistenceManager;

public class PEPrivacy {
    private static final String TAG = "PEPrivacy";

    /**
     * 用户是否已同意隐私声明最新版本
     *
     * @return 是否同意
     */
    public static boolean isPrivacyAgreed() {
        String storeVersion = PersistenceManager.getInstance().getStoreVersion();
        String serverPrivacyVersion = PersistenceManager.getInstance().getServerPrivacyVersion();

        // Null and empty count as absent. Example: stored "3" with server "4" gives false until
        // acceptServerPrivacyVersion copies "4"; stored "3" with no server version gives true.
        boolean storeVersionInvalid = storeVersion == null || storeVersion.isEmpty();
        boolean serverPrivacyVersionInvalid = serverPrivacyVersion == null || serverPrivacyVersion.isEmpty();

        // 用户尚未同意过任何版本
        if (storeVersionInvalid) {
            return false;
        }

        // 服务端未下发版本，默认用户同意
        if (serverPrivacyVersionInvalid) {
            return true;
        }

        return serverPrivacyVersion.equals(storeVersion);
    }

    /**
     * 用户选择同意最新版本
     */
    public static void acceptServerPrivacyVersion() {
        String serverPrivacyVersion = PersistenceManager.getInstance().getServerPrivacyVersion();
        // Storing the server version makes isPrivacyAgreed then match exactly.
        if (serverPrivacyVersion != null && !serverPrivacyVersion.isEmpty()) {
            PersistenceManager.getInstance().setStoreVersion(serverPrivacyVersion);
        } else {
            // No server version fetched yet (a fresh install): the consent given is kept until the
            // server's version is known and compared.
            PersistenceManager.getInstance().setStoreVersion("0");
        }
    }

    /**
     * 保存服务端最新版本隐私版本
     */
    public static void saveServerPrivacyVersion(String serverVersion) {
        // Null or empty input is ignored, keeping the last known server version.
        if (serverVersion != null && !serverVersion.isEmpty()) {
            PersistenceManager.getInstance().setServerPrivacyVersion(serverVersion);
        }
    }
}
