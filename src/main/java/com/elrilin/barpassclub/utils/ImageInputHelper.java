package com.elrilin.barpassclub.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Asks the system crop screen to crop a picture for its activity; the listener interface is how
 * that activity takes a picture from the gallery, the camera or the crop.
 */
public class ImageInputHelper {

    /**
     * The activity's onActivityResult must check this request code to get the cropped picture.
     */
    public static final int REQUEST_CROP_PICTURE = 25;

    private final Activity activity;

    public ImageInputHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the system crop screen for an outputX by outputY picture in the aspectX:aspectY ratio.
     * Throws when no app can crop.
     */
    public void requestCropImage(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        // Not every device has an app for this action, and then startActivityForResult throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        // Asks for the cropped bitmap inside the result intent rather than in a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP_PICTURE);
    }

    public interface ImageActionListener {
        void onImageSelectedFromGallery(Uri imageUri, File imageFile);

        void onImageTakenFromCamera(Uri imageUri, File imageFile);

        void onImageCropped(Uri imageUri, File imageFile);
    }
}
