/*
 * Helpers that get font data into a read-only memory-mapped ByteBuffer. A content Uri is mapped
 * straight from its file descriptor. A raw resource is first copied into a new file in the cache
 * directory by copyToFile, then mapped with mmap(File), and the file is deleted whatever the
 * result. Every path returns null on failure instead of throwing an IOException.
 */
package app.auth;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {

    /**
     * Creates a new empty file in the cache directory, trying up to 100 names.
     */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The prefix holds the process and thread ids, so threads making temp files at the same
        // time use different names. createNewFile returns false for a name that already exists,
        // and the loop then moves on to the next index.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Accepts null, so callers can pass a stream that was never opened, and close errors are
     * ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static ByteBuffer mmap(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the descriptor and the stream on every path. Closing the
        // channel does not invalidate a mapping it made, so the returned buffer stays usable. A
        // null descriptor from the resolver gives null.
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            }
        } catch (IOException ignored) {
            return null;
        }
    }

    public static ByteBuffer copyToDirectBuffer(Context context, Resources resources, int resId) {
        File tempFile = createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!copyToFile(tempFile, resources, resId)) {
                return null;
            }
            return mmap(tempFile);
        } finally {
            // The temp file is deleted on every path: copy failed, mapping failed or success.
            tempFile.delete();
        }
    }

    /**
     * Maps the whole file read-only from offset 0 to its current size.
     */
    public static ByteBuffer mmap(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            FileChannel channel = fileInputStream.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
        } catch (IOException ignored) {
            return null;
        }
    }

    public static boolean copyToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            // openRawResource throws Resources.NotFoundException for a bad id. That is not an
            // IOException, so it passes to the caller, but the finally block still runs;
            // inputStream is still null then, which closeQuietly handles.
            inputStream = resources.openRawResource(resId);
            return copyToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean copyToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for this thread while copying. The old policy is saved so the
        // finally block can put it back even after an error.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Opened without append, so any earlier content of the file is replaced.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in 1024-byte chunks. A 2500-byte resource is written as 1024, 1024 and
                // 452 bytes, and then read returns -1.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }
}
