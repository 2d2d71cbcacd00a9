/*
 * Sends log calls through LoggerInternal and labels each entry with the calling class and source
 * position. Each tagged or formatted call walks the current thread's stack to find the first frame
 * outside the logging classes. It sets the LoggerInternal tag to a prefix plus that class's simple
 * name, then writes the message after a " [at (File.java:line)] " marker. Methods without a tag
 * argument use mTagPrefix, which is shared by every caller of the single instance. Methods with a
 * tag argument use that tag in its place. The disk-setup methods replace every registered adapter,
 * while addLogAdapter only appends one.
 */
package com.nio.core.log.pattern;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.core.log.Log;
import com.nio.core.log.LogSdk;
import com.nio.core.log.Logger;
import com.nio.core.log.config.CustomDiskLogStrategy;
import com.nio.core.log.config.CustomLogAdapter;
import com.nio.core.log.orhanobut.DiskLogAdapter;
import com.nio.core.log.orhanobut.FormatStrategy;
import com.nio.core.log.orhanobut.LogAdapter;
import com.nio.core.log.orhanobut.LoggerInternal;

import java.util.Locale;

public class LogImpl implements Log {


    /**
     * A message that contains this character is passed to String.format by formatMessage; one
     * without it has its arguments appended instead.
     */
    private static final String FORMAT_MARK = "%";

    /**
     * Starts empty, so untagged calls get the bare class name as their tag; withTag changes it for
     * all later calls on the instance.
     */
    private String mTagPrefix = "";




    /**
     * The instance is created when this holder class is first initialized, which getInstance
     * triggers.
     */
    public static class HOLDER {
        public static LogImpl instance = new LogImpl();
    }

    /**
     * Holds the tag and location derived for one call; they are read through the static getters.
     */
    public static class LogBean {
        private String tag;
        private String location;

        public LogBean(String tag, String location) {
            this.tag = tag;
            this.location = location;
        }

        public static String getTag(LogBean logBean) {
            return logBean.tag;
        }

        public static String getLocation(LogBean logBean) {
            return logBean.location;
        }
    }

    private static LogBean createLogBean() {
        StackTraceElement stackTraceElement = findCallerElement();

        String tag = stackTraceElement.getClassName().substring(
                stackTraceElement.getClassName().lastIndexOf(".") + 1);

        // Locale.US keeps the line number in ASCII digits whatever the device locale is.
        String location = String.format(Locale.US, " [at (%s:%d)] ", stackTraceElement.getFileName(),
                stackTraceElement.getLineNumber());

        return new LogBean(tag, location);
    }

    // First stack frame after the logging classes, i.e. the caller's frame.
    private static StackTraceElement findCallerElement() {
        // The walk starts at the top of the stack, so the getStackTrace and LogImpl frames come
        // before the caller's frame.
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        boolean found = false;
        for (StackTraceElement element : traceElements) {
            String className = element.getClassName();
            boolean isLogImplCalling = className.equals(LogImpl.class.getName())
                    || className.equals(Logger.class.getName());

            if (found && !isLogImplCalling) {
                return element;
            } else {
                // Frames before the first logging frame leave found false, so the walk skips
                // frames such as Thread.getStackTrace. Any non-logging frame seen before reaching
                // LogImpl or Logger never matches.
                found = isLogImplCalling;
            }
        }

        // Reached only when no frame follows a LogImpl or Logger frame.
        return null;
    }

    private LogImpl() {
    }

    public static LogImpl getInstance() {
        return HOLDER.instance;
    }


    /**
     * Skips the caller lookup, so the tag left over from the previous call stays in place.
     */
    @Override public void raw(String msg) {
        LoggerInternal.raw(msg);
    }

    @Override public void infoFormat(String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        // The location has no '%', so formatMessage appends the formatted text after it, and the
        // location ends up first.
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.info(msg);
    }

    @Override public void debugFormat(String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.debug(msg);
    }



    /**
     * Logs only the caller's location marker, with no message text.
     */
    @Override public void debugLocation() {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        LoggerInternal.debug(LogBean.getLocation(logBean));
    }

