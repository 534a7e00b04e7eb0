/*
 * Acts as a home screen with two entry points into the video list screens, each launch followed by
 * a call to A_PreferenceManager.afterStartActivity. The toolbar back icon closes the screen
 * directly, while the system back key goes to ExitDialogHelper instead.
 */
package com.galrito.videoplayer.allformat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;
import com.galrito.videoplayer.allformat.SplashExit.A_PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class Home2Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The nativead view is passed to A_PreferenceManager.showNativeAd right after the layout
        // is set, because findViewById only finds it once setContentView has run.
        A_PreferenceManager.showNativeAd(this, findViewById(R.id.nativead));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.folders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home2Activity.this, FolderListActivity.class);
                // The media type goes over as the string "video" under the MEDIA_TYPE key, so the
                // receiver must read it with that exact key.
                intent.putExtra("MEDIA_TYPE", "video");
                startActivity(intent);
                A_PreferenceManager.afterStartActivity(Home2Activity.this);
            }
        });
        findViewById(R.id.all_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home2Activity.this, VideoListActivity.class);
                // Opening VideoListActivity at the storage root with ALL_VIDEOS true makes its
                // loadVideos keep every row under that path prefix, not only files sitting
                // directly in the root folder.
                intent.putExtra("FOLDER_PATH", Environment.getExternalStorageDirectory().getPath());
                intent.putExtra("ALL_VIDEOS", true);
                startActivity(intent);
                A_PreferenceManager.afterStartActivity(Home2Activity.this);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        A_PreferenceManager.handleResume(this);
    }

    @Override
    public void onBackPressed() {
        // System back does not call finish here as the toolbar icon does; it is left entirely to
        // ExitDialogHelper.
        ExitDialogHelper.handleBackPressed(this);
    }
}
