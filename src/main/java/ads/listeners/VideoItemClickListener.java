/*
 * Handles a choice in the video list's popup menu, using the activity's current filePath and
 * displayName plus the VideoInfo captured at construction. Position 0 opens VideoDetailsDialog
 * with the video's resolution, size and duration. Position 1 opens a rename prompt whose Ok button
 * runs VideoListClickListener. Position 2 asks for confirmation, with DeleteVideoListener and
 * DismissDialogListener as its buttons. Any position, including unlisted ones, then dismisses the
 * popup menu.
 */
package ads.listeners;

import android.app.AlertDialog;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.galrito.videoplayer.allformat.activity.VideoListActivity;

import dialog.VideoDetailsDialog;
import model.VideoDetails;
import model.VideoInfo;
import text.StringUtils;

import java.io.IOException;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoListActivity activity;
    public final VideoInfo item; // Capturing VideoInfo item

    public VideoItemClickListener(VideoListActivity activity, VideoInfo item) {
        this.activity = activity;
        this.item = item; // Initialize the item
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            VideoDetails details = new VideoDetails();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.filePath);
            // Width and height are joined with " x ", for example 1920 x 1080. A missing key puts
            // the text null in its place.
            details.resolution = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    + " x " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            try {
                retriever.release();
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
            details.name = activity.displayName;
            details.path = activity.filePath;
            details.size = item.size;
            details.duration = item.duration;
            new VideoDetailsDialog(activity, details);
        } else if (position == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Rename file");
            EditText text = new EditText(activity);
            String name = activity.displayName;
            // The extension is cut from the prefilled text and VideoListClickListener adds it back
            // later: "clip.mp4" shows "clip", and a name without a dot shows whole.
            int extensionStart = name.lastIndexOf('.');
            text.setText(extensionStart >= 0 ? name.substring(0, extensionStart) : name);
            builder.setView(text);
            builder.setPositiveButton("Ok", null);
            builder.setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The listener is attached after show because getButton returns the button only once
            // the dialog is shown. Attaching it directly leaves the dialog open until the listener
            // dismisses it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new VideoListClickListener(activity, text, dialog));
        } else if (position == 2) {
            new AlertDialog.Builder(activity).setTitle("Delete")
                    .setMessage(StringUtils.newBuilder("Do you want to delete following video?\n ").append(activity.displayName).toString())
                    .setPositiveButton("Delete", new DeleteVideoListener(activity))
                    .setNegativeButton("cancel", new DismissDialogListener(activity)).create().show();
        }
        activity.popupMenu.dismiss();
    }

    // Rethrows a checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception escapes undeclared. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
