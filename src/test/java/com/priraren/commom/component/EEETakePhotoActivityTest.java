/*
 * Runs EEETakePhotoActivity under Robolectric with native graphics and plays the gallery and crop
 * apps by answering the intents it starts through its ShadowActivity. On start the activity asks
 * for a gallery pick, and an OK pick leads to a crop request; in the success test, the test itself
 * fills the crop's output file before answering. The tests check the result code and path on
 * success, RESULT_CANCELED when either step is cancelled, and a "fail" toast when the crop leaves
 * no picture.
 */
package com.priraren.commom.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EEETakePhotoActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with a fresh activity whose
     * first started intent is the pick.
     */
    private final EEETakePhotoActivity activity = Robolectric.setupActivity(EEETakePhotoActivity.class);
    private final ShadowActivity shadow = shadowOf(activity);

    /** Answers the gallery pick as the gallery would, and returns the crop request that follows. */
    private Intent pick() {
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick answer carries only a content URI; the activity answers it by starting the crop
        // intent read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        return shadow.getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedAndCroppedPhotoComesBackCompressed() throws Exception {
        Intent crop = pick();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Under the default portrait qualifiers the crop asks for 9:16; the landscape test expects
        // 16:9.
        assertEquals(9, crop.getIntExtra("aspectX", 0));
        assertEquals(16, crop.getIntExtra("aspectY", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        // The crop output is a file under eeeCropImagetemp in external storage; the test writes
        // the cropped picture there itself.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "eeeCropImagetemp"), file.getParentFile());

        // Random pixels barely compress, so a 2400x1200 PNG is far above 102400 bytes and the
        // activity has to shrink it; seed 1 makes the file the same on every run.
        BufferedImage noise = new BufferedImage(2400, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < noise.getHeight(); y++) {
            for (int x = 0; x < noise.getWidth(); x++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(noise, "png", file);
        assertTrue(file.length() > 102400);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertEquals(EEETakePhotoActivity.EEETakePhotoResultCode, shadow.getResultCode());
        assertEquals(file.getPath(), shadow.getResultIntent().getStringExtra(EEETakePhotoActivity.EEETakePhotoSuccessPath));
        assertTrue(activity.isFinishing());
        // The same file is rewritten in place at no more than 102400 bytes, and its path is
        // returned under EEETakePhotoSuccessPath.
        assertTrue(String.valueOf(file.length()), file.length() <= 102400);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // 2400x1200 comes back as 1024x512, keeping the 2:1 ratio with the width brought to 1024.
        assertEquals(1024, bounds.outWidth);
        assertEquals(512, bounds.outHeight);
    }

    @Test
    public void cancelledPickOrCropFinishesCancelled() {
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Cancelling the pick finishes the activity at once with RESULT_CANCELED.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());

        // A second activity covers the other branch: an OK pick followed by a cancelled crop also
        // finishes cancelled.
        EEETakePhotoActivity second = Robolectric.setupActivity(EEETakePhotoActivity.class);
        ShadowActivity secondShadow = shadowOf(second);
        Intent secondPick = secondShadow.getNextStartedActivityForResult().intent;
        secondShadow.receiveResult(secondPick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        secondShadow.receiveResult(secondShadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, secondShadow.getResultCode());
    }

    @Test
    @Config(qualifiers = "land")
    public void cropWithoutAPictureFailsWithAToast() {
        Intent crop = pick();
        assertEquals(16, crop.getIntExtra("aspectX", 0));
        assertEquals(9, crop.getIntExtra("aspectY", 0));
        // Nothing was written to the crop output, so the OK answer finds no picture.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Idling the main looper runs the pending work, so the toast is shown before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
