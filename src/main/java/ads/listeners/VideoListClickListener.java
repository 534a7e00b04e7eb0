package ads.listeners;

import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoListActivity;

/**
 * The click handler has an empty body, so clicks on its view have no effect.
 */
public class VideoListClickListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public VideoListClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
