package ads.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public VolumeSeekListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Set the music stream volume and show it as a percentage
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // Flags 0 set the volume without the system volume UI. Progress 7 with maxVolume 15 shows
        // 46 by integer division. Zero is shown without dividing.
        if (progress > 0) {
            progress = (progress * 100) / activity.maxVolume;
        }
        activity.volumeText.setText(String.valueOf(progress));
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
