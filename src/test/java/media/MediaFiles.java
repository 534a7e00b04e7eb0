/*
 * Test helper that does the media scanner's job: register installs MediaProvider under
 * MediaStore's authority, and add writes a zero-filled file and inserts its row with path, name,
 * size and duration. register must run before add or scan, because rows go through the content
 * resolver.
 */
package media;

import android.content.ContentValues;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Registers the media provider stand-in and adds rows for files, as the media scanner would. */
public final class MediaFiles {
    public static void register() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a file of the given size under dir and adds its row. */
    public static File add(File dir, String name, int bytes, long durationMs) throws IOException {
        File file = new File(dir, name);
        // The name may include a folder, as in "Sub/b.mp4", so missing parents are created.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        scan(file, durationMs);
        return file;
    }

    public static void scan(File file, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // The duration comes from the argument, because a zero-filled file holds no media to
        // measure.
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
