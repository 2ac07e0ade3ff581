/*
 * Lets the user pick an image from the gallery and crop it, then returns the result to the calling
 * activity. onCreate creates a timestamped output file under external storage, enables compression
 * and starts the TakePhoto library's gallery-with-crop flow; the library then calls back exactly
 * one of takeSuccess, takeCancel or takeFail. On success the activity returns the image path as an
 * Intent extra keyed by EEETakePhotoSuccessPath, with result code 4201. On cancel or failure it
 * finishes without setting a result.
 */
package com.priraren.commom.component;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.talnora.core.tools.EfunLogUtil;
import com.efuntw.platform.support.utils.ScreenHelper;
import com.efuntw.platform.support.utils.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class EEETakePhotoActivity extends TakePhotoActivity {
    private static final String TAG ="EEETakePhotoActivity";
    public static final String EEETakePhotoSuccessPath ="EEETakePhotoSuccessPath";
    /**
     * Callers must compare the returned result code against this value, not RESULT_OK, before
     * reading the path extra.
     */
    public static final int EEETakePhotoResultCode = 4201;
    ScreenHelper screenHelper;
    int etImageCropHeight = 400;
    int etImageCropWidth = 400;

    /**
     * These give a 9:16 crop frame in portrait; getCropOptions swaps them for landscape.
     */
    int aspectX = 9;
    int aspectY = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHelper = new ScreenHelper(this);
        // The millisecond timestamp gives each launch its own file name, so an earlier crop is not
        // overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), "/eeeCropImagetemp/" + System.currentTimeMillis() + ".jpg");
        // The parent folder is created first so the crop step has a place to write its output.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        TakePhoto takePhoto = getTakePhoto();
        // Compression is enabled before the pick starts so the returned image is already
        // compressed.
        configCompress(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(etImageCropHeight, etImageCropWidth));
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        EfunLogUtil.logD(TAG,"takeCancel");
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        EfunLogUtil.logD(TAG,"takeFail");
        ToastUtils.toast(this, "fail");
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        EfunLogUtil.logD(TAG,"takeSuccess");
        Intent i = new Intent();
        // This is the path of the cropped and compressed image the library produced.
        i.putExtra(EEETakePhotoSuccessPath, result.getImage().getPath());
        setResult(EEETakePhotoResultCode, i);

        finish();
    }
    /**
     * 压缩设置
     */
    private void configCompress(TakePhoto takePhoto) {
        // The limit is 100 * 1024 = 102400 bytes, and the longest side is capped at 1024 pixels.
        int maxSize = 100 * 1024;
        int maxPixel = 1024;
        CompressConfig config=new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .create();
        takePhoto.onEnableCompress(config,true);
    }

    private CropOptions getCropOptions(int etCropHeight, int etCropWidth) {
        CropOptions.Builder builder=new CropOptions.Builder();
        // For example, portrait gives X=9 and Y=16, while landscape gives X=16 and Y=9.
        if (screenHelper.isPortrait()) {
            builder.setAspectX(aspectX).setAspectY(aspectY);
        }else{
            builder.setAspectX(aspectY).setAspectY(aspectX);
        }

        // Passing false uses an external crop app instead of the library's own crop screen.
        builder.setWithOwnCrop(false);
        return builder.create();
    }
}
