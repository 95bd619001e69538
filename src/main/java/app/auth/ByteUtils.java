/*
 * Static byte helpers: comparing ranges of two arrays, bounds-checking an offset and count,
 * throwing checked exceptions undeclared, and swapping the byte order of ints and shorts.
 */
package app.auth;

import java.nio.charset.Charset;

public final class ByteUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns true when len is zero or negative; indices are not checked, so reading past either
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static boolean regionMatches(byte[] context, int tOffset, byte[] other, int oOffset, int len) {
        for (int i = 0; i < len; i++) {
            if (context[tOffset + i] != other[oOffset + i]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // ORing keeps the sign bit, so a negative offset or count fails; subtracting avoids offset
        // + count overflow. With length 10, offset 8 and count 3, 2 < 3 throws.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format(
                    "size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    public static void rethrow(Throwable t) {
        ByteUtils.sneakyThrow(t);
        // Unreachable, since sneakyThrow always throws.
        throw null;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }

    // Reverses the byte order
    public static int reverseInt(int i) {
        // Unsigned shift keeps the top byte from sign-extending; 0x11223344 becomes 0x44332211.
        return (((i & 0xff000000) >>> 24) | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8) | ((i & 0x000000ff) << 24));
    }

    public static short reverseShort(short s) {
        // Masking drops sign extension so the high byte shifts in zeros; 0x1234 becomes 0x3412.
        int i = 0xffff & s;
        return (short) (((i & 0xff00) >>> 8) | ((i & 0x00ff) << 8));
    }

}
