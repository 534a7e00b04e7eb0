/*
 * Play-button handler that resumes the video view and sets the static playState to 1, the same
 * value PlayPauseClickListener sets when it starts playback. It also shows the pause button in
 * place of play and replay.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class PlayClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public PlayClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.replayButton.setVisibility(View.GONE);
        // The controls hide one second after resuming, sooner than the three seconds used when
        // switching videos.
        activity.controlsHandler.postDelayed(activity.hideControlsRunnable, 1000);
        VideoViewActivity.playState = 1;
        activity.videoView.start();
    }
}
