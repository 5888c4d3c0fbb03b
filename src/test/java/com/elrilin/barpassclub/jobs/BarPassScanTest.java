/*
 * Robolectric tests for splitting a bill on the BarPass tab, reading a bar's QR code and
 * confirming the discount. The core helper signs in, sets the paid flag on the backend, places the
 * device and launches Home. It then waits until the session's signature type matches that flag.
 * started polls for the next activity an activity asked for, and frame draws a QR code into an
 * NV21 preview buffer that is fed to the camera's preview callback. The chosen total and share
 * reach the scanner through the static BarpassConstantUtils.valorTotal and valorPagar, which the
 * scan tests set directly before launching ScanQRCode.
 */
package com.elrilin.barpassclub.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BannerAssinatura;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.avaliacao.CompletarAvaliacao;
import com.elrilin.barpassclub.activities.calcularConta.ScanQRCode;
import com.elrilin.barpassclub.activities.calcularConta.ScanSucesso;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: split the bill on the BarPass tab, read the bar's QR code, see and confirm the discount. */
@RunWith(RobolectricTestRunner.class)
public class BarPassScanTest {

    @Test
    public void unpaidUserGetsPremiumBannerFromBarPassTabAndSavings() throws Exception {
        // An unpaid user: core waits until the session signature type is 2.
        Activity core = core(false);
        ((BottomNavigationViewEx) core.findViewById(R.id.bnve)).setCurrentItem(2);
        // Item 2 of the bottom bar is the BarPass tab; for this user it opens the subscription
        // banner instead.
        assertTrue(started(core, BannerAssinatura.class));
        // The pager stays on page 0, so the tab itself was never shown.
        assertEquals(0, ((ViewPager) core.findViewById(R.id.view_pager)).getCurrentItem());

        Activity menu = AppHost.launch(new Intent(core, ProfileMenuActivity.class));
        // The savings entry in the profile menu is gated the same way.
        menu.findViewById(R.id.containerEconomia).performClick();
        assertTrue(started(menu, BannerAssinatura.class));
    }

    @Test
    public void billIsSplitAndShareSetBySliderOrTypingNotAboveTotal() throws Exception {
        Activity core = core(true);
        ((BottomNavigationViewEx) core.findViewById(R.id.bnve)).setCurrentItem(2);
        // Settling lets the BarPass tab's views exist before their fields are filled.
        AppHost.settle(core, 300);
        ((EditText) core.findViewById(R.id.edtValor)).setText("10000");
        ((EditText) core.findViewById(R.id.edtParcelas)).setText("3");
        // The typed digits read as cents: "10000" is a total of 100.00, and 100 / 3 gives a share
        // of 33.33.
        core.findViewById(R.id.btnCalcularConta).performClick();
        TextView label = core.findViewById(R.id.txtLabelEditarValor);
        EditText share = core.findViewById(R.id.editEditarValor);
        assertEquals("VALOR A PAGAR " + price(33.33), label.getText().toString());
        assertEquals(price(33.33), share.getText().toString());
        // The maximum shown is the whole bill.
        assertEquals(price(100), ((TextView) core.findViewById(R.id.txtValorMaximo)).getText().toString());

        ((SeekBar) core.findViewById(R.id.seekBar_valor)).setProgress(40);
        // Slider progress 40 sets a share of 40.00, so the slider moves in whole units of the
        // total.
        assertEquals(price(40), share.getText().toString());
        assertTrue(label.getText().toString().endsWith(price(40)));

        share.setText("");
        // Clearing the share field brings back the computed split of 33.33.
        assertEquals(price(33.33), share.getText().toString());
        // "15000" is 150.00, above the 100.00 total, so Done is refused with a toast and the label
        // keeps 40.
        share.setText("15000");
        share.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Este valor n\u00e2o pode ser maior que o total da conta", ShadowToast.getTextOfLatestToast());
        assertTrue(label.getText().toString().endsWith(price(40)));
        // "5000" is 50.00, within the total, so it is accepted.
        share.setText("5000");
        share.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(label.getText().toString().endsWith(price(50)));

        // Without camera permission the first tap only requests CAMERA.
        core.findViewById(R.id.btnValidarQRCode).performClick();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(core).getLastRequestedPermission().requestedPermissions[0]);
        AppHost.settle(core, 200);
        // The second tap, after settling, opens the scanner.
        core.findViewById(R.id.btnValidarQRCode).performClick();
        assertTrue(started(core, ScanQRCode.class));
        // The static fields now carry the total of 100 and the share of 50.
        assertEquals(100, BarpassConstantUtils.valorTotal, 0);
        assertEquals(50, BarpassConstantUtils.valorPagar, 0);

