package ads.listeners;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

public class ExitFullscreenListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public ExitFullscreenListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Hides the normal layout, shows the fullscreen one and requests portrait. This is the
        // inverse of EnterFullscreenListener.
        activity.normalLayout.setVisibility(View.GONE);
        activity.fullscreenLayout.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
