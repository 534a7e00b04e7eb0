/*
 * Pause-button handler that stops the video at its current position, shows the play button in
 * place of the pause button, and keeps the controls on screen.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class PauseClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public PauseClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        // Cancelling the pending hide keeps the controls visible while paused, so the scheduled
        // runnable cannot remove them.
        activity.controlsHandler.removeCallbacks(activity.hideControlsRunnable);
        activity.videoView.pause();
    }
}