        // The slider follows a typed share or a new split without rounding the share to whole units.
        share.setText("4550");
        share.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "4550" gives 45.50, and the slider must keep it as 45.5 rather than 45 or 46.
        assertEquals(price(45.5), share.getText().toString());
        assertEquals("VALOR A PAGAR " + price(45.5), label.getText().toString());
        ((EditText) core.findViewById(R.id.edtParcelas)).setText("6");
        core.findViewById(R.id.btnCalcularConta).performClick();
        // A 6-way split of 100 is 16.666..., shown as 16.67.
        assertEquals(price(16.67), share.getText().toString());
        assertEquals("VALOR A PAGAR " + price(16.67), label.getText().toString());
        core.findViewById(R.id.btnValidarQRCode).performClick();
        // The share handed to the scanner keeps the unrounded 100 / 6, checked to within 0.001.
        assertEquals(100 / 6.0, BarpassConstantUtils.valorPagar, 0.001);
    }

    @Test
    public void codeSeenByCameraGivesDiscountAndConfirmRegistersVisitThenRating() throws Exception {
        String email = AppHost.signIn();
        // Camera permission is granted up front so the scanner can open the camera without asking.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera 0 is registered for the scanner to open.
        ShadowCamera.addCameraInfo(0, info);
        // Flash modes are declared on a probe camera's parameters, and the probe is released
        // before the scanner opens camera 0.
        Camera probe = Camera.open(0);
        shadowOf(probe.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_TORCH);
        probe.release();
        // The share of 80 is what the confirmed visit must record as its amount.
        BarpassConstantUtils.valorPagar = 80;
        Activity scan = AppHost.launch(new Intent(AppHost.app(), ScanQRCode.class));
        SurfaceView preview = scan.findViewById(R.id.cameraPreview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The test calls surfaceCreated on each registered callback itself.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reflection reaches the scanner's camera source and its Camera so the flash mode and
        // preview callback can be driven.
        Object source = ReflectionHelpers.getField(scan, "mCameraSource");
        Camera camera = ReflectionHelpers.getField(source, "camera");
        // The flash button toggles between torch and off.
        scan.findViewById(R.id.btnSwitchFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.btnSwitchFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // The code stays in view for a second frame before the camera stops: one scan, one buzz.
        Vibrator vibrator = (Vibrator) AppHost.app().getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 0; i < 2; i++) {
            // The vibrator is reset before each frame so isVibrating reflects only that frame.
            vibrator.cancel();
            // Both frames show the code for BARPASS-2 at the camera's preview size.
            shadowOf(camera).invokePreviewCallback(frame("BARPASS-2", camera.getParameters().getPreviewSize()));
            // Waits while the camera source is busy, so the frame has been handled before
            // checking.
            while (ReflectionHelpers.<Boolean>getField(source, "busy")) {
                Thread.sleep(10);
            }
            // Only frame 0 buzzes; the second sighting of the same code does not trigger another
            // scan.
            assertEquals("frame " + i, i == 0, shadowOf(vibrator).isVibrating());
        }
        assertTrue(started(scan, ScanSucesso.class));
        // The camera is released once the code has been read.
        assertTrue(shadowOf(camera).isReleased());
        Activity sucesso = AppHost.follow(scan);
        // Confirming on ScanSucesso registers the visit and moves on to the rating screen.
        sucesso.findViewById(R.id.btnConfirmarEnvioQRCode).performClick();
        assertTrue(started(sucesso, CompletarAvaliacao.class));
        JsonArray history = backend.BackendServer.account(email).getAsJsonArray("history");
        assertEquals(1, history.size());
        JsonObject visit = history.get(0).getAsJsonObject();
        double discount = visit.get("discount").getAsDouble();
        // The code BARPASS-2 is expected to map to establishment "2".
        assertEquals("2", visit.get("establishmentId").getAsString());
        assertEquals(80, visit.get("amount").getAsDouble(), 0);
        // A new visit starts unrated, with establishmentRating 0.
        assertEquals(0, visit.get("establishmentRating").getAsInt());
        assertTrue(discount > 0);
        String screen = AppHost.texts(sucesso.getWindow().getDecorView());
        assertTrue(screen, screen.contains("VALOR ORIGINAL: " + price(80) + "\n"));
        // The discount comes from the backend, so the expected text is built from the stored
        // value.
        assertTrue(screen, screen.contains(price(discount) + "\n"));
        assertTrue(screen, screen.contains("VALOR A PAGAR: " + price(80 - discount) + "\n"));
        Intent rating = shadowOf(sucesso).getNextStartedActivity();
        // The rating screen receives the new visit's id as "barId" and the same discount.
        assertEquals(visit.get("id").getAsString(), rating.getStringExtra("barId"));
        assertEquals(discount, rating.getDoubleExtra("discount", 0), 0);
    }

    @Test
    public void typedCodeIsSentAndUnknownCodeShowsBackendMessage() throws Exception {
        AppHost.signIn();
        // Set again before each scan because each launch reads the share from this static field.
        BarpassConstantUtils.valorPagar = 40;
        Activity scan = typeCode("BARPASS-1");
        assertTrue(started(scan, ScanSucesso.class));
        String screen = AppHost.texts(AppHost.follow(scan).getWindow().getDecorView());
        assertTrue(screen, screen.contains("VALOR ORIGINAL: " + price(40)));

        BarpassConstantUtils.valorPagar = 40;
        // BARPASS-9 is an unknown code, so the backend's error is shown in a MaterialDialog.
        final Activity unknown = typeCode("BARPASS-9");
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("QR Code inválido. Confira o código do bar.", dialog.getContentView().getText().toString());
        // The scanner stays open until the dialog is acknowledged.
        assertFalse(unknown.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(unknown.isFinishing());
        // Acknowledging closes the scanner without starting any other screen.
        assertNull(shadowOf(unknown).peekNextStartedActivity());
    }

    private static Activity typeCode(String code) throws Exception {
        Activity scan = AppHost.launch(new Intent(AppHost.app(), ScanQRCode.class));
        // The manual entry opens a dialog with a code field; OK sends what was typed.
        scan.findViewById(R.id.containerAtivarManualmente).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInputQrCode)).setText(code);
        dialog.findViewById(R.id.tvOK).performClick();
        return scan;
    }

    /** A fresh user on the home screen, located and (if paid) with a premium session. */
    private static Activity core(boolean paid) throws Exception {
        // The paid flag is set on the backend right after sign-in, before Home loads the session.
        final String email = AppHost.signIn();
        backend.BackendServer.setPaid(email, paid);
        AppHost.at(-23.5535, -46.6900);
        AppHost.startProviders();
        Activity core = AppHost.launch(new Intent(AppHost.app(), CoreActivity.class));
        // Signature type 0 stands for the paid session and 2 for the unpaid one; waiting on it
        // makes sure Home has loaded the account.
        assertTrue(AppHost.waitFor(() -> new SessionManager(AppHost.app()).getAuth()
                .getTypeSignature() == (paid ? 0 : 2), 10000));
        return core;
    }

    /** Waits until the activity has asked to start the given screen. */
    private static boolean started(Activity from, Class<?> screen) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so AppHost.follow can still open it
        // afterwards.
        return AppHost.waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName());
        }, 10000);
    }

    /** A preview frame (NV21) showing the code at 4 pixels a module in its top left corner. */
    private static byte[] frame(String code, Camera.Size size) throws Exception {
        // Zero width and height make the writer return the code at one matrix cell per module.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0);
        // An NV21 frame is a width×height luma plane followed by half as many bytes of interleaved
        // chroma.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 fills the chroma with neutral values; the loop below then overwrites only the luma
        // plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Each module spans 4×4 pixels, so pixel (9, 2) reads matrix cell (2, 0); pixels
                // outside the matrix stay light.
                boolean dark = x / 4 < qr.getWidth() && y / 4 < qr.getHeight() && qr.get(x / 4, y / 4);
                // Dark modules are luma 0 and everything else is 255.
                nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    private static String price(double value) {
        // Expected strings go through the app's own price formatting so they match the screen
        // exactly.
        return Core.doubleToPrice(value);
    }
}
