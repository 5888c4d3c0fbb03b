/*
 * Profile menu screen that shows the signed-in user's name, ID code and avatar from the stored
 * session, sends each menu row to another screen, and lets the user replace the avatar or log out.
 * On create and on every resume it fetches user info from the backend and stores it in the
 * session, and it shows or hides the premium card based on the session's signature type. A new
 * avatar comes either from a camera thumbnail or gallery pick handled in onActivityResult, or from
 * the ImageInputHelper callbacks, which crop and downscale first. These paths lead to upload,
 * which chains the file upload, the photo update on the user and getInfo, which reloads the
 * avatar. The fotoEscolhida and auth fields are shared across these asynchronous callbacks, and
 * fotoEscolhida carries the newest photo URL from upload to getInfo.
 */
package com.elrilin.barpassclub.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.AmigoBanner;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;
import com.elrilin.barpassclub.activities.menu.CentroAjuda;
import com.elrilin.barpassclub.activities.menu.EconomiaActivity;
import com.elrilin.barpassclub.activities.menu.GerenciarAssinatura;
import com.elrilin.barpassclub.activities.menu.IndiqueBanner;
import com.elrilin.barpassclub.activities.menu.NotificationList;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Config;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.ImageInputHelper;
import com.elrilin.barpassclub.utils.SharedPreferencesHelper;
import com.onesignal.OneSignal;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Implements ImageInputHelper.ImageActionListener so gallery and camera results from the helper go
 * through checkFile, and cropped results go to onImageCropped and then upload.
 */
