/*
 * Gets a server configuration from the native library "nioserver", which is loaded when the class
 * initializes. Each fetch first pushes the env and service codes into native state with
 * applyEnvironment, then reads the schema, host, application id and secret through native getters.
 * The getters return whatever native state was last set, so applyEnvironment must run before the
 * queries. setEnvironmentIndex maps a selection index to an Env and stores it in EnvManager, which
 * fetchCurrentConfiguration reads.
 */
package com.nio.fd.domain;

public class ServerUtils {
    /**
     * Written only by setEnvironmentIndex, which also copies the value into EnvManager.
     */
    private static Env currentEnv = Env.QA;

    private static String queryApplicationId() {
        return getNativeApplicationId();
    }

    private static String queryHost() {
        return getNativeHost();
    }

    private static String querySecret() {
        return getNativeSecret();
    }

    private static String querySchema() {
        return getNativeSchema();
    }

    private static void applyEnvironment(Env env, Service service) {
        upDateNativeEnvironment(env.getValue(), service.getValue());
    }

    public static ServerConfigurationMode fetchConfiguration(Env env, Service service) {
        applyEnvironment(env, service);
        return new ServerConfigurationMode(querySchema(), queryHost(), queryApplicationId(), querySecret());
    }

    /**
     * Uses the Env held by EnvManager, not currentEnv in this class.
     */
    public static ServerConfigurationMode fetchCurrentConfiguration(Service service) {
        applyEnvironment(EnvManager.getEnv(), service);
        return new ServerConfigurationMode(querySchema(), queryHost(), queryApplicationId(), querySecret());
    }

    public static void setEnvironmentIndex(int index) {
        // The index order differs from Env's codes: 0 is PROD (code 3), 1 is UAT (code 1), 2 is QA
        // (code 0) and 3 is STG (code 2). Any other index, negative ones included, falls back to
        // QA.
        switch (index) {
            case 0:
                currentEnv = Env.PROD;
                break;
            case 1:
                currentEnv = Env.UAT;
                break;
            case 2:
                currentEnv = Env.QA;
                break;
            case 3:
                currentEnv = Env.STG;
                break;
            default:
                currentEnv = Env.QA;
                break;
        }
        EnvManager.setEnv(currentEnv);
    }

    static {
        // Runs when the class is first used. If the library cannot be loaded, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("nioserver");
    }

    /**
     * 从 Native 内部动态库中获取 ApplicationId
     *
     * @return String
     */
    private static native String getNativeApplicationId();

    /**
     * 从 Native 内部动态库中获取 Host
     *
     * @return String
     */
    private static native String getNativeHost();

    /**
     * 从 Native 内部动态库中获取 Secret
     *
     * @return String
     */
    private static native String getNativeSecret();

    /**
     * 从 Native 内部动态库中获取 Schema
     *
     * @return String
     */
    private static native String getNativeSchema();

    /**
     * 根据环境和 service 更新 Native 内部的配置
     */
    private static native void upDateNativeEnvironment(int env, int service);
}
