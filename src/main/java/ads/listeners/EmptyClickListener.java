/*
 * Click handler tied to the video view activity whose onClick body is empty, so a click on its
 * view changes nothing.
 */
package ads.listeners;

import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class EmptyClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public EmptyClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
