/*
 * Singleton holder for two shared bridge values: a download directory path and a list of web page
 * identifiers. The static initializer builds the path when the class loads, so AppContext.getApp()
 * must already return the application by the first access. The identifier list is a
 * CopyOnWriteArrayList, so each write copies the backing array and iteration can run while other
 * threads add entries.
 */
package com.nio.lego.widget.web.bridge.core.const_;

import com.nio.lego.lib.core.AppContext;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public final class BridgeConst {

    @NotNull
    public static final BridgeConst INSTANCE = new BridgeConst();

    @NotNull
    private static final CopyOnWriteArrayList<String> webPageIdentifiers = new CopyOnWriteArrayList<>();

    @NotNull
    private static final String downloadFileDir;

    private BridgeConst() {
    }

    @NotNull
    public final String getDownloadFileDir() {
        return downloadFileDir;
    }

    @NotNull
    public final CopyOnWriteArrayList<String> getWebPageIdentifiers() {
        return webPageIdentifiers;
    }


    static {
        // The path ends with a separator, so callers append a file name directly, for example
        // filesDir + "/web_download/" + "a.mp4".
        downloadFileDir = AppContext.getApp().getFilesDir().getAbsolutePath() + File.separator + "web_download" + File.separator;
    }

}
