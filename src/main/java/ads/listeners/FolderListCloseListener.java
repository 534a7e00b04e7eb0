/*
 * Click handler that closes the folder list screen by finishing its activity, which the handler
 * keeps only for this one call.
 */
package ads.listeners;

import android.view.View;

import com.galrito.videoplayer.allformat.activity.FolderListActivity;

public class FolderListCloseListener implements View.OnClickListener {

        public final FolderListActivity activity;

        public FolderListCloseListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
