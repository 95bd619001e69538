/*
 * Shared TimeSource that reads the system clocks directly: nanoTime for measuring intervals,
 * wall-clock milliseconds, and elapsed realtime since boot, which keeps counting through deep
 * sleep.
 */
package app.auth;

import android.os.SystemClock;

public class SystemTimeSource implements TimeSource {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();
    public static TimeSource getInstance() {
        return INSTANCE;
    }

    @Override
    public long getNanoTime() {
        return System.nanoTime();
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
