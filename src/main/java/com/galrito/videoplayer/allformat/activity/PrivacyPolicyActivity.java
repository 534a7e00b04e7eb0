/*
 * Shows a full-screen WebView loaded from one fixed address. Closing through the back icon is
 * handled by a PrivacyPolicyCloseListener built with this activity, while the system back key is
 * routed to ExitDialogHelper.
 */
package com.galrito.videoplayer.allformat.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.listeners.PrivacyPolicyCloseListener;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView infoWebView;
    public ImageView backIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_privacy_policy);

        backIcon = findViewById(R.id.ic_back);

        infoWebView = findViewById(R.id.txtInformtation);
        infoWebView.loadUrl("https://policy.example/");
        backIcon.setOnClickListener(new PrivacyPolicyCloseListener(this));

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Because back is routed to the helper and not to super, the default finish does not run
        // here.
        ExitDialogHelper.handleBackPressed(this);
    }
}
