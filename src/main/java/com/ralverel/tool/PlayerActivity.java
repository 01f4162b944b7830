/*
 * Plays one video passed in the intent and ties the player to the activity's lifecycle: it is
 * paused in onPause, resumed in onResume and released in onDestroy. The toolbar's back arrow calls
 * onBackPressed, so both back paths let the player handle the key first.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import player.controls.LockableVideoController;
import xyz.doikki.videoplayer.player.VideoView;

import app.util.ViewUtils;

/**
 * Plays the extra "url" in a DKPlayer VideoView under the lockable controller, with the extra
 * "title" on the toolbar and in the full-screen title bar. The player follows the screen's life and
 * takes the back key first (unlock hint, leaving full screen).
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;
    public LockableVideoController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        ViewUtils.setupToolScreen(this, R.layout.activity_player, title, v -> onBackPressed());

        videoView = findViewById(R.id.player);
        controller = new LockableVideoController(this);
        // no caller tells a live stream apart, so every video gets the seekable on-demand bar
        controller.setupControls(title, false);
        videoView.setVideoController(controller);
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with resume in onResume, so playback stops while the screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; the view is not used after this.
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // True means the player used the key itself; only otherwise does the activity handle back
        // and close.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
