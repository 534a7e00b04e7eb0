/*
 * Joins the details into one multi-line message and shows it in an alert titled Properties, with a
 * single Ok button that only dismisses it.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import model.VideoDetails;
import utils.Utils;

/**
 * Shows a video's name, path, size, duration and resolution as soon as it is created.
 */
public class VideoDetailsDialog {
    public VideoDetailsDialog(Activity activity, VideoDetails details) {
        // size and duration must be numeric strings of bytes and milliseconds: "1536" and "125000"
        // show as "1.5 KB" and "02:05", and anything else throws NumberFormatException.
        String message = "Name: " + details.name
                + "\nPath: " + details.path
                + "\nSize: " + Utils.formatSize(Long.parseLong(details.size))
                + "\nDuration: " + Utils.formatDuration(Long.parseLong(details.duration))
                + "\nResolution: " + details.resolution;
        new AlertDialog.Builder(activity)
                .setTitle("Properties")
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
