package cn.com.evsano.permission;

/**
 * Settings shared by all requests.
 */
public final class PermissionConfig {

    /**
     * Seconds after a dismissed rationale before it is shown again for the same permission.
     */
    private static long requestInterval = 48 * 60 * 60;

    private PermissionConfig() {
    }

    public static long getRequestInterval() {
        return requestInterval;
    }

    public static void setRequestInterval(long seconds) {
        requestInterval = seconds;
    }
}
