/*
 * Supplies a report's numeric metrics keyed by name, plus an LgStatMap of stat fields; neither may
 * be null.
 */
package com.nio.lego.widget.web.monitor;

import com.nio.lego.lib.bocote.stat.LgStatMap;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface IWebReport {
    @NotNull
    HashMap<String, Double> getMetrics();

    @NotNull
    LgStatMap getStatMap();
}
