// Stand-in: the text (OCR) engine of the Play services vision module (a native part of the device's Google Play
// services, which this machine lacks). It reads no pixels: the text in front of the camera is a text file named by
// the system property "camera.text" (the launcher's "camera FILE.txt" step sets it); for each frame it answers the
// file's lines as the frame's text lines, each its own block, one under another.
package com.google.android.gms.vision.text;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.vision.zzaa;
import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzae;
import com.google.android.gms.internal.vision.zzah;
import com.google.android.gms.internal.vision.zzaj;
import com.google.android.gms.internal.vision.zzp;
import com.google.android.gms.internal.vision.zzw;
import com.google.android.gms.internal.vision.zzy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/** Makes the module's text recognizer (INativeTextRecognizerCreator). */
public class ChimeraNativeTextRecognizerCreator extends Binder implements zzaa {

    public ChimeraNativeTextRecognizerCreator() {
        attachInterface(this, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizerCreator");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public zzy zza(IObjectWrapper context, zzah options) {
        return new Recognizer();
    }

    /** The recognizer: the text lines of a frame. */
    static class Recognizer implements zzy {

        @Override
        public zzac[] zza(IObjectWrapper bitmap, zzp frame, zzae options) {
            String seen = System.getProperty("camera.text");
            List<String> lines;
            try {
                lines = seen == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(seen), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return new zzac[0];
            }
            zzac[] found = new zzac[lines.size()];
            int height = frame.height / Math.max(1, lines.size());
            for (int i = 0; i < found.length; i++) {
                zzw box = new zzw(0, i * height, frame.width, height, 0f);
                found[i] = new zzac(new zzaj[0], box, box, box, lines.get(i), 1f, "und", 0, false, i, 0);
            }
            return found;
        }

        @Override
        public void zzq() {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
