// Stand-in: the descriptor of the "ocr" feature of the Play services vision module, which the device's Google Play
// services hand out at run time and this machine lacks. It makes the vision library load the feature's engine (the
// stand-in ChimeraNativeTextRecognizerCreator) from the app as a local module.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.vision.dynamite.ocr;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.vision.dynamite.ocr";
    public static final int MODULE_VERSION = 1;
}
