/*
 * Every public method ends in print, with a priority, an optional tag and an optional throwable.
 * The rest are aliases grouped by level: log, d, debug and logTagged at DEBUG; i, info and logInfo
 * at INFO; w and warn at WARN; e, error, logError and logException at ERROR. Each alias comes in
 * four signatures. All state is static and shared by the whole process, so switching debug affects
 * every caller from the next line on. Only error(msg, throwable) also writes a file, through save.
 */
package oms.mmc.util;

import android.util.Log;

/**
 * The app's logger. Debug and info lines are printed only while {@link #debug} is on; warnings
 * and errors always. {@link #logDir} (set to {@link #logDirPath}) is where
 * {@code error(msg, throwable)} writes crash logs when set.
 */
public final class LogUtil {
    private static final String TAG = "MMCLog";

    /** Turns debug and info lines on. */
    public static boolean debug = false;
    /** Build-time debug switches some callers read (debug-only prices, log dumps): off in this build. */
    public static final boolean DEBUG = false;
    public static final boolean isDebug = false;
    public static boolean sdcardAvailable = false;
    public static String logDirPath = "";
    public static String logDir = "";

    /**
     * Returns the fallback tag, so callers can log under the same name.
     */
    public static String getTag() {
        return TAG;
    }

    private static void print(int priority, String tag, String msg, Throwable t) {
        // Lines below WARN need debug on. With debug off, d("x") at DEBUG is dropped, while w("x")
        // and e("x") still print.
        if (priority < Log.WARN && !debug) return;
        // String.valueOf turns a null msg into "null"; a throwable's stack trace follows on new
        // lines.
        String text = String.valueOf(msg) + (t == null ? "" : "\n" + Log.getStackTraceString(t));
        // A null or empty tag falls back to TAG, so every overload without a tag shares that one
        // tag.
        Log.println(priority, tag == null || tag.isEmpty() ? TAG : tag, text);
    }

    /** Writes the message and stack trace to a new file in {@link #logDir} (the crash log), when set. */
    private static void save(String msg, Throwable t) {
        // With no directory set, save returns before touching the file system.
        if (logDir == null || logDir.isEmpty()) return;
        // The result of mkdirs is ignored. If the directory can't be made, the FileWriter below
        // fails with an IOException, which is swallowed, and no file is written.
        new java.io.File(logDir).mkdirs();
        // The timestamp runs to milliseconds, so two crashes in the same second get separate
        // files; Locale.US keeps the digits ASCII whatever the device locale.
        String name = "crash-" + new java.text.SimpleDateFormat("yyyyMMdd-HHmmss-SSS", java.util.Locale.US).format(new java.util.Date()) + ".log";
        // try-with-resources closes the writer on both success and failure, and an IOException
        // never leaves save.
        try (java.io.FileWriter out = new java.io.FileWriter(new java.io.File(logDir, name))) {
            out.write(msg + "\n" + Log.getStackTraceString(t));
        } catch (java.io.IOException ignored) {
        }
    }

    public static void logWithValue(String msg, Object value) {
        // The value is joined by string concatenation, so a null value prints as "null"; the line
        // is printed at DEBUG only.
        print(Log.DEBUG, null, msg + ": " + value, null);
    }

    /**
     * This method and the fifteen after it (log, d, debug, logTagged) all print at DEBUG, so they
     * are dropped while debug is off; the tag may be null.
     */
    public static void log(String msg) { print(Log.DEBUG, null, msg, null); }
    public static void log(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void log(String msg, Throwable t) { print(Log.DEBUG, null, msg, t); }
    public static void log(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void d(String msg) { print(Log.DEBUG, null, msg, null); }
    public static void d(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void d(String msg, Throwable t) { print(Log.DEBUG, null, msg, t); }
    public static void d(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void debug(String msg) { print(Log.DEBUG, null, msg, null); }
    public static void debug(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void debug(String msg, Throwable t) { print(Log.DEBUG, null, msg, t); }
    public static void debug(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void logTagged(String msg) { print(Log.DEBUG, null, msg, null); }
    public static void logTagged(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void logTagged(String msg, Throwable t) { print(Log.DEBUG, null, msg, t); }
    public static void logTagged(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    /**
     * Info aliases (i, info, logInfo) pass the same filter as debug lines, so they also need debug
     * on.
     */
    public static void i(String msg) { print(Log.INFO, null, msg, null); }
    public static void i(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void i(String msg, Throwable t) { print(Log.INFO, null, msg, t); }
    public static void i(String tag, String msg, Throwable t) { print(Log.INFO, tag, msg, t); }
    public static void info(String msg) { print(Log.INFO, null, msg, null); }
    public static void info(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void info(String msg, Throwable t) { print(Log.INFO, null, msg, t); }
    public static void info(String tag, String msg, Throwable t) { print(Log.INFO, tag, msg, t); }
    public static void logInfo(String msg) { print(Log.INFO, null, msg, null); }
    public static void logInfo(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void logInfo(String msg, Throwable t) { print(Log.INFO, null, msg, t); }
    public static void logInfo(String tag, String msg, Throwable t) { print(Log.INFO, tag, msg, t); }
    /**
     * Warning aliases (w, warn) print at WARN, so they always print whatever debug says.
     */
    public static void w(String msg) { print(Log.WARN, null, msg, null); }
    public static void w(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public static void w(String msg, Throwable t) { print(Log.WARN, null, msg, t); }
    public static void w(String tag, String msg, Throwable t) { print(Log.WARN, tag, msg, t); }
    public static void warn(String msg) { print(Log.WARN, null, msg, null); }
    public static void warn(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public static void warn(String msg, Throwable t) { print(Log.WARN, null, msg, t); }
    public static void warn(String tag, String msg, Throwable t) { print(Log.WARN, tag, msg, t); }
    /**
     * Error aliases (e, error, logError, logException) always print; none of them writes a crash
     * file except error(msg, throwable).
     */
    public static void e(String msg) { print(Log.ERROR, null, msg, null); }
    public static void e(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void e(String msg, Throwable t) { print(Log.ERROR, null, msg, t); }
    public static void e(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void error(String msg) { print(Log.ERROR, null, msg, null); }
    public static void error(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    /**
     * The line is printed first and saved after, so it reaches the log even when logDir is empty
     * and save does nothing.
     */
    public static void error(String msg, Throwable t) { print(Log.ERROR, null, msg, t); save(msg, t); }
    public static void error(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logError(String msg) { print(Log.ERROR, null, msg, null); }
    public static void logError(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void logError(String msg, Throwable t) { print(Log.ERROR, null, msg, t); }
    public static void logError(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logException(String msg) { print(Log.ERROR, null, msg, null); }
    public static void logException(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void logException(String msg, Throwable t) { print(Log.ERROR, null, msg, t); }
    public static void logException(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
}
