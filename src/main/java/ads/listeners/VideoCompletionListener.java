/*
 * Runs when a video finishes playing. After the last entry it puts the player into a replay state;
 * otherwise it taps the activity's next button through code, so whatever handles manual taps
 * advances playback.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoViewActivity activity;

    public VideoCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.currentIndex + 1 == activity.videoCount) {
            // This was the last video, hide the pause button and show the replay button
            activity.playButton.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);
            activity.replayButton.setVisibility(View.VISIBLE);
            // post runs the hide runnable on the handler's next turn instead of after a delay.
            activity.controlsHandler.post(activity.hideControlsRunnable);
        } else {
            activity.nextButton.performClick();
        }
    }
}
