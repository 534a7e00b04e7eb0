/*
 * Click handler that closes the privacy policy screen by finishing the activity it holds.
 */
package ads.listeners;

import android.view.View;

import com.galrito.videoplayer.allformat.activity.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {

        public final PrivacyPolicyActivity activity;

        public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
