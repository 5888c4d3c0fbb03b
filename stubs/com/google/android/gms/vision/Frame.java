// Stand-in for play-services-vision's Frame (see barcode/BarcodeDetector.java): one camera image.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {

    private ByteBuffer data;
    private int width;
    private int height;

    /** The image bytes; its first width * height bytes are the luminance plane (NV21, YV12). */
    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {

        private final Frame frame = new Frame();

        /** format is an ImageFormat whose data starts with the luminance plane, as NV21 does. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
