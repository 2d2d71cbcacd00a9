/*
 * Disk strategy that handles each line by itself: pick the file, open it for append, write, close.
 * Directory and size limit are read from the passed LogSdk.Config on every write, so a later
 * change to maxFileSize applies to the next line.
 */
package com.nio.core.log.config;

import android.util.Log;

import com.nio.core.log.LogSdk;
import com.nio.core.log.orhanobut.FormatStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each line, with time, level and tag, to log_N.txt in the configured directory; a full
 * file moves writing on to the next N. When debuggable, lines also go to the platform log.
 */
public class CustomDiskLogStrategy implements FormatStrategy {
    /**
     * Indexed by Android priority: 2 is V through 7 is A; slots 0 and 1 are empty.
     */
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private final boolean debuggable;
    private final LogSdk.Config config;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public CustomDiskLogStrategy(Boolean debuggable, LogSdk.Config config) {
        this.debuggable = debuggable != null && debuggable;
        this.config = config;
    }

    /**
     * Synchronized so the shared SimpleDateFormat, which is not thread-safe, and the
     * choose-then-append step serve one caller at a time per instance.
     */
    @Override
    public synchronized void log(int priority, String tag, String message) {
        if (debuggable) {
            Log.println(priority, tag, message);
        }
        // Example: priority 4 gives "I/tag"; 9 falls outside the table and prints as "9/tag"; 0
        // gives an empty level.
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
        String line = dateFormat.format(new Date()) + " " + level + "/" + tag + ": " + message + "\n";
        try (Writer writer = new FileWriter(currentFile(), true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.e(tag, "disk log failed", e);
        }
    }

    private File currentFile() {
        config.logDir.mkdirs();
        int index = 0;
        File file = new File(config.logDir, "log_0.txt");
        // Scans upward from log_0 and stops at the first file that is missing or under the limit.
        // With the 2 MiB default and log_0, log_1 full, it returns log_2. A file just under the
        // limit still takes the whole line, so files can exceed it slightly.
        while (file.exists() && file.length() >= config.maxFileSize) {
            index++;
            file = new File(config.logDir, "log_" + index + ".txt");
        }
        return file;
    }
}
