package com.nio.core.log.orhanobut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Output side of the logger. Every level method takes a message plus optional arguments that may
 * be null.
 */
public interface Printer {

    void addAdapter(@NonNull LogAdapter adapter);

    /**
     * The tag may be null. The method returns a Printer, so it can be chained straight into a
     * print call.
     */
    Printer withTag(@Nullable String tag);

    void printRaw(@Nullable String raw);

    void printDivider();

    void printInfo(@NonNull String message, @Nullable Object... args);

    /**
     * Log with debug level.
     */
    void printDebug(@NonNull String message, @Nullable Object... args);

    /**
     * Log with error level.
     */
    void printThrowable(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

    /**
     * Log with error level.
     */
    void printError(@NonNull String message, @Nullable Object... args);

    /**
     * Log with warning level.
     */
    void printWarning(@NonNull String message, @Nullable Object... args);

    /**
     * Log with verbose level.
     */
    void printVerbose(@NonNull String message, @Nullable Object... args);

    /**
     * Log with wtf level.
     */
    void printWtf(@NonNull String message, @Nullable Object... args);

    void printObject(@Nullable Object object);

    void printXml(@Nullable String xml);

    /**
     * Lowest-level entry point, where priority, tag, message and throwable are all passed
     * explicitly.
     */
    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);
}
