/*
 * Opens the first back-facing camera, chooses the supported preview size nearest the requested
 * one, sets NV21 and any supported flash mode, and turns the display upright before starting the
 * preview. Each preview frame is wrapped as a Vision Frame and queued to a single-thread executor,
 * with the volatile busy flag shared between the camera callback and that thread. Calls go start,
 * then stop; a start after stop opens the camera and a new executor again, while a repeated start
 * or stop is ignored. Settings come from the Builder, and only the flash mode changes afterwards.
 */
package com.elrilin.barpassclub.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the back camera's preview on a SurfaceHolder and hands its frames to a detector on a
 * thread of its own. A frame that arrives while the detector is still busy is skipped.
 */
public class CameraSource {

    private final Context context;
    private final Detector<?> detector;
    private final int requestedWidth;
    private final int requestedHeight;
    /**
     * Not final: setFlashMode replaces it, and applyFlashMode reads it on every start.
     */
    private String flashMode;

    private Camera camera;
    private ExecutorService processor;
    /**
     * Written by the preview callback and by the executor's thread, so volatile makes each see the
     * other's change.
     */
    private volatile boolean busy;

    private CameraSource(Builder builder) {
        context = builder.context;
        detector = builder.detector;
        requestedWidth = builder.width;
        requestedHeight = builder.height;
        flashMode = builder.flashMode;
    }

    /**
     * Opens the back camera and starts its preview on the holder.
     */
    public void start(SurfaceHolder holder) throws IOException {
        // Already running: the holder passed now is ignored.
        if (camera != null) {
            return;
        }
        int id = backCameraId();
        if (id < 0) {
            throw new IOException("No back camera");
        }
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // Null when the camera lists no sizes; the camera's own preview size then stays.
        Camera.Size size = closestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        applyFlashMode(parameters);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation(id));

        // Read back after setParameters so the frame dimensions match what the camera actually
        // uses.
        final Camera.Size previewSize = camera.getParameters().getPreviewSize();
        processor = Executors.newSingleThreadExecutor();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                if (busy) {
                    return;
                }
                busy = true;
                // ByteBuffer.wrap shares the callback's array instead of copying it.
                final Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height,
                                ImageFormat.NV21)
                        .build();
                processor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            detector.receiveFrame(frame);
                        } finally {
                            // Cleared in finally so a detector exception does not leave busy set
                            // and block every later frame.
                            busy = false;
                        }
                    }
                });
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Stops the preview and releases the camera; does nothing when it is not running.
     */
    public void stop() {
        if (camera == null) {
            return;
        }
        // The callback is removed first so no frame is queued after the camera is released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        processor.shutdown();
        // Reset so the next start accepts frames even if a queued detection has not yet finished.
        busy = false;
    }

    /**
     * Sets a Camera.Parameters flash mode, e.g. FLASH_MODE_TORCH or FLASH_MODE_OFF; it applies at
     * once when the camera is running and on the next start otherwise. A mode the camera lacks is
     * left out.
     */
    public void setFlashMode(String mode) {
        flashMode = mode;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            applyFlashMode(parameters);
            camera.setParameters(parameters);
        }
    }

    private void applyFlashMode(Camera.Parameters parameters) {
        List<String> supported = parameters.getSupportedFlashModes();
        // A null or unsupported mode leaves the camera's current flash mode as it is.
        if (flashMode != null && supported != null && supported.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Sum of the width and height gaps; with 1024x768 requested, 1280x720 scores 304
                // and 960x720 scores 112, so 960x720 wins. Because the comparison is strict, ties
                // keep the earlier size.
                int diff = Math.abs(size.width - requestedWidth)
                        + Math.abs(size.height - requestedHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /**
     * The rotation that shows the back camera's image upright for the screen's rotation.
     */
    private int displayOrientation(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the result non-negative: a sensor at 90 degrees gives 90 with the
        // screen unrotated, and (90 - 270 + 360) % 360 = 180 at ROTATION_270.
        return (info.orientation - degrees + 360) % 360;
    }

    public static class Builder {
        private final Context context;
        private final Detector<?> detector;
        /**
         * Targets for closestPreviewSize, not exact sizes; used when setRequestedPreviewSize is
         * not called.
         */
        private int width = 1024;
        private int height = 768;
        private String flashMode;

        public Builder(Context context, Detector<?> detector) {
            this.context = context;
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFlashMode(String flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
