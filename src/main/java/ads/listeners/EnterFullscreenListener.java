package ads.listeners;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class EnterFullscreenListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public EnterFullscreenListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Shows the normal layout, hides the fullscreen one and requests landscape. This is the
        // inverse of ExitFullscreenListener.
        activity.normalLayout.setVisibility(View.VISIBLE);
        activity.fullscreenLayout.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
