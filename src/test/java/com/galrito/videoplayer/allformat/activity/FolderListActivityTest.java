/*
 * Adds three videos in two folders to the shadow media provider. It then checks
 * FolderListActivity's rows, the intent a row tap sends, and that close finishes the activity.
 */
package com.galrito.videoplayer.allformat.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import media.MediaFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private static String text(ListView list, int row, int id) {
        // getChildAt counts laid-out children, so the row must be on screen; both rows are here.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowPerFolderOpensItsVideos() throws Exception {
        MediaFiles.register();
        File movies = storage.newFolder("Movies");
        MediaFiles.add(movies, "a.mp4", 10, 1000);
        MediaFiles.add(storage.getRoot(), "Clips/b.mp4", 10, 1000);
        MediaFiles.add(movies, "c.mp4", 10, 1000);
        FolderListActivity activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        VideoListActivityTest.idle();
        ListView list = activity.folderList;
        // a.mp4 and c.mp4 share Movies, so three files give two rows. Movies comes first because
        // its first file was added before Clips/b.mp4, provided the provider returns rows in the
        // order they were added.
        assertEquals(2, list.getCount());
        assertEquals("Movies", text(list, 0, android.R.id.text1));
        assertEquals("2 videos", text(list, 0, android.R.id.text2));
        assertEquals("Clips", text(list, 1, android.R.id.text1));
        // The count text is plain concatenation, hence "1 videos".
        assertEquals("1 videos", text(list, 1, android.R.id.text2));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(storage.getRoot(), "Clips").getPath(), intent.getStringExtra("FOLDER_PATH"));
        // The default of true makes a missing extra fail, so this proves the extra was set to
        // false.
        assertFalse(intent.getBooleanExtra("ALL_VIDEOS", true));

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
