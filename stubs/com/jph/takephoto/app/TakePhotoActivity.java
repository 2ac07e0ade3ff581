package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement for the TakePhoto library's activity (not served). It asks the gallery for a
 * picture, has the system crop intent crop it into the output Uri, compresses the file to the
 * configured limits, and reports takeSuccess, takeFail or takeCancel.
 */
public class TakePhotoActivity extends Activity implements TakePhoto {
    private static final String TAG = "TakePhoto";
    public static final int REQUEST_PICK = 1001;
    public static final int REQUEST_CROP = 1002;
    /**
     * These live only in fields, while TakePhoto saves its output Uri, crop options and compress
     * config in onSaveInstanceState.
     */
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    /**
     * Returns the activity itself, whereas TakePhoto's getTakePhoto lazily creates a separate
     * TakePhotoImpl behind a proxy.
     */
    public TakePhoto getTakePhoto() {
        return this;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored; in TakePhoto, true shows a progress dialog during
        // compression.
        compressConfig = config;
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            takeFail(null, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
        } else if (requestCode == REQUEST_PICK) {
            if (data == null || data.getData() == null) {
                takeFail(null, "no picture picked");
                return;
            }
            Intent crop = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(data.getData(), "image/*")
                    .putExtra("crop", "true")
                    .putExtra("aspectX", cropOptions.getAspectX())
                    .putExtra("aspectY", cropOptions.getAspectY())
                    .putExtra("scale", true)
                    .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                    .putExtra("return-data", false);
            start(crop, REQUEST_CROP);
        } else {
            TResult result = new TResult(new TImage(outPutUri.getPath()));
            String error = compress(outPutUri.getPath());
            if (error == null) {
                takeSuccess(result);
            } else {
                takeFail(result, error);
            }
        }
    }

    /**
     * Scales the picture down to the longest side allowed and lowers its JPEG quality until it
     * fits the size allowed. Returns null when done, else what went wrong.
     */
    private String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "no picture at " + path;
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (compressConfig == null
                || (new File(path).length() <= compressConfig.getMaxSize() && longest <= compressConfig.getMaxPixel())) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "can't decode " + path;
        }
        if (longest > compressConfig.getMaxPixel()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bounds.outWidth * compressConfig.getMaxPixel() / longest,
                    bounds.outHeight * compressConfig.getMaxPixel() / longest, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; quality > 0; quality -= 10) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= compressConfig.getMaxSize()) {
                break;
            }
        }
        try {
            // Overwrites the cropped file with the JPEG; TakePhoto writes a separate compressed
            // file and keeps both paths on TImage.
            FileOutputStream file = new FileOutputStream(path);
            out.writeTo(file);
            file.close();
            return null;
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage().getPath());
    }

    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
