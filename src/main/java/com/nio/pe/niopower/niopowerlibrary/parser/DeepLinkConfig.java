/*
 * Holds the single app-supplied IConfig that the parser reads for its handler list, URL prefixes
 * and indirect-link host. setConfig must run before any link is handled, because it also installs
 * DeepLinkImpl into DeepLinkManager; until then the manager skips open calls and its resolve
 * methods emit NoHandlerError.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置入口：提供 host、前缀列表和通用的 handlers
 */
public class DeepLinkConfig {

    private static IConfig config;

    public static List<IHandler> getHandlers() {
        return config.getHandlers();
    }

    @NonNull
    public static List<String> getPrefixes() {
        // Without a config, the empty list makes hasKnownPrefix return false for every URL.
        if (config == null) {
            return new ArrayList<>();
        }
        return config.getPrefixes();
    }

    @NonNull
    public static List<IHandler> defaultHandlers() {
        return new ArrayList<>();
    }

    @NonNull
    public static String getHost() {
        // An empty host makes isConfigHost reject every URI, so no indirect link matches.
        if (config == null) {
            return "";
        }
        return config.getHost();
    }

    public interface IConfig {
        @NonNull
        List<IHandler> getHandlers();

        @NonNull
        List<String> getPrefixes();

        @NonNull
        String getHost();
    }

    public static void setConfig(IConfig config) {
        DeepLinkManager.setDeepLink(DeepLinkImpl.getInstance());
        DeepLinkConfig.config = config;
    }
}
