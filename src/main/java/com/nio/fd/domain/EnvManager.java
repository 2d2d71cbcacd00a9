/*
 * Holds the chosen Env for the whole process; it is QA until setEnv or the public field changes
 * it.
 */
package com.nio.fd.domain;

public class EnvManager {
    public static Env env = Env.QA; //default environment

    public static Env getEnv() {
        return env;
    }

    public static void setEnv(Env env) {
        EnvManager.env = env;
    }
}
