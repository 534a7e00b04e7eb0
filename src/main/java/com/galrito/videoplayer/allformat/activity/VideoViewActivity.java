/*
 * Plays the video file named in the launching intent and builds a playlist from the media
 * provider: the other videos directly inside the same folder, with their durations. Views, player
 * state and handlers are public fields because separate listener classes, each given this
 * activity, drive play, pause, seeking, volume, fullscreen and next/previous. playVideo(index)
 * switches the VideoView, title and duration text to a playlist entry. progressRunnable keeps the
 * seek bar in step while playback runs.
 */
package com.galrito.videoplayer.allformat.activity;

import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import ads.listeners.EmptyClickListener;
import ads.listeners.EnterFullscreenListener;
import ads.listeners.ExitFullscreenListener;
import ads.listeners.NextVideoClickListener;
import ads.listeners.PauseClickListener;
import ads.listeners.PlayClickListener;
import ads.listeners.PlayPauseClickListener;
import ads.listeners.PreviousVideoClickListener;
import ads.listeners.ProgressSeekListener;
import ads.listeners.VideoCompletionListener;
import ads.listeners.VideoPreparedListener;
import ads.listeners.VolumeSeekListener;

import java.io.File;
import java.util.ArrayList;

import utils.Utils;

public class VideoViewActivity extends Activity {
    public static int playState;

    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public int maxVolume;
    public TextView volumeText;
    public TextView titleText;
    public TextView durationText;
    public SeekBar progressBar;
    public Button playButton;
    public Button pauseButton;
    public Button replayButton;
    public Button nextButton;
    public Button lockIcon;
    public View controlsLayout;
    public View normalLayout;
    public View fullscreenLayout;
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Handler controlsHandler = new Handler(Looper.getMainLooper());
    public long durationMs;
    public long currentPositionMs;
    public int durationInitialized = 0;
    public boolean completionHandled = false;
    public int currentIndex;
    public int videoCount;
    public Bundle intentExtras;
    public ArrayList<String> audioTrackNames = new ArrayList<>();
    public ArrayList<Integer> audioTrackIndices = new ArrayList<>();
    public int selectedAudioTrack = -1;
    // The played file's folder: its videos' paths and durations, in the provider's order.
    public final ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Index-aligned with videoPaths: entry i is the duration in milliseconds of videoPaths entry
     * i, as the provider's DURATION column gives it.
     */
    public final ArrayList<Long> videoDurations = new ArrayList<>();

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            currentPositionMs = videoView.getCurrentPosition();
            // The seek bar's progress is in milliseconds, so a two-minute video puts the bar at
            // 120000 at its end. The long position is cast to int.
            progressBar.setProgress((int) currentPositionMs);
            if (videoView.isPlaying()) {
                // Reschedules itself once a second only while playing. After a pause or the end it
                // stops, and it must be posted again for updates to resume.
                progressHandler.postDelayed(this, 1000);
            }
        }
    };

    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses GONE rather than INVISIBLE, so the hidden panel gives up its layout space.
            controlsLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        intentExtras = getIntent().getExtras();
        // The intent must carry extras with a path under "videofilename"; without them the lines
        // below throw.
        String path = intentExtras.getString("videofilename");

        videoView = findViewById(R.id.videoView);
        titleText = findViewById(R.id.videoTitle);
        durationText = findViewById(R.id.videoDuration);
        progressBar = findViewById(R.id.progressBar);
        volumeText = findViewById(R.id.volumeText);
        playButton = findViewById(R.id.play);
        pauseButton = findViewById(R.id.pause);
        replayButton = findViewById(R.id.replay);
        nextButton = findViewById(R.id.next);
        lockIcon = findViewById(R.id.lock);
        controlsLayout = findViewById(R.id.controlsLayout);
        normalLayout = findViewById(R.id.normalLayout);
        fullscreenLayout = findViewById(R.id.fullscreenLayout);

        // Each listener receives this activity and works on its public fields, which are all
        // assigned above before any callback can fire.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnClickListener(new PlayPauseClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        replayButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener(new NextVideoClickListener(this));
        findViewById(R.id.previous).setOnClickListener(new PreviousVideoClickListener(this));
        findViewById(R.id.enterFullscreen).setOnClickListener(new EnterFullscreenListener(this));
        findViewById(R.id.exitFullscreen).setOnClickListener(new ExitFullscreenListener(this));
        controlsLayout.setOnClickListener(new EmptyClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar volumeBar = findViewById(R.id.volumeBar);
        // The listener is attached before setMax and setProgress, so it also receives the initial
        // progress change with fromUser false.
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // The bar counts the music stream's own volume steps, so progress maps one-to-one onto the
        // stream volume.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The playlist keeps the folder's direct children only, as the video list does.
        String folder = new File(path).getParent();
        // The LIKE pattern also matches files in subfolders, and any % or _ in the folder name
        // acts as a wildcard. The equality check below keeps only direct children: for folder
        // /s/Movies, /s/Movies/a.mp4 is kept and /s/Movies/x/b.mp4 is dropped.
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                MediaStore.Video.Media.DATA + " like ?", new String[]{folder + "/%"}, null);
        while (c.moveToNext()) {
            if (folder.equals(new File(c.getString(0)).getParent())) {
                videoPaths.add(c.getString(0));
                videoDurations.add(c.getLong(1));
            }
        }
        c.close();
        // Set to -1 when the played path is not among the provider's rows for the folder.
        currentIndex = videoPaths.indexOf(path);
        videoCount = videoPaths.size();

        videoView.setVideoPath(path);
        // For the first video, the title and duration text come from the extras rather than from
        // the playlist.
        titleText.setText(intentExtras.getString("VideoDisplayName"));
        durationText.setText(intentExtras.getString("durations"));
        // Playback starts as a tap on the picture starts it.
        videoView.performClick();
    }

    /**
     * Switches the player to playlist entry index, which must lie in 0..videoCount-1 or the list
     * lookup throws. setVideoPath only sets and prepares the source. The title is the file name,
     * and the duration is formatted from the provider value, so 125000 ms shows "02:05".
     */
    public void playVideo(int index) {
        String path = videoPaths.get(index);
        videoView.setVideoPath(path);
        titleText.setText(new File(path).getName());
        durationText.setText(Utils.formatDuration(videoDurations.get(index)));
    }
}
