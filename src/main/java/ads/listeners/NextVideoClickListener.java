/*
 * Next-button handler that moves the video activity to the following entry, wrapping from the last
 * entry to the first, and then restarts playback and the controls. All its work goes through the
 * activity's shared fields: the index and count, the video view, the progress bar, the buttons and
 * the two handlers whose runnables refresh progress and hide the controls.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class NextVideoClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public NextVideoClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        activity.completionHandled = false;
        // With videoCount 4, index 3 wraps to 0 and index 1 moves to 2. An index already at or
        // past videoCount is left unchanged.
        if (activity.currentIndex + 1 == activity.videoCount) {
            activity.currentIndex = 0;
        } else if (activity.currentIndex + 1 < activity.videoCount) {
            activity.currentIndex = activity.currentIndex + 1;
        }
        activity.videoView.stopPlayback();
        activity.playVideo(activity.currentIndex);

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
        // The controls stay visible for three seconds before the hide runnable runs.
        activity.controlsHandler.postDelayed(activity.hideControlsRunnable, 3000);
    }
}
