/*
 * Toggle handler for the video screen: a tap while playing pauses, and any other tap starts
 * playback and prepares the screen around it. The start path copies the video view's duration into
 * durationMs and the progress bar maximum. It then switches the window to fullscreen and shows the
 * pause button, the progress bar, the controls and the lock icon. It also applies a one-time
 * START_FROM seek taken from the launching intent.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public PlayPauseClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // While playing, this pauses, so the next tap resumes where it stopped, and puts the surface
        // on top of the window.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.videoView.setZOrderOnTop(true);
        } else {
            // The duration is read again on every start, so the progress bar maximum matches
            // whichever file is loaded.
            activity.durationMs = activity.videoView.getDuration();
            activity.progressBar.setMax((int) activity.durationMs);
            activity.replayButton.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            VideoViewActivity.playState = 1;
            activity.playButton.setVisibility(View.INVISIBLE);
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.videoView.setZOrderOnTop(false);
            activity.videoView.start();
            if (activity.getIntent().hasExtra("START_FROM")) {
                // Handle the video start position
                activity.videoView.seekTo(activity.intentExtras.getInt("START_FROM"));
                // Removing the extra limits the seek to the first start; later resumes continue
                // from the paused position.
                activity.getIntent().removeExtra("START_FROM");
            }
            activity.currentPositionMs = activity.videoView.getCurrentPosition();
            activity.progressBar.setProgress((int) activity.currentPositionMs);
            // Posting the progress runnable after 10 ms starts the repeating progress updates.
            activity.progressHandler.postDelayed(activity.progressRunnable, 10);
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.lockIcon.setVisibility(View.VISIBLE);
            if (activity.durationInitialized == 0) {
                activity.progressBar.setMax((int) activity.durationMs);
                activity.durationInitialized = 1;
            }
        }
    }
}
