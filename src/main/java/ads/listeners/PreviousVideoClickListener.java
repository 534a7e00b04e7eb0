/*
 * Previous-button handler that steps the video activity back one entry, wrapping from the first
 * entry to the last. It then restarts playback and the controls exactly as NextVideoClickListener
 * does. It relies on the activity's shared index, count, video view, progress bar, buttons and the
 * handlers that refresh progress and hide the controls.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class PreviousVideoClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public PreviousVideoClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.completionHandled = false;
        // Index 0 jumps to videoCount, so stepping back wraps from the first entry to the last.
        if (activity.currentIndex == 0) {
            activity.currentIndex = activity.videoCount;
        }
        // The switch is skipped when the target index falls outside 0 to videoCount - 1, but the
        // rest of the method still runs. For example, with an empty list index 0 becomes 0, the
        // target is -1, and no new video is played.
        if (activity.currentIndex - 1 < activity.videoCount) {
            if (activity.currentIndex - 1 >= 0) {
                activity.videoView.stopPlayback();

                // playVideo receives the target index before currentIndex is decremented. With
                // videoCount 5, index 3 plays 2, index 1 plays 0 and index 0 plays 4.
                activity.playVideo(activity.currentIndex - 1);
                activity.currentIndex = activity.currentIndex - 1;
            }
        }
        if (activity.durationInitialized == 0) {
            activity.progressBar.setMax((int) activity.durationMs);
            activity.durationInitialized = 1;
        }
        activity.progressBar.setMax((int) activity.durationMs);
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.replayButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.videoView.setZOrderOnTop(false);
        activity.videoView.start();
        activity.currentPositionMs = activity.videoView.getCurrentPosition();
        activity.progressBar.setProgress((int) activity.currentPositionMs);
        activity.progressHandler.postDelayed(activity.progressRunnable, 100);
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.controlsHandler.postDelayed(activity.hideControlsRunnable, 3000);
    }
}
