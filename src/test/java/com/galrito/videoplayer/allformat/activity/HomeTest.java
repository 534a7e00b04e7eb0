/*
 * Exercises Home2Activity under Robolectric. The manifest's launcher entry opens it with its
 * toolbar as the action bar, and its buttons start the folder and all-videos lists with their
 * extras. The back key asks before exiting, and the back icons finish both home and the privacy
 * policy screen.
 */
package com.galrito.videoplayer.allformat.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Home2Activity home() {
        return Robolectric.buildActivity(Home2Activity.class).setup().get();
    }

    @Test
    public void launcherOpensHomeWithToolbarAsActionBar() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest, so this also checks that Home2Activity is the
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Home2Activity.class.getName(), launch.getComponent().getClassName());
        Home2Activity activity = Robolectric.buildActivity(Home2Activity.class, launch).setup().get();
        assertNotNull(activity.getSupportActionBar());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Matching titles show the toolbar was installed as the support action bar and took the
        // activity's title.
        assertEquals(activity.getTitle(), toolbar.getTitle());
    }

    @Test
    public void foldersAndAllVideosOpenTheirLists() {
        Home2Activity activity = home();
        activity.findViewById(R.id.folders).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call below sees the
        // second start.
        Intent folders = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), folders.getComponent().getClassName());
        assertEquals("video", folders.getStringExtra("MEDIA_TYPE"));

        activity.findViewById(R.id.all_videos).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), all.getComponent().getClassName());
        // All videos starts from the external storage root, and the default of false makes a
        // missing ALL_VIDEOS extra fail.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), all.getStringExtra("FOLDER_PATH"));
        assertTrue(all.getBooleanExtra("ALL_VIDEOS", false));
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        Home2Activity activity = home();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This is the same text ExitDialogHelper shows.
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a handler on the main looper, so the looper
        // is idled before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No has no listener, so the dialog closes and the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIconsCloseHomeAndPrivacyPolicy() {
        Home2Activity activity = home();
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The policy screen loads a fixed address into its public infoWebView; the shadow reports
        // the last URL loaded.
        assertEquals("https://policy.example/", shadowOf(policy.infoWebView).getLastLoadedUrl());
        policy.findViewById(R.id.ic_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
