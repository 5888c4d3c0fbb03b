package com.elrilin.barpassclub.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the gallery or the camera and crops it, handing each result to its listener
 * as a file in the app's cache with its file Uri. The activity forwards its onActivityResult here.
 */
public class ImageInputHelper {

    public static final int REQUEST_PICTURE_FROM_GALLERY = 23;
    public static final int REQUEST_PICTURE_FROM_CAMERA = 24;
    public static final int REQUEST_CROP_PICTURE = 25;

    private final Activity activity;
    private final ImageActionListener listener;

    public ImageInputHelper(Activity activity, ImageActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void selectImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICTURE_FROM_GALLERY);
    }

    public void takePhotoWithCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                REQUEST_PICTURE_FROM_CAMERA);
    }

    /**
     * Asks the system crop screen for an outputX by outputY picture in the aspectX:aspectY ratio.
     * Throws when no app can crop.
     */
    public void requestCropImage(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP_PICTURE);
    }

    /**
     * Handles the results of the three requests above; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_PICTURE_FROM_GALLERY && data.getData() != null) {
                File file = newFile();
                copy(activity.getContentResolver().openInputStream(data.getData()), file);
                listener.onImageSelectedFromGallery(Uri.fromFile(file), file);
            } else if (requestCode == REQUEST_PICTURE_FROM_CAMERA && data.getExtras() != null) {
                File file = save((Bitmap) data.getExtras().get("data"));
                listener.onImageTakenFromCamera(Uri.fromFile(file), file);
            } else if (requestCode == REQUEST_CROP_PICTURE && data.getExtras() != null) {
                File file = save((Bitmap) data.getExtras().get("data"));
                listener.onImageCropped(Uri.fromFile(file), file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
    }

    private File save(Bitmap bitmap) throws IOException {
        File file = newFile();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public interface ImageActionListener {
        void onImageSelectedFromGallery(Uri imageUri, File imageFile);

        void onImageTakenFromCamera(Uri imageUri, File imageFile);

        void onImageCropped(Uri imageUri, File imageFile);
    }
}
