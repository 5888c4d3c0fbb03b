// Stand-in for play-services-vision's BarcodeDetector (the vision module needs the Google Play
// services app): reads QR codes from the frame's luminance plane with ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

public class BarcodeDetector extends Detector<Barcode> {

    /** Null when the formats asked for exclude QR codes, the only ones read here. */
    private final QRCodeReader reader;

    private BarcodeDetector(int formats) {
        reader = formats == 0 || (formats & Barcode.QR_CODE) != 0 ? new QRCodeReader() : null;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        if (reader == null) {
            return found;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        byte[] luminance = new byte[width * height];
        ByteBuffer data = frame.getGrayscaleImageData().duplicate();
        data.rewind();
        data.get(luminance);
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            Barcode barcode = new Barcode();
            barcode.displayValue = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // At most one code per frame, unlike the real detector, which returns every code it
            // finds.
            found.append(0, barcode);
        } catch (ReaderException e) {
            // No readable code in this frame.
        }
        return found;
    }

    public static class Builder {

        private int formats;

        public Builder(Context context) {
            // ZXing reads codes without a context.
        }

        /** A mask of Barcode format flags; 0, the default, means every format. */
        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
