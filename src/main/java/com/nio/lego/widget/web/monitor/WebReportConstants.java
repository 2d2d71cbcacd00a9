/*
 * Names the string keys used in web monitoring reports: PLT, slow loads, load and SSL errors,
 * white screens, creation, render process loss and console errors. The private constructor leaves
 * INSTANCE as the only object.
 */
package com.nio.lego.widget.web.monitor;

import org.jetbrains.annotations.NotNull;

public final class WebReportConstants {

    @NotNull
    public static final WebReportConstants INSTANCE = new WebReportConstants();

    /**
     * Most keys share the web_ prefix; the last two, render_process_gone and console_err, do not.
     */
    @NotNull
    public static final String PLT = "web_plt";

    @NotNull
    public static final String SLOW_LOAD = "web_slow_load";

    @NotNull
    public static final String LOAD_ERROR = "web_load_error";

    @NotNull
    public static final String SSL_ERROR = "web_ssl_error";

    @NotNull
    public static final String WHITE_SCREEN = "web_white_screen";

    @NotNull
    public static final String CREATE = "web_create";

    @NotNull
    public static final String RENDER_PROCESS_GONE = "render_process_gone";

    @NotNull
    public static final String CONSOLE_ERR = "console_err";

    private WebReportConstants() {
    }
}
