/*
 * Gates calls into the Logger library on one static level: each method prints only when level is
 * at least that method's threshold, so a larger level value enables more methods. setLevel guards
 * the one-time adapter setup with lock and the adapterAdded flag, so repeated or concurrent calls
 * register a single adapter. Some methods write to System.out instead of Logger.
 */
package app.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class LogUtils {

    /**
     * Class-wide tag passed by logError(Throwable), printThrowable and printObject.
     */
    public static String tag = "sampleapp";
    /**
     * A level of 0 passes no threshold check, since the lowest threshold used is LEVEL_DEBUG (1),
     * so nothing prints.
     */
    public static final int LEVEL_NONE = 0;
    /**
     * At 7 every threshold check passes, so every method prints.
     */
    public static final int LEVEL_ALL = 7;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_VERBOSE = 5;
    public static final int LEVEL_ASSERT = 6;
    /**
     * The default of 1 enables only the logDebug overloads; for example, setting LEVEL_ERROR (4)
     * enables the debug, info, warn and error methods and logVerbose but not the print methods,
     * which need 5.
     */
    public static int level = LEVEL_DEBUG;
    public static long timestamp;
    /**
     * Held only by setLevel while it checks and sets adapterAdded.
     */
    public static final Object lock = new Object();


    /**
     * Besides storing the level, the first call also passes a new AndroidLogAdapter to Logger.addLogAdapter.
     */
    public static void setLevel(int level) {
        // The level is stored before and outside the lock, so each call updates it even when the
        // adapter already exists.
        LogUtils.level = level;
        synchronized (lock) {
            if (!adapterAdded) {
                Logger.addLogAdapter(new AndroidLogAdapter());
                adapterAdded = true;
            }
        }
    }

    /**
     * Stays false until the first setLevel call registers the adapter.
     */
    private static boolean adapterAdded;


    public static void logVerbose(String msg) {
        if (level >= LEVEL_WARN) {
            Logger.v(msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (level >= LEVEL_DEBUG) {
            Logger.d(msg);
        }
    }

    public static void logDebug(String msg) {
        if (level >= LEVEL_DEBUG) {
            Logger.d(msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (level >= LEVEL_INFO) {
            Logger.i(msg);
        }

    }

    public static void logInfo(String msg) {
        if (level >= LEVEL_INFO) {
            Logger.i(msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (level >= LEVEL_WARN) {
            Logger.w(msg);
        }
    }

    public static void logWarn(String msg) {
        if (level >= LEVEL_WARN) {
            Logger.w(msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (level >= LEVEL_ERROR) {
            Logger.e(msg);
        }
    }

    public static void logError(String msg) {
        if (level >= LEVEL_ERROR) {
            Logger.e(msg);
        }
    }

    public static void logError(String msg, Throwable tr) {
        if (level >= LEVEL_ERROR) {
            // A null message suppresses output entirely.
            if (null != msg) {
                Logger.e(msg);
            }
        }
    }

    public static void logError(Throwable tr) {
        if (level >= LEVEL_ERROR) {
            // Logs at error priority with the class tag and an empty message, so the throwable
            // forms the whole entry.
            Logger.log(Logger.ERROR, tag, "", tr);
        }
    }

    public static void printMessage(String message) {
        if (level >= LEVEL_VERBOSE) {
            Logger.v(message);
        }
    }

    public static void printMessage(String tag, String message) {
        if (level >= LEVEL_VERBOSE) {
            Logger.v(message);
        }
    }

    public static void printThrowable(String message, Throwable throwable) {
        if (level >= LEVEL_VERBOSE) {
            // With a null message the throwable is not logged either.
            if (null != message) {
                Logger.log(Logger.VERBOSE, tag, message, throwable);
            }
        }
    }

    public static void printThrowable(Throwable throwable) {
        if (level >= LEVEL_VERBOSE) {
            Logger.log(Logger.VERBOSE, tag, "", throwable);
        }
    }

    public static void printObject(Object obj) {
        if (level >= LEVEL_VERBOSE) {
            // Null objects are skipped; others are printed at debug priority under the class tag.
            if (null != obj) {
                Logger.t(tag).d(obj);
            }
        }
    }

    /**
     * Writes straight to System.out and does not go through Logger.
     */
    public static void printLine(String message) {
        if (level >= LEVEL_VERBOSE) {
            System.out.println(message);
        }
    }

    public static void printSeparator(String tag) {
        if (level >= LEVEL_VERBOSE) {
            String after = "----------";
            // For example, printSeparator("net") prints "----------net----------".
            System.out.println(after + tag + after);
        }

    }


}
