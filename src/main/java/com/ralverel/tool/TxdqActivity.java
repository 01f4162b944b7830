/*
 * Shows the screen's frame and puts one AvatarListFragment into R.id.container.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.anime.list.AvatarListFragment;
import app.util.ViewUtils;

/**
 * 头像大全: hosts the avatar-set list (AvatarListFragment, which loads the sets from
 * m.woyaogexing.com); a tap on a set opens TxxqActivity.
 */
public class TxdqActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_txdq, "头像大全", v -> onBackPressed());
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new AvatarListFragment()).commit();
        }
    }
}
