/*
 * Dialog button handler that removes the MediaStore row whose DATA path equals the list activity's
 * filePath. It then shows the deleted name in a short toast, reloads the list and closes the
 * dialog.
 */
package ads.listeners;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.galrito.videoplayer.allformat.SplashExit.A_PreferenceManager;
import com.galrito.videoplayer.allformat.activity.VideoListActivity;

import text.StringUtils;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final VideoListActivity activity;

    public DeleteVideoListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete the video on positive button click
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{activity.filePath});
        Toast.makeText(activity, StringUtils.newBuilder("Deleted: ").append(activity.displayName).toString(), Toast.LENGTH_SHORT).show();
        // The list is reloaded after the delete so the removed entry no longer appears.
        activity.loadVideos();
        dialog.dismiss();
        A_PreferenceManager.onAction(activity);
    }
}
