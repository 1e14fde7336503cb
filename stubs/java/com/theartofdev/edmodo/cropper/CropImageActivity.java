// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo:android-image-cropper,
// not served by any registry here): with no source Uri it first asks for an image
// (ACTION_GET_CONTENT image/*); then it decodes the image, crops the centre to the asked aspect
// ratio, scales it up to at least the minimum size, writes it to the cache folder and answers
// RESULT_OK with the file's Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            // Only ACTION_GET_CONTENT is asked for, where the library offers a chooser of camera
            // and gallery apps.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } else {
            crop(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        Intent result = new Intent();
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                throw new IOException("The image " + source + " could not be decoded");
            }
            Intent request = getIntent();
            int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
            int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
            int minWidth = request.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 40);
            int minHeight = request.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 40);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(request.getStringExtra(CropImage.EXTRA_FORMAT));

            // the largest centred rectangle of the asked aspect ratio
            int width = bitmap.getWidth();
            int height = width * aspectY / aspectX;
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * aspectX / aspectY;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            // A crop that is too small is scaled up to the minimum size, while the library keeps
            // the user's crop window from going below it.
            float scale = Math.max(1f, Math.max(minWidth / (float) width, minHeight / (float) height));
            if (scale > 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }

            File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis()
                    + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(format, 90, out)) {
                    throw new IOException("The cropped image could not be written");
                }
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
