/*
 * Final step of the rename flow, run by the Ok button of the dialog built in
 * VideoItemClickListener. The MediaStore row is updated only when the rename on disk succeeds. The
 * dialog closes, a toast reports the result and the list reloads whether or not the rename worked.
 */
package ads.listeners;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrito.videoplayer.allformat.activity.VideoListActivity;

import java.io.File;

/**
 * The rename dialog's Ok: renames the long-pressed file to the typed name with its old extension,
 * in the same folder, and moves its MediaStore row with it.
 */
public class VideoListClickListener implements View.OnClickListener {
    public final VideoListActivity activity;
    public final EditText text;
    public final AlertDialog dialog;

    public VideoListClickListener(VideoListActivity activity, EditText text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.filePath);
        String name = file.getName();
        int extensionStart = name.lastIndexOf('.');
        // For "clip.mp4" with "trip" typed, newName is "trip.mp4". A file without a dot gets no
        // extension.
        String newName = text.getText().toString() + (extensionStart >= 0 ? name.substring(extensionStart) : "");
        File renamed = new File(file.getParentFile(), newName);
        boolean done = file.renameTo(renamed);
        if (done) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, renamed.getPath());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, newName);
            // The row is found by the old path still held in activity.filePath, because DATA is
            // the column being changed.
            activity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Video.Media.DATA + "=?", new String[]{activity.filePath});
        }
        dialog.dismiss();
        Toast.makeText(activity, done ? "Renamed to " + newName : "Could not rename " + name, Toast.LENGTH_SHORT).show();
        activity.loadVideos();
    }
}
