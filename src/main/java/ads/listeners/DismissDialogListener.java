/*
 * Dialog button handler that only closes its dialog. It serves as the cancel button of the delete
 * prompt built in VideoItemClickListener.
 */
package ads.listeners;

import android.content.DialogInterface;

import com.galrito.videoplayer.allformat.activity.VideoListActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final VideoListActivity activity;

    public DismissDialogListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
