/*
 * Newline characters are never logged: each one ends the buffered line. Flush and close also emit
 * any partial line.
 */
package app.auth;

import android.util.Log;

import java.io.Writer;

/**
 * Writer adapter for Logging output.
 * Outputs log messages to {@link Log#d(String, String)}, waiting for complete lines.
 */
public class LogWriter extends Writer {
    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override public void write(char[] chars, int start, int offset) {
        // Reads offset characters starting at index start. For "a\n\nb" it logs "a", drops the
        // empty line, and keeps "b" buffered until the next newline, flush or close.
        for (int i = 0; i < offset; ++i) {
            char ch = chars[start + i];
            if (ch == '\n') {
                flushLine();
            } else {
                buffer.append(ch);
            }
        }
    }

    @Override public void flush() {
        flushLine();
    }

    @Override public void close() {
        flushLine();
    }

    public final void flushLine() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
