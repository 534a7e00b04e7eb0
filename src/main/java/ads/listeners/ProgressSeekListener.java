package ads.listeners;

import android.widget.SeekBar;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public int progress;

    public ProgressSeekListener(VideoViewActivity activity) {
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. setProgress calls from playback updates arrive with fromUser false
        // and are ignored, which avoids a seek loop.
        if (activity.videoView != null && fromUser) {
            this.progress = progress;
            activity.videoView.seekTo(progress); // Seek video to the selected progress
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Called when the user presses down on the SeekBar
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called when the user releases the SeekBar
    }
}
