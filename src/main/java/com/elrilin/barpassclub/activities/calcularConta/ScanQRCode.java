/*
 * Reads a QR code from the live camera, or from a typed code, and asks the server what the current
 * bill costs after the discount tied to that code. initVars wires a QR-only barcode detector to a
 * camera source and starts and stops the camera with the preview surface. It also installs a
 * processor that keeps the first decoded value. That value and the shared static
 * BarpassConstantUtils.valorPagar go to sendQRCodeData. On success, sendQRCodeData forwards the
 * three amounts and the code to ScanSucesso and clears the shared bill totals.
 */
package com.elrilin.barpassclub.activities.calcularConta;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.CameraSource;
import com.elrilin.barpassclub.utils.Core;

import java.io.IOException;

public class ScanQRCode extends BaseActivity {

    SurfaceView surfaceView;
    TextView textview;
    BarcodeDetector barcodeDetector;
    CameraSource mCameraSource;
    ImageView btnSwitchFlash;
    /**
     * Starts null and is set by the detector callback; no shown code resets it, so one instance of
     * this activity sends at most one camera-read code.
     */
    private String qrCodeContent;

    /**
     * Starts false, matching the FLASH_MODE_OFF the camera source is built with, so the first
     * toggle turns the torch on.
     */
    boolean FLASH_STATE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);

        setTransparentStatusBar();

        // Must run after setContentView, because it looks up the preview, the flash button and the
        // result text in that layout.
        initVars();

        LinearLayout layoutManual = (LinearLayout) findViewById(R.id.containerAtivarManualmente);

        layoutManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomDialog();
            }
        });
    }

    private void initVars() {

        surfaceView = (SurfaceView) findViewById(R.id.cameraPreview);
        btnSwitchFlash = (ImageView) findViewById(R.id.btnSwitchFlash);
        textview = (TextView) findViewById(R.id.qrCodeResult);

        btnSwitchFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toogleFlash();
            }
        });


        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        // The preview is requested at 640x480 with the flash off; toogleFlash later changes the
        // flash mode on this same source.
        mCameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                .build();


        // Ties the camera to the surface's lifetime: the camera starts only once the surface
        // exists to draw on, and stops when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // If the camera permission is not granted, the camera is never started and no
                // frames reach the detector.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }


                // An IOException from start is only printed, which leaves the preview without a
                // camera.
                try {
                    mCameraSource.start(holder);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mCameraSource.stop();
            }

        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }


            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> qrcodes = detections.getDetectedItems();


                // Only the first frame that holds a code is taken: the code is kept at once, so
                // frames read before the camera stops neither queue more requests nor vibrate.
                if (qrcodes.size() != 0 && qrCodeContent == null) {
                    // valueAt(0) takes whichever code the array holds first, so if one frame
                    // contains two codes, only that one is used.
                    qrCodeContent = qrcodes.valueAt(0).displayValue;

                    textview.post(new Runnable() {    // Use the post method of the TextView


                        @Override
                        public void run() {


                            // Stopping the camera first means no further frames are decoded while
                            // the request is in flight.
                            mCameraSource.stop();
                            // valorPagar is read at this moment, so the amount another screen last
                            // stored there is the total sent with the code.
                            sendQRCodeData(qrCodeContent, BarpassConstantUtils.valorPagar);
                        }
                    });

                    // Vibrates for 1000 ms once per scan.
                    Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                }
            }
        });
    }

    private void sendQRCodeData(final String qrCodeContent, double total) {
        // Both callbacks end this activity. Success finishes it after starting ScanSucesso; an
        // error finishes it once the user confirms the message dialog.
        RequestService.getDiscountValue(ScanQRCode.this, qrCodeContent, total, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject jsonObject) {

                Intent intent = new Intent(ScanQRCode.this, ScanSucesso.class);
                // The three amounts come from the reply's data object. For example, data
                // {accountValue: 100.0, accountDiscount: 15.0, discountedValue: 85.0} yields
                // extras value1 = 100.0, value2 = 15.0 and value3 = 85.0, and value4 carries the
                // code.
                Double accountValue = jsonObject.getAsJsonObject("data").get("accountValue").getAsDouble();
                Double accountDiscount = jsonObject.getAsJsonObject("data").get("accountDiscount").getAsDouble();
                Double discountedValue = jsonObject.getAsJsonObject("data").get("discountedValue").getAsDouble();
                intent.putExtra("value1", accountValue);
                intent.putExtra("value2", accountDiscount);
                intent.putExtra("value3", discountedValue);
                intent.putExtra("value4", qrCodeContent);
                // The shared bill totals are cleared only on success, so after an error the same
                // amounts are still stored for another attempt.
                BarpassConstantUtils.valorPagar = 0.0;
                BarpassConstantUtils.valorTotal = 0.0;
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(JsonObject jsonObject) {
                // The server's message field is shown as is, and dismissing the dialog with its
                // button closes the scanner.
                Core.getDialogConfirm(ScanQRCode.this, jsonObject.get("message").getAsString(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
            }
        });
    }

    private void toogleFlash() {
        // Each press flips the state, so presses alternate between torch on and torch off,
        // starting from off.
        FLASH_STATE = !FLASH_STATE;

        if (FLASH_STATE) {
            mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * Builds the same typed-code dialog as the entry screen, but here OK sends the typed code to
     * the server instead of opening the result screen directly.
     */
    private void openCustomDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_input_qrcode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOK);
        TextView tvCancelar = (TextView) dialog.findViewById(R.id.tvCancelar);

        final EditText dialogInput = (EditText) dialog.findViewById(R.id.dialogInputQrCode);

        // Empty input is sent as-is; validation is left to the server's reply. The dialog closes
        // and the camera stops while the request runs.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed code travels only as the method argument. The qrCodeContent field
                // stays null, so this path does not set the camera guard.
                String qrCode = dialogInput.getText().toString();
                dialog.dismiss();
                mCameraSource.stop();

                sendQRCodeData(qrCode, BarpassConstantUtils.valorPagar);

            }
        });

        tvCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
