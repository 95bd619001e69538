// Stand-in: the descriptor of the "barcode" feature of the Play services vision module, which the device's Google Play
// services hand out at run time and this machine lacks. It makes the vision library load the feature's engine (the
// stand-in ChimeraNativeBarcodeDetectorCreator) from the app as a local module.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.vision.dynamite.barcode;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.vision.dynamite.barcode";
    public static final int MODULE_VERSION = 1;
}
