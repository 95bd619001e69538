package by.st.priormobile;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * YuvImage's JPEG encoder, native code Robolectric lacks (the camera's NV21 frames go through it to the vision
 * detectors): encodes the grey (Y) plane within the rectangle.
 */
@Implements(YuvImage.class)
public class GreyYuvImage {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect r, int quality, OutputStream out) {
        byte[] yuv = real.getYuvData();
        int[] pixels = new int[r.width() * r.height()];
        for (int y = 0; y < r.height(); y++) {
            for (int x = 0; x < r.width(); x++) {
                int g = yuv[(r.top + y) * real.getWidth() + r.left + x] & 0xFF;
                pixels[y * r.width() + x] = 0xFF000000 | g << 16 | g << 8 | g;
            }
        }
        return Bitmap.createBitmap(pixels, r.width(), r.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
    }
}
