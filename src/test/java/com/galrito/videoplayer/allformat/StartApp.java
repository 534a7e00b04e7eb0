/*
 * Fills the shadow media provider with the videos found anywhere under the chosen folder and
 * resolves the launcher activity from the manifest. It runs that activity up to resume and drains
 * the main looper, then walks the window's view tree depth-first and prints what is shown.
 */
package com.galrito.videoplayer.allformat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import media.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: external storage is the folder given as
 * -Dvideos, its video files are in the media provider, and the launcher activity that the package
 * manager names is started. Prints each visible view's id and text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Dvideos, the working directory is used.
        File folder = new File(System.getProperty("videos", ".")).getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
        MediaFiles.register();
        // Files.walk holds directory handles open, so try-with-resources closes the stream; the
        // walk visits subfolders at every depth.
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            // The match is case-insensitive and the extension must end the path: clip.MP4 matches,
            // clip.mp4.part does not.
            files.filter(p -> p.toString().matches("(?i).*\\.(mp4|mkv|avi|mov|3gp|webm)$"))
                    .forEach(p -> MediaFiles.scan(p.toFile(), 0));
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Runs the tasks posted during startup, so views they fill are printed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== " + main.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Views without an id have a non-positive id (NO_ID is -1), so only real ids are looked up
        // as resource names.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(view.getClass().getSimpleName() + " " + (id == null ? "" : id) + (text == null ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