    /**
     * The given tag replaces mTagPrefix instead of being added to it; for example, "NET_" from
     * MainActivity gives "NET_MainActivity".
     */
    @Override public void debug(String tag, String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        // A String argument is wrapped in a one-element array, so a null msg is appended as the
        // text "null".
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.debug(msg);
    }

    @Override public void errorLocation() {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        LoggerInternal.error(LogBean.getLocation(logBean));
    }

    @Override public void error(String tag, String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.error(msg);
    }

    @Override public void xml(String msg) {
        LoggerInternal.xml(msg);
    }

    @Override public void warnFormat(String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.warn(msg);
    }

    /**
     * Clearing first leaves the new disk adapter as the only one, so adapters added earlier
     * through addLogAdapter are dropped.
     */
    @Override public void initDiskLog(Boolean debuggable) {
        CustomDiskLogStrategy strategy = new CustomDiskLogStrategy(debuggable, LogSdk.getInstance().getConfig());
        LoggerInternal.clearLogAdapters();
        LoggerInternal.addLogAdapter(new CustomLogAdapter(strategy).getAdapter());
    }

    @Override public void infoLocation() {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        LoggerInternal.info(LogBean.getLocation(logBean));
    }

    @Override public void info(String tag, String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.info(msg);
    }

    /**
     * Like initDiskLog, this removes all existing adapters before adding the new one.
     */
    @Override public void setDiskLogStrategy(FormatStrategy formatStrategy) {
        LoggerInternal.clearLogAdapters();
        LoggerInternal.addLogAdapter(new DiskLogAdapter(formatStrategy));
    }

    @Override public void debugWithTag(String tag, String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.debug(msg);
    }

    @Override public void warn(String tag, String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.warn(msg);
    }

    /**
     * Stores the tag as a persistent prefix instead of applying it to one call; every later
     * untagged call from any thread gets it.
     */
    @Override public Log withTag(String tag) {
        mTagPrefix = tag;
        return this;
    }

    @Override public void infoWithTag(String tag, String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.info(msg);
    }

    @Override public void info(String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.info(msg);
    }

    @Override public void warnWithTag(String tag, String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.warn(msg);
    }

    @Override public void warn(String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.warn(msg);
    }

    /**
     * Adds to the adapters already registered without clearing them.
     */
    @Override public void addLogAdapter(LogAdapter logAdapter) {
        LoggerInternal.addLogAdapter(logAdapter);
    }

    /**
     * The tag is used exactly as given, with no class name or location added.
     */
    @Override public void raw(String tag, String msg) {
        LoggerInternal.tag(tag);
        LoggerInternal.raw(msg);
    }

    @Override public void errorWithTag(String tag, String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(tag + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.error(msg);
    }


    @Override public void warnLocation() {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        LoggerInternal.warn(LogBean.getLocation(logBean));
    }

    @Override public void debug(String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.debug(msg);
    }

    @Override public void error(String msg) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.error(msg);
    }

    /**
     * As with raw(tag, msg), the tag is set verbatim and the XML gets no location marker.
     */
    @Override public void xml(String tag, String msg) {
        LoggerInternal.tag(tag);
        LoggerInternal.xml(msg);
    }

    @Override public void errorFormat(String fmt, Object... args) {
        LogBean logBean = createLogBean();
        LoggerInternal.tag(mTagPrefix + LogBean.getTag(logBean));
        String msg = formatMessage(fmt, args);
        msg = formatMessage(LogBean.getLocation(logBean), msg);
        LoggerInternal.error(msg);
    }

    /**
     * With no arguments, the message is returned unchanged even if it contains '%'. With
     * arguments, it is either formatted or has the arguments concatenated.
     */
    public String formatMessage(@NonNull String message, @Nullable Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }

        if (message.contains(FORMAT_MARK)) {
            // A message that contains '%' but is not a valid pattern for these arguments makes
            // String.format throw an IllegalFormatException.
            return String.format(message, args);
        } else {
            // Example: formatMessage("id=", 7, "x") gives "id=7x", with the arguments appended in
            // order and no separator.
            StringBuilder sb = new StringBuilder(message);
            for (Object s : args) {
                sb.append(s);
            }
            return sb.toString();
        }
    }
}