public class ProfileMenuActivity extends BaseActivity
        implements ImageInputHelper.ImageActionListener {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtCodigo)
    TextView txtCodigo;
    @BindView(R.id.containerUser)
    LinearLayout containerUser;
    @BindView(R.id.containerSugerirBar)
    LinearLayout containerSugerirBar;
    @BindView(R.id.containerNotification)
    LinearLayout containerNotification;
    @BindView(R.id.cardAssinaturaPremium)
    CardView cardAssinatura;
    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    /**
     * Read only during logout, to decide whether the Facebook login session also has to be closed.
     */
    private Profile profile;
    /**
     * Used only by checkFile to ask for a crop. If that call throws, checkFile falls back to
     * uploading the uncropped image.
     */
    private ImageInputHelper imageInputHelper;
    /**
     * Reassigned in several places (getInfoUser, checkSignatureFree, unregisterUser), so it holds
     * whichever Auth was loaded last. upload writes the new photo URL into it.
     */
    private Auth auth;
    /**
     * Photo URL shared across the callbacks. fillMenu stores the session photo with a fixed upload
     * prefix removed, while upload stores the full URL that getInfo then loads into the avatar.
     */
    private String fotoEscolhida = "";
    /**
     * Request codes for startActivityForResult. onActivityResult compares requestCode against them
     * to tell a camera capture (1) from a gallery pick (2).
     */
    private int CAMERA = 1, GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_profile_menu);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        // Enables the toolbar's up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On first open, both onCreate and onResume call getInfoUser, so two info requests are
        // sent.
        getInfoUser();
        tooglePremiumSignatureCard();

    }

    /**
     * Visible when checkSignatureFree returns true, meaning a restricted free plan or a missing or
     * unmatched signature type. Hidden for premium, conveniado and plain free users.
     */
    private void tooglePremiumSignatureCard() {
        if (checkSignatureFree()) {
            cardAssinatura.setVisibility(View.VISIBLE);
        } else {
            cardAssinatura.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fillMenu runs before the asynchronous getInfoUser finishes, so it shows the session as
        // stored at that moment. Data fetched here only reaches the labels on a later resume.
        fillMenu();
        getInfoUser();
        tooglePremiumSignatureCard();

    }


    /**
     * Replaces the stored session with the server's user data, without touching the visible
     * labels.
     */
    private void getInfoUser() {
        RequestService.getInfo(this,
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        auth = new Gson().fromJson(String.valueOf(result.get("data").getAsJsonObject()), Auth.class);
                        // The parsed user gets the token and refresh token from the stored session
                        // before it is saved, so refreshing the profile keeps the current
                        // credentials.
                        auth.setToken(sessionManager.getAuth().getToken());
                        auth.setRefreshToken(sessionManager.getAuth().getRefreshToken());
                        sessionManager.createLoginSession(auth);
                        loading.dismiss();
                    }

                    @Override
                    public void onError(JsonObject error) {

                        loading.dismiss();
                    }

                });


    }


    @OnClick({ R.id.containerUser,
            R.id.containerEconomia, R.id.containerConvidarAmigos, R.id.containerSugerirBar,
            R.id.containerSair, R.id.profile_image, R.id.baseFoto, R.id.containerNotification,
            R.id.containerAssinatura, R.id.containerCentroDeAjuda, R.id.containerTutorial,
            R.id.containerRecomendados, R.id.cardAssinaturaPremium
    })
    public void onViewClicked(View view) {
        // A single Intent is created for every click, but only the containerUser and
        // containerSugerirBar branches use it. The other branches build their own or start none.
        Intent i = new Intent();

        switch (view.getId()) {
            case R.id.containerUser:

                i.setClass(ProfileMenuActivity.this, ProfileActivity.class);
                startActivity(i);

                break;
            case R.id.containerRecomendados:
                callHome();
                break;
            case R.id.containerNotification:

                callNotificationList();

                break;
            case R.id.containerCentroDeAjuda:
                callCentroAjuda();
                break;
            case R.id.containerTutorial:
                callTutorial();
                break;
            case R.id.containerEconomia:

                callEconomia();

                break;
            case R.id.containerConvidarAmigos:

                callConvidarAmigos();

                break;
            case R.id.containerAssinatura:

                callGerenciarAssinatura();

                break;
            case R.id.containerSugerirBar:
                i.setClass(ProfileMenuActivity.this, IndiqueBanner.class);
                startActivity(i);
                break;
            // Logout asks for confirmation first. Only the "Sim" callback acts, and the "Não"
            // callback does nothing.
            case R.id.containerSair:
                Core.getDialogQuestion(ProfileMenuActivity.this,
                        "Tem certeza que deseja sair?",
                        // Listener do Dialog
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {

                                // Clears the app session, closes the Facebook login if a profile
                                // is present, unregisters the push device id, then opens
                                // LoginActivity.
                                sessionManager.logoutUser();
                                profile = Profile.getCurrentProfile();
                                profile = Profile.getCurrentProfile();
                                if (profile != null) {
                                    LoginManager.getInstance().logOut();
                                }

                                unregisterUser();

                                Intent intent = new Intent(ProfileMenuActivity.this,
                                        LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes every activity of the
                                // task, so back cannot return to the logged-in screens.
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        },
                        // Listener do Dialog
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                            }
                        }, "Sim", "Não").show();
                break;
            case R.id.cardAssinaturaPremium:
                callAssinatura();

                break;
            // Tapping the avatar opens the photo chooser directly. Tapping baseFoto checks the
            // camera permission first.
            case R.id.profile_image:
                callFoto();
                break;
            case R.id.baseFoto:

                if (checkCameraPermission()) {
                    callFoto();

                } else {
                    askPermission();

                }

                break;
        }
    }


    /**
     * Asks for location, camera and phone permissions together through Dexter. The photo chooser
     * opens only if all three are granted, and a partial grant does nothing.
     */
    private void askPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callFoto();

                        }


                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                            PermissionToken token) {
                        // Continuing the token lets the permission request go ahead instead of
                        // stopping when a rationale is due.
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }

    /**
     * Has a side effect besides returning the result: when the camera permission is missing, it
     * logs and immediately asks for it with request code 0, then returns false.
     */
    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission error", "Usuário não forneceu acesso a camera");
            requestPermission();
            return false;
        } else {
            return true;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 0);
    }


    /**
     * Resets the EXPIRED_SHOWED and firstAccess flags and asks the backend to unregister this
     * device's OneSignal user id, the one CoreActivity registered (status false).
     */
    private void unregisterUser() {
        auth = sessionManager.getAuth();
        SharedPreferencesHelper.setBoolean(this, "EXPIRED_SHOWED", false);
        SharedPreferencesHelper.setBoolean(this, "firstAccess", false);
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {

                removeDeviceId(userId,false);

            }
        });
    }

    /**
     * Sends the device id and a status flag to the backend. The result is only logged, so a
     * failure here does not block logout.
     */
    private void removeDeviceId(String deviceId, boolean status) {
        RequestService.registerUnregisterDeviceId(this, deviceId, status,
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Log.d("barpass",
                                "Message" + result.get("message").toString());
                    }

                    @Override
                    public void onError(JsonObject error) {

                        Log.e("barpass",
                                "Message" + error.get("message").toString());


                    }

                });
    }

    private void callNotificationList() {
        startActivity(new Intent(getBaseContext(), NotificationList.class));
    }

    private void callCentroAjuda() {
        startActivity(new Intent(getBaseContext(), CentroAjuda.class));
    }

    private void callAssinatura() {
        startActivity(new Intent(getBaseContext(), AssinaturaActivity.class));
    }

    private void callEconomia() {
        // Users on a restricted free plan, or with no recognised signature type, get the premium
        // banner instead of the savings screen.
        if (checkSignatureFree()) {
            Core.callPremiumBanner(this);
        } else {
            startActivity(new Intent(getBaseContext(), EconomiaActivity.class));
        }

    }

    private void callConvidarAmigos() {
        startActivity(new Intent(getBaseContext(), AmigoBanner.class));
    }

    private void callGerenciarAssinatura() {
        startActivity(new Intent(getBaseContext(), GerenciarAssinatura.class));
    }

    private void callTutorial() {
        startActivity(new Intent(getBaseContext(), TutorialActivity.class));
    }

    /**
     * Unlike the other menu actions, this one finishes the profile menu after opening
     * CoreActivity, so back does not return here.
     */
    private void callHome() {

        startActivity(new Intent(getBaseContext(), CoreActivity.class));
        finish();

    }

    /**
     * resultCode is not read. The gallery branch acts whenever data is present, and the camera
     * branch acts whenever the returned extras are present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                // Gallery results are turned into a file path through the MediaStore DATA column
                // before upload.
                File imagem = new File(getRealPathFromURI(contentURI));
                upload(imagem, null);

            }
        } else if (requestCode == CAMERA) {
            // a cancelled capture returns no data
            if (data != null && data.getExtras() != null) {
                // With no output URI set on the capture intent, the camera returns only a small
                // thumbnail bitmap under the "data" extra. That thumbnail is what gets saved and
                // uploaded.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                File imagem = new File(saveImage(thumbnail));

                upload(imagem, null);
            }
        }
    }

    /**
     * Queries the content URI for the MediaStore DATA column through an activity-managed cursor
     * and returns that column from the first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to a "barpass" folder
     * on external storage under a file named by the current time in milliseconds. Returns the
     * absolute path, or an empty string if writing throws IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + "/barpass/");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory,
                    (Calendar.getInstance().getTimeInMillis()) + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Tells the media scanner about the new file so it shows up in the device's media
            // store.
            MediaScannerConnection.scanFile(this,
                    new String[] { f.getPath() },
                    new String[] { "image/jpeg" }, null);
            fo.close();
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    @Override
    public void onImageSelectedFromGallery(Uri imageUri, File imageFile) {
        checkFile(imageUri, imageFile);
    }

    @Override
    public void onImageTakenFromCamera(Uri imageUri, File imageFile) {
        checkFile(imageUri, imageFile);
    }

    @Override
    public void onImageCropped(Uri imageUri, File imageFile) {
        // The cropped file is downscaled and overwritten in place before upload. If downscaling
        // fails, saveBitmapToFile returns null, and that null is what reaches upload.
        upload(saveBitmapToFile(imageFile), imageUri);
    }


    private void callFoto() {

        // autoDismiss closes the dialog on either button. Positive opens the camera and negative
        // opens the gallery, and both results come back through onActivityResult.
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.choose_option)
                .positiveText(R.string.take_picture)
                .autoDismiss(true)
                .negativeText(R.string.choose_from_gallery)
                .onPositive((dialog, which) -> takePhotoFromCamera())
                .onNegative((dialog, which) -> choosePhotoFromGallery())
                .show();

    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * ACTION_PICK on the external images URI lets the user pick one image. Its content URI comes
     * back in onActivityResult under the GALLERY code.
     */
    public void choosePhotoFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Reads only the image bounds, without loading pixels, to choose the crop shape. The URI's
     * path is treated as a file path.
     */
    private void checkFile(Uri imageUri, File imageFile) {

        // View the file dimensions.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        File file = new File(imageUri.getPath());
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);

        int height = o.outHeight;
        int width = o.outWidth;

        try {
            //check if portrait or landscape and choose aspect ratio to crop
            if (width > height) {
                // A landscape image (width greater than height) is cropped at 8:6. Any other
                // image, including a square one, is cropped at 6:8. For example, 1200x900 takes
                // this branch, while 900x900 takes the other.
                imageInputHelper.requestCropImage(imageUri, 600, 600, 8, 6);
            } else {
                imageInputHelper.requestCropImage(imageUri, 600, 600, 6, 8);
            }
        } catch (Exception e) {
            // Any exception while requesting the crop falls back to the cropped-image path with
            // the original file, so the photo is still downscaled and uploaded.
            onImageCropped(imageUri, imageFile);
        }
    }

    /**
     * Each label changes only when its session value is non-null and non-empty, so a missing value
     * leaves whatever text the view already shows.
     */
    private void fillMenu() {
        Auth auth = sessionManager.getAuth();

        //Name
        if (auth.getmFullName() != null) {
            if (!auth.getmFullName().isEmpty()) {
                txtName.setText(auth.getmFullName());

            }

        }

        //Photo
        if (auth.getmPhoto() != null) {
            if (!auth.getmPhoto().isEmpty()) {
                fotoEscolhida = auth.getmPhoto().replace("http://api.dev.example/content/upload/", "");
                // Glide loads the full stored photo value, not the trimmed fotoEscolhida.
                Glide.with(this).load(auth.getmPhoto()).into(profileImage);
            }
        }
        //codId
        if (auth.getmCodId() != null) {
            if (!auth.getmCodId().isEmpty()) {
                txtCodigo.setText("Código ID: " + auth.getmCodId());
            }
        }
    }

    /**
     * Also copies a non-empty user id into BarpassConstantUtils.id as a side effect. Returns false
     * for PREMIUM, CONVENIADO and FREE, and true for FREE_RESTRICTION, a null type, or any other
     * value.
     */
    private boolean checkSignatureFree() {
        auth = sessionManager.getAuth();

        if (auth.getmId() != null) {
            if (!auth.getmId().isEmpty()) {
                BarpassConstantUtils.id = auth.getmId();
            }
        }

        if (auth.getTypeSignature() != null) {

            if (auth.getTypeSignature() == BarpassConstantUtils.PREMIUM) {

                return false;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.CONVENIADO) {


                return false;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE_RESTRICTION) {

                return true;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE) {

                return false;
            }
        }
        return true;
    }


    /**
     * Hides the avatar behind the progress bar while the chain runs: upload the file, then save
     * the photo URL on the user, then refresh user info. The Glide listeners in getInfo show the
     * avatar again, and so do an upload error and an updatePhotoUser error, each with a message.
     */
    private void upload(File imagem, final Uri imageUri) {

        progress.setVisibility(View.VISIBLE);
        profileImage.setVisibility(View.GONE);

        RequestService.upload(this, imagem, "", new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                // The success payload must contain data.fileName. If either is missing, the Gson
                // accessors here throw instead of reaching onError.
                JsonObject data = result.get("data").getAsJsonObject();
                String fotoUpada = data.get("fileName").getAsString();

                // The server may return either a full URL or a bare file name. A bare name is
                // prefixed with Config.URL_PATH + "/content/upload/", so "a.jpg" becomes URL_PATH +
                // "/content/upload/a.jpg".
                if (fotoUpada.contains("http")) {
                    fotoEscolhida = fotoUpada;
                } else {
                    fotoEscolhida = Config.URL_PATH + "/content/upload/" + fotoUpada;
                }

                Log.i("imagem upada", fotoEscolhida);

                JsonObject data_image = new JsonObject();
                data_image.addProperty("photo", fotoEscolhida);

                // Updates the in-memory Auth right away. The stored session is replaced later,
                // when getInfo saves the fresh user data.
                auth.setmPhoto(fotoEscolhida);

                //UpdateUser
                RequestService.updatePhotoUser(ProfileMenuActivity.this, data_image,
                        new RequestComponent.CallbackError() {
                            @Override
                            public void onSuccess(JsonObject result) {
                                // The progress bar stays up across this call. It is cleared only
                                // by the Glide listeners once the new avatar loads or fails.
                                getInfo(imageUri);
                            }

                            @Override
                            public void onError(JsonObject error) {
                                progress.setVisibility(View.GONE);
                                profileImage.setVisibility(View.VISIBLE);
                                Core.getDialog(ProfileMenuActivity.this,
                                        error.get("message").getAsString()).show();

                            }
                        });

            }

            @Override
            public void onError(JsonObject error) {

                Log.e("error", error.toString());
                progress.setVisibility(View.GONE);
                profileImage.setVisibility(View.VISIBLE);
                Core.getDialog(ProfileMenuActivity.this, "Erro ao enviar a foto!").show();

            }
        });
    }

    /**
     * Downscales an image file and overwrites it in place as a JPEG at quality 100. It returns the
     * same File, or null if any step throws.
     */
    public File saveBitmapToFile(File file) {
        try {

            BitmapFactory.Options o;
            int inSampleSize = 1;
            int REQUIRED_SIZE = 75;
            // BitmapFactory.Options to downscale the image before creating Bitmap instance
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // The first pass decodes only the bounds, to get the source width and height for the
            // loop below.
            o2.inJustDecodeBounds = true;
            o2.inSampleSize = 6;
            FileInputStream inputStream = new FileInputStream(file);
            // decode bitmap with inSampleSize set
            BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            // calculate downscale ratio
            while (o2.outWidth / inSampleSize / 2 >= REQUIRED_SIZE
                    && o2.outHeight / inSampleSize / 2 >= REQUIRED_SIZE) {
                inSampleSize *= 2;
            }
            // after obtaining inSampleSize decode the Bitmap
            o = new BitmapFactory.Options();
            o.inSampleSize = inSampleSize;
            inputStream = new FileInputStream(file);
            // The second pass decodes real pixels at the chosen sample size, with fresh options,
            // so the bounds-only flag is not carried over.
            Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            //create a file to write bitmap data
            file.createNewFile();
            //write the bytes in file
            FileOutputStream outputStream = new FileOutputStream(file);

            //put bitmap to file
            scaledBitmap
                    .compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Final step of the upload chain. It stores fresh user data in the session with the current
     * tokens kept, then loads fotoEscolhida into the avatar.
     */
    private void getInfo(Uri imageUri) {
        RequestService.getInfo(this,
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Auth authNew = new Gson()
                                .fromJson(String.valueOf(result.get("data").getAsJsonObject()),
                                        Auth.class);
                        authNew.setToken(sessionManager.getAuth().getToken());
                        authNew.setRefreshToken(sessionManager.getAuth().getRefreshToken());
                        sessionManager.createLoginSession(authNew);

                        // Both listeners hide the progress bar and show the avatar again whether
                        // the load succeeds or fails. Returning false leaves Glide to set the
                        // image or error state on the view as usual.
                        Glide.with(ProfileMenuActivity.this).load(fotoEscolhida).listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                                        progress.setVisibility(View.GONE);
                                        profileImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                            Target<Drawable> target, DataSource dataSource,
                                            boolean isFirstResource) {
                                        progress.setVisibility(View.GONE);
                                        profileImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .into(profileImage);
                        loading.dismiss();
                    }

                    @Override
                    public void onError(JsonObject error) {

                        loading.dismiss();
                    }

                });

    }

}
