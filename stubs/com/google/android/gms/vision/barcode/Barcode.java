// Stand-in for play-services-vision's Barcode (see BarcodeDetector.java): one decoded code.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** Format flag for BarcodeDetector.Builder.setBarcodeFormats. */
    public static final int QR_CODE = 256;

    public String displayValue;
}
