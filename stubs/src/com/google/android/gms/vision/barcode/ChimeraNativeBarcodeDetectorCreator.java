// Stand-in: the barcode engine of the Play services vision module (a native part of the device's Google Play
// services, which this machine lacks). It decodes the frame's picture with ZXing.
package com.google.android.gms.vision.barcode;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.vision.zzf;
import com.google.android.gms.internal.vision.zzg;
import com.google.android.gms.internal.vision.zzi;
import com.google.android.gms.internal.vision.zzp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;

/** Makes the module's barcode detector (INativeBarcodeDetectorCreator). */
public class ChimeraNativeBarcodeDetectorCreator extends Binder implements zzi {

    public ChimeraNativeBarcodeDetectorCreator() {
        attachInterface(this, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public zzg zza(IObjectWrapper context, zzf options) {
        return new Detector();
    }

    /** The detector: the codes found in a grey frame (zza) or a picture (zzb). */
    static class Detector implements zzg {

        @Override
        public Barcode[] zza(IObjectWrapper grayscale, zzp frame) {
            ByteBuffer data = ObjectWrapper.unwrap(grayscale);
            byte[] grey = new byte[data.remaining()];
            data.duplicate().get(grey);
            return decode(new PlanarYUVLuminanceSource(grey, frame.width, frame.height, 0, 0, frame.width, frame.height,
                    false));
        }

        @Override
        public Barcode[] zzb(IObjectWrapper bitmap, zzp frame) {
            Bitmap picture = ObjectWrapper.unwrap(bitmap);
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
            return decode(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels));
        }

        @Override
        public void zzm() {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        /**
         * Returns at most one code per frame, since MultiFormatReader.decode yields a single
         * Result, while the Google Play services detector reports every barcode it finds; formats
         * other than QR become 0 and every value is typed TEXT, where that detector names each
         * format and classifies values such as URLs or Wi-Fi.
         */
        private static Barcode[] decode(LuminanceSource source) {
            try {
                Result found = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                Barcode code = new Barcode();
                code.rawValue = found.getText();
                code.displayValue = found.getText();
                code.format = found.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.QR_CODE : 0;
                code.valueFormat = Barcode.TEXT;
                return new Barcode[] {code};
            } catch (NotFoundException e) {
                return new Barcode[0];
            }
        }
    }
}
