/*
 * Tests the fooplayer video activity with Robolectric's ShadowMediaPlayer. Setup creates an empty
 * file at upd/intro.mp4 in a temporary folder and registers a 60 s media entry for it, so the
 * shadow player accepts that path. start() launches the activity with the file name, skip time,
 * base path and update folder as extras, then fires the surface callbacks by hand. The tests cover
 * playback of the updated file, finishing on a missing file, the skip delay, closing on
 * completion, error or zero width, and resuming at the same position after pause.
 */
package org.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.talnora.twwxzz.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class fooplayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Every MediaPlayer the activity creates, in creation order; player() returns the newest.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private String videoPath;

    @Before
    public void setUp() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        File video = new File(folder.getRoot(), "upd/intro.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        videoPath = video.getPath();
        // A 60,000 ms duration and no preparation delay, so playback can run long enough for the
        // position checks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new MediaInfo(60000, 0));
    }

    private ActivityController<fooplayer> start(String absolutePath) {
        return start(absolutePath, 5);
    }

    private ActivityController<fooplayer> start(String absolutePath, int skipTime) {
        // The file is looked up as absolutePath + "/" + updatePath + strFilename, which matches
        // the file made in setUp.
        Intent intent = new Intent().putExtra("strFilename", "intro.mp4").putExtra("intSkipTime", skipTime)
                .putExtra("absolutePath", absolutePath).putExtra("updatePath", "upd/");
        ActivityController<fooplayer> controller = Robolectric.buildActivity(fooplayer.class, intent).setup();
        // Robolectric never creates the surface itself, so playback would never start without this
        // call.
        surfaceCreated(controller.get());
        return controller;
    }

    private static void surfaceCreated(fooplayer player) {
        SurfaceView surface = player.findViewById(R.id.video_surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Drains the looper so work the activity posted from surfaceCreated, such as starting
        // playback, runs now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    @Test
    public void playsTheUpdatedFileFullScreenInLandscape() {
        fooplayer activity = start(folder.getRoot().getPath()).get();
        assertEquals(DataSource.toDataSource(videoPath), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        int flags = activity.findViewById(R.id.video_surface).getSystemUiVisibility();
        // Only the hide-navigation bit is checked; other flags may be set.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheFileTheAssetIsAskedFor() {
        fooplayer activity = start(new File(folder.getRoot(), "elsewhere").getPath()).get();
        // With no file at this path the player gets no data source and the activity finishes.
        assertNull(shadowOf(player()).getDataSource());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipClosesOnlyAfterTheSkipTime() throws Exception {
        fooplayer activity = start(folder.getRoot().getPath(), 1).get();
        View skip = activity.findViewById(R.id.ButtonSkip);
        skip.performClick();
        assertFalse(activity.isFinishing());
        // The wait uses Thread.sleep, not the looper clock, so real time passes the 1 s skip time.
        Thread.sleep(1100);
        skip.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completionErrorAndNoPictureClose() {
        fooplayer activity = start(folder.getRoot().getPath()).get();
        shadowOf(player()).invokeCompletionListener();
        assertTrue(activity.isFinishing());

        // Each case starts a fresh activity, because the previous one is already finishing.
        activity = start(folder.getRoot().getPath()).get();
        shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(activity.isFinishing());

        activity = start(folder.getRoot().getPath()).get();
        // A zero width means no picture, which also closes the player.
        activity.onVideoSizeChanged(player(), 0, 720);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseReleasesThePlayerAndPlaybackResumesWhereItWas() {
        ActivityController<fooplayer> controller = start(folder.getRoot().getPath());
        MediaPlayer first = player();
        // Advancing the looper clock 3 s moves the shadow player's position to at least 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause();
        // Pausing releases the player, which ends in state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        controller.resume();
        surfaceCreated(controller.get());
        // Resume makes a new player once the surface is created again, and it must continue from
        // the saved position.
        assertTrue(player() != first);
        assertTrue(player().isPlaying());
        assertTrue(String.valueOf(player().getCurrentPosition()), player().getCurrentPosition() >= 3000);
    }
}
