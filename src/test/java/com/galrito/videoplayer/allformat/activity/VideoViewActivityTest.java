/*
 * Robolectric tests of VideoViewActivity. Each test starts the player from the intent that a tap
 * on a list cell produces, so it gets exactly the extras VideoListActivity sends. setUp writes a,
 * b and c into Movies. The tests read the player's state through ShadowVideoView, call its
 * completion, prepared and seek bar listeners directly, and advance the main looper's clock to run
 * timed work such as progress updates and hiding the controls.
 */
package com.galrito.videoplayer.allformat.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import media.MediaFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * The array is indexed like the list's rows, so files[i] is the file shown in cell i.
     */
    private File[] files;

    @Before
    public void setUp() throws Exception {
        MediaFiles.register();
        File movies = storage.newFolder("Movies");
        // The durations are 1000, 125000 and 3000 ms; b's 125000 ms shows as "02:05".
        files = new File[]{MediaFiles.add(movies, "a.mp4", 10, 1000),
                MediaFiles.add(movies, "b.mp4", 10, 125000),
                MediaFiles.add(movies, "c.mp4", 10, 3000)};
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Opens the player as a tap on the list's cell at position does. */
    private Intent tap(int position) {
        VideoListActivity list = VideoListActivityTest.openFirstFolder();
        VideoListActivityTest.cell(list, position).performClick();
        // Returns the intent instead of starting the player, so a test can add extras such as
        // START_FROM before play().
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private static VideoViewActivity play(Intent intent) {
        // setup() runs the lifecycle through resume, and the tests expect playback to have begun
        // by then.
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    private static ShadowVideoView video(VideoViewActivity activity) {
        return shadowOf(activity.videoView);
    }

    private static String playing(VideoViewActivity activity) {
        return new File(video(activity).getVideoPath()).getName();
    }

    @Test
    public void tappedFilePlaysWithItsName() {
        VideoViewActivity activity = play(tap(1));
        assertEquals(files[1].getPath(), video(activity).getVideoPath());
        assertTrue(activity.videoView.isPlaying());
        assertEquals("b.mp4", activity.titleText.getText().toString());
        assertEquals("02:05", activity.durationText.getText().toString());
    }

    @Test
    public void nextAndPreviousWrapThroughTheFolder() {
        VideoViewActivity activity = play(tap(2));
        View previous = activity.findViewById(R.id.previous);
        // From c, the last file at index 2, next wraps to a at index 0.
        activity.nextButton.performClick();
        assertEquals("a.mp4", playing(activity));
        assertEquals("a.mp4", activity.titleText.getText().toString());
        previous.performClick();
        // Previous from a wraps back to c; two more steps go to b and then a, ending at index 0.
        assertEquals("c.mp4", playing(activity));
        previous.performClick();
        previous.performClick();
        assertEquals("a.mp4", playing(activity));
        assertEquals(0, activity.currentIndex);
    }

    @Test
    public void tapPausesAndNextTapResumes() {
        VideoViewActivity activity = play(tap(0));
        // Seeking to 4000 before pausing shows that the second tap resumes from there and not from
        // the start.
        activity.videoView.seekTo(4000);
        activity.videoView.performClick();
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        activity.videoView.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(4000, activity.videoView.getCurrentPosition());
    }

    @Test
    public void completionPlaysNextOrOffersReplayAtTheLast() {
        VideoViewActivity activity = play(tap(1));
        MediaPlayer.OnCompletionListener completion = video(activity).getOnCompletionListener();
        // The listener is called with null as the player; finishing b moves on to c.
        completion.onCompletion(null);
        assertEquals("c.mp4", playing(activity));
        completion.onCompletion(null);
        // At the last file, completion does not wrap to a as the next button does; it shows the
        // replay button instead.
        assertEquals("c.mp4", playing(activity));
        assertEquals(View.VISIBLE, activity.replayButton.getVisibility());
    }

    @Test
    public void userSeekMovesVideoAndProgressFollowsPlayback() {
        VideoViewActivity activity = play(tap(0));
        // A 10000 ms duration keeps the seeks to 6000 and 7000 in range; the two taps pause and
        // then resume, leaving the video playing.
        video(activity).setDuration(10000);
        activity.videoView.performClick();
        activity.videoView.performClick();
        SeekBar.OnSeekBarChangeListener seek = shadowOf(activity.progressBar).getOnSeekBarChangeListener();
        seek.onProgressChanged(activity.progressBar, 6000, true);
        assertEquals(6000, activity.videoView.getCurrentPosition());
        // Changes not made by the user, such as the bar following playback, do not seek; otherwise
        // the video would jump to 100 ms.
        seek.onProgressChanged(activity.progressBar, 100, false);
        assertEquals(6000, activity.videoView.getCurrentPosition());

        activity.videoView.seekTo(7000);
        // Advancing the clock by one second runs the periodic update that copies the position,
        // 7000, into the bar.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(7000, activity.progressBar.getProgress());
    }

    @Test
    public void playButtonResumesAndControlsHideByThemselves() {
        VideoViewActivity activity = play(tap(0));
        activity.pauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        activity.playButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        // Within one second of resuming, the controls hide by themselves.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
    }

    @Test
    public void volumeBarSetsStreamVolumeAndShowsPercentage() {
        VideoViewActivity activity = play(tap(0));
        ((SeekBar) activity.findViewById(R.id.volumeBar)).setProgress(7);
        assertEquals(7, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The text is a whole percentage from integer division: if maxVolume were 15, 700 / 15
        // would give 46.
        assertEquals(String.valueOf(700 / activity.maxVolume), activity.volumeText.getText().toString());
    }

    @Test
    public void fullscreenTurnsLandscapeAndBack() {
        VideoViewActivity activity = play(tap(0));
        activity.findViewById(R.id.enterFullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.normalLayout.getVisibility());
        activity.findViewById(R.id.exitFullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.fullscreenLayout.getVisibility());
    }

    private static MediaPlayer.TrackInfo track(int type, String language) throws Exception {
        // TrackInfo has no public constructor, so the declared (int, MediaFormat) one is opened by
        // reflection to build a track of a given type and language.
        Constructor<MediaPlayer.TrackInfo> constructor =
                MediaPlayer.TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        constructor.setAccessible(true);
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_LANGUAGE, language);
        return constructor.newInstance(type, format);
    }

    @Test
    public void prepareNamesAudioTracksAndSelectsTheFirst() throws Exception {
        VideoViewActivity activity = play(tap(0));
        final MediaPlayer.TrackInfo[] tracks = {
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, "und"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "und"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "fr"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "")};
        // Overriding getTrackInfo lets onPrepared read these four tracks without any real media
        // loaded.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return tracks;
            }
        };
        video(activity).getOnPreparedListener().onPrepared(player);
        // The "und" track and the empty-language track get numbered names that count only unnamed
        // tracks, #1 and then #2, while "fr" shows as its own-language name, français.
        assertEquals(List.of("Audio track #1", "français", "Audio track #2"), activity.audioTrackNames);
        // The indices are positions in the getTrackInfo array, skipping the video track at 0; the
        // first audio track, 1, is selected.
        assertEquals(List.of(1, 2, 3), activity.audioTrackIndices);
        assertEquals(1, activity.selectedAudioTrack);
    }

    @Test
    public void startFromSeeksOnce() {
        VideoViewActivity activity = play(tap(0).putExtra("START_FROM", 30000));
        assertEquals(30000, activity.videoView.getCurrentPosition());
        // The extra is removed once used, and the pause, seek to 0 and resume below show that
        // 30000 is not applied again.
        assertFalse(activity.getIntent().hasExtra("START_FROM"));
        activity.videoView.performClick();
        activity.videoView.seekTo(0);
        activity.videoView.performClick();
        assertEquals(0, activity.videoView.getCurrentPosition());
    }
}
