// Stands in for the image picker library (com.linchaolong.android.imagepicker.ImagePicker): system picker, then a centred crop scaled to the requested size.
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final int PICK_REQUEST_CODE = 200;

    private CharSequence title;
    private boolean cropImage;
    private Callback callback;

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    /** Opens the system image chooser; the result comes back through onActivityResult. */
    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        // The library's chooser also offers the camera, but this stub only asks the system for an
        // existing image.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, title), PICK_REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK || callback == null
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        callback.onPickImage(uri);
        if (!cropImage) {
            return;
        }
        // The library opens an interactive crop screen here and calls onCropImage only after the
        // user confirms on that screen. This stub crops at once with no screen, centring the crop,
        // and calls onCropImage before returning.
        CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder();
        callback.cropConfig(builder);
        try {
            File file = crop(activity, uri, builder);
            if (file != null) {
                callback.onCropImage(Uri.fromFile(file));
            }
        } catch (IOException e) {
            Log.e("ImagePicker", "crop failed", e);
        }
    }

    /** The system chooser needs no permission, so there is nothing to hear here. */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Centre crop to the asked aspect ratio, scale to the requested size, write a JPEG to the cache dir. */
    private static File crop(Activity activity, Uri uri, CropImage.ActivityBuilder builder) throws IOException {
        Bitmap src;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            src = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ax = builder.getAspectRatioX();
        int ay = builder.getAspectRatioY();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                w = h * ax / ay;
            } else {
                h = w * ay / ax;
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        if (builder.getRequestedWidth() > 0 && builder.getRequestedHeight() > 0) {
            out = Bitmap.createScaledBitmap(out, builder.getRequestedWidth(), builder.getRequestedHeight(), true);
        }
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return file;
    }

    /** Results of a pick; override what is needed. */
    public abstract static class Callback {
        public void onPickImage(Uri imageUri) {
        }

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
