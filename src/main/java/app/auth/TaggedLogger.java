/*
 * Binds a LogWriter to one level and fixed file and console flags, so each call passes only the
 * message and up to three arguments.
 */
package app.auth;

/**
 * Logger bound to a fixed level and flags
 */
public final class TaggedLogger {
    public final LogWriter logger;
    public final int level;
    public final boolean logToFile;
    public final boolean logToConsole;

    public TaggedLogger(LogWriter logger, int level, boolean logToFile, boolean logToConsole) {
        this.logger = logger;
        this.level = level;
        this.logToFile = logToFile;
        this.logToConsole = logToConsole;
    }

    /**
     * Every variant fills its unused argument slots with null, so all four share the
     * seven-parameter write; for example logWithArgs1(m, x) writes (level, logToFile,
     * logToConsole, m, x, null, null).
     */
    public final void log(String message) {
        logger.write(level, logToFile, logToConsole, message, null, null, null);
    }

    public final void logWithArgs3(String message, Object arg0, Object arg1, Object arg2) {
        logger.write(level, logToFile, logToConsole, message, arg0, arg1, arg2);
    }

    public final void logWithArgs2(String message, Object arg0, Object arg1) {
        logger.write(level, logToFile, logToConsole, message, arg0, arg1, null);
    }

    public final void logWithArgs1(String message, Object arg0) {
        logger.write(level, logToFile, logToConsole, message, arg0, null, null);
    }

}
