/*
 * Builds and shows a two-button alert over the given activity. Only the positive button has a
 * listener, and it finishes that activity; the negative button passes null, so it just dismisses
 * the dialog.
 */
package com.galrito.videoplayer.allformat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the screen: yes finishes it, no leaves it open.
 */
public final class ExitDialogHelper {
    public static void handleBackPressed(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
