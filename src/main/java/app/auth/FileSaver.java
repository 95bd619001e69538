package app.auth;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves downloaded documents into a folder of the device's public Downloads directory.
 */
public final class FileSaver {

    private FileSaver() {
    }

    /**
     * Writes the bytes to Downloads/directory/fileName and tells the user where the file is, or
     * that it could not be saved.
     *
     * @return the file written, or null when it could not be written
     */
    public static File save(Activity activity, String directory, String fileName, byte[] data) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), directory);
        File file = new File(folder, fileName);
        try {
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            if (activity != null) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return null;
        }
        if (activity != null) {
            Toast.makeText(activity, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        return file;
    }

    /** Same as {@link #save}. */
    public static File saveFile(Activity activity, String directory, String fileName, byte[] data) {
        return save(activity, directory, fileName, data);
    }
}
