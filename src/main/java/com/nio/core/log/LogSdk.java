package com.nio.core.log;

import android.content.Context;

import com.nio.core.HttpSdk;
import com.nio.core.log.pattern.LogImpl;

import java.io.File;

/**
 * Holds the log implementation and where disk logs go. Before init, disk logs go to
 * files/log of the application.
 */
public final class LogSdk {

    private static final LogSdk INSTANCE = new LogSdk();

    private Log log = LogImpl.getInstance();
    private Config config;

    private LogSdk() {
    }

    public static LogSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Log log) {
        this.config = new Config(new File(context.getFilesDir(), "log"));
        this.log = log;
    }

    public Log getLog() {
        return log;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config(new File(HttpSdk.getInstance().getContext().getFilesDir(), "log"));
        }
        return config;
    }

    /**
     * Disk log settings: the directory, and the largest size of one file before a new one starts.
     */
    public static final class Config {
        public final File logDir;
        public long maxFileSize = 2 * 1024 * 1024;

        public Config(File logDir) {
            this.logDir = logDir;
        }
    }
}
