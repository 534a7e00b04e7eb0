/*
 * Robolectric tests of VideoListActivity, opened the way the app opens it: from
 * FolderListActivity's first row, from Home2Activity's all-videos button, or from a hand-built
 * intent. Each test points external storage at a fresh temporary folder, registers the in-memory
 * media provider and writes files with MediaFiles.add, so the disk and the provider rows agree.
 * The activity is then built and the main looper idled, so posted work has run before the
 * adapter's items or bound cells are checked. Long-press menu items 0, 1 and 2 reach the
 * properties, rename and delete dialogs.
 */
package com.galrito.videoplayer.allformat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import media.MediaFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.VideoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    /**
     * A fresh folder per test serves as the external storage root, so files from one test never
     * appear in another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * It is only named in setUp and exists on disk once MediaFiles.add writes into it, so
     * noVideoSaysSoAndCloses never creates it.
     */
    private File movies;

    @Before
    public void setUp() {
        // This must come before any activity is built, so that
        // Environment.getExternalStorageDirectory returns the root the files are written under.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // This must run before MediaFiles.add, because its rows are inserted through the content
        // resolver under MediaStore's authority.
        MediaFiles.register();
        movies = new File(storage.getRoot(), "Movies");
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, so work the activity posted is
        // finished before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the list as a tap on the first folder of the folder list does. */
    static VideoListActivity openFirstFolder() {
        // Idling after setup lets the folder list fill before row 0 is clicked; tests that write
        // under several folders rely on Movies being that row.
        FolderListActivity folders = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        idle();
        ListView list = folders.folderList;
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Pops the intent the click started, so each call consumes one started activity.
        return open(shadowOf(folders).getNextStartedActivity());
    }

    static VideoListActivity open(Intent intent) {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static View cell(VideoListActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // that fit on the default screen can be reached.
        return activity.videoRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shownPaths(VideoListActivity activity) {
        List<String> paths = new ArrayList<>();
        // Reads the adapter's own item list, so the order checked is the adapter's and not what is
        // drawn.
        for (VideoInfo info : ((VideoListActivity.VideoAdapter) activity.videoRecyclerView.getAdapter()).items) {
            paths.add(info.path);
        }
        return paths;
    }

    @Test
    public void folderListsDirectChildrenAndAllVideosListsEvery() throws Exception {
        File a = MediaFiles.add(movies, "a.mp4", 10, 1000);
        File sub = MediaFiles.add(movies, "Sub/b.mp4", 10, 1000);
        File other = MediaFiles.add(storage.getRoot(), "Other/c.mp4", 10, 1000);
        File d = MediaFiles.add(movies, "d.mp4", 10, 1000);
        File e = MediaFiles.add(movies, "e.mp4", 10, 1000);

        // Movies lists only its direct files a, d and e, leaving out Sub/b.mp4 below it and
        // Other/c.mp4 beside it.
        assertEquals(List.of(a.getPath(), d.getPath(), e.getPath()), shownPaths(openFirstFolder()));

        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        home.findViewById(R.id.all_videos).performClick();
        VideoListActivity all = open(shadowOf(home).getNextStartedActivity());
        // All videos come in the order their rows were inserted; sorting by path would put
        // Movies/Sub/b first, since 'S' precedes 'a', and Other/c last.
        assertEquals(List.of(a.getPath(), sub.getPath(), other.getPath(), d.getPath(), e.getPath()), shownPaths(all));
        assertEquals("e.mp4", ((TextView) cell(all, 4).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void cellShowsNameAndSizeAndTapOpensPlayer() throws Exception {
        File a = MediaFiles.add(movies, "a.mp4", 1536, 3725000);
        MediaFiles.add(movies, "b.mp4", 10, 125000);
        VideoListActivity activity = openFirstFolder();
        assertEquals("a.mp4", ((TextView) cell(activity, 0).findViewById(R.id.txtTitle)).getText().toString());
        // 1536 bytes / 1024 = 1.5, shown as "1.5 KB".
        assertEquals("1.5 KB", ((TextView) cell(activity, 0).findViewById(R.id.txtSize)).getText().toString());

        cell(activity, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(VideoViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(a.getPath(), started.intent.getStringExtra("videofilename"));
        assertEquals("a.mp4", started.intent.getStringExtra("VideoDisplayName"));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so hours, minutes and seconds all get two
        // digits.
        assertEquals("01:02:05", started.intent.getStringExtra("durations"));

        cell(activity, 1).performClick();
        // 125000 ms is 2 min 5 s; under an hour the hours field is dropped.
        assertEquals("02:05", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("durations"));
    }

    @Test
    public void shareIconOffersTheFile() throws Exception {
        File a = MediaFiles.add(movies, "a.mp4", 10, 1000);
        VideoListActivity activity = openFirstFolder();
        cell(activity, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noVideoSaysSoAndCloses() {
        // The extras the list reads are built by hand here; Movies holds no files, so the provider
        // has no rows for it.
        Intent intent = new Intent().putExtra("FOLDER_PATH", movies.getPath()).putExtra("ALL_VIDEOS", false);
        VideoListActivity activity = open(intent);
        assertEquals("No media found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static AlertDialog menu(VideoListActivity activity, int cell, int item) {
        // The long press opens the popup, whose items 0, 1 and 2 are properties, rename and delete
        // in the tests below; idling lets the dialog appear before it is fetched.
        cell(activity, cell).performLongClick();
        activity.popupMenu.performItemClick(item);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void propertiesShowsTheVideosDetails() throws Exception {
        File a = MediaFiles.add(movies, "a.mp4", 1536, 3725000);
        ShadowMediaMetadataRetriever.addMetadata(a.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(a.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        String message = shadowOf(menu(openFirstFolder(), 0, 0)).getMessage().toString();
        // Width and height come from the metadata retriever shadow, keyed by the file's path.
        assertEquals("Name: a.mp4\nPath: " + a.getPath() + "\nSize: 1.5 KB\nDuration: 01:02:05\nResolution: 1920 x 1080", message);
    }

    @Test
    public void renameKeepsTheExtensionAndReloads() throws Exception {
        File clip = MediaFiles.add(movies, "clip.v1.mp4", 10, 1000);
        VideoListActivity activity = openFirstFolder();
        AlertDialog dialog = menu(activity, 0, 1);
        EditText name = (EditText) shadowOf(dialog).getView();
        // Only the last extension is stripped: "clip.v1.mp4" is prefilled as "clip.v1", and
        // "holiday" is saved as "holiday.mp4".
        assertEquals("clip.v1", name.getText().toString());
        name.setText("holiday");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File holiday = new File(movies, "holiday.mp4");
        assertTrue(holiday.exists());
        assertFalse(clip.exists());
        assertFalse(dialog.isShowing());
        assertEquals(List.of(holiday.getPath()), shownPaths(activity));
    }

    @Test
    public void deleteRemovesRowAndFileOnlyWhenConfirmed() throws Exception {
        File a = MediaFiles.add(movies, "a.mp4", 10, 1000);
        File b = MediaFiles.add(movies, "b.mp4", 10, 1000);
        VideoListActivity activity = openFirstFolder();
        // Cancelling keeps the file, so cell 0 is still a.mp4 when the menu is reopened.
        menu(activity, 0, 2).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(a.exists());

        menu(activity, 0, 2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the reload finish before the file and the list are checked.
        idle();
        assertFalse(a.exists());
        assertEquals("Deleted: a.mp4", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(b.getPath()), shownPaths(activity));
    }
}
