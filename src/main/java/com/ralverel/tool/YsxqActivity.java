/*
 * Holds the code the three detail screens share. setUpDetail lays out a screen from the intent's
 * "name" and "img" extras and returns the episode list. EpisodeRows shows each row's "name" and
 * asks its subclass for the tap listener. This screen's own rows go to YsxqItemClickListener, and
 * baseUrl is read from the config after the list is set up. decodeUrl turns a base64 payload into
 * text in a given charset.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.ralverel.tool.utils.ConfigUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.YsxqBackListener;
import app.listeners.YsxqItemClickListener;
import app.util.ViewUtils;

/**
 * A 97kpz title (extras name, img, url; its card is the shared element "共享元素"): the poster and
 * name, and the episode list (rows name and url, the episode page) whose taps YsxqPlayCallback plays.
 * The app has no parsing of the detail page, so the list shows the rows it is handed.
 */
public class YsxqActivity extends AppCompatActivity {
    /** Put before an episode link that the resolver can't play, for Browser1Activity: the config's parse_url. */
    public String baseUrl;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = setUpDetail(this, new YsxqBackListener(this));
        recyclerView.setAdapter(new YsxqItemList(new ArrayList<>()));
        baseUrl = ConfigUtils.getConfig().parse_url;
    }

    /**
     * The detail screens' common part (Ysxq, Ysxq1, Ysxq2): bars, toolbar with its back listener, the
     * name and (when given) the poster from the extras; gives the episode list.
     */
    static RecyclerView setUpDetail(AppCompatActivity activity, View.OnClickListener back) {
        String name = activity.getIntent().getStringExtra("name");
        ViewUtils.setupToolScreen(activity, R.layout.activity_ysxq, name, back);
        ((TextView) activity.findViewById(R.id.ysxq_name)).setText(name);
        String img = activity.getIntent().getStringExtra("img");
        // Without an "img" extra the whole poster card is hidden rather than left blank.
        if (img == null) {
            activity.findViewById(R.id.ysxq_card).setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(img).into((ImageView) activity.findViewById(R.id.ysxq_img));
        }
        // setUpDetail sets no adapter; the caller sets one on the list returned here.
        return activity.findViewById(R.id.ysxq_list);
    }

    /** The detail screens' episode rows (item_episode): each shows its name, a tap goes to the screen's listener. */
    abstract static class EpisodeRows extends TextToolScreen.RowAdapter {
        EpisodeRows(ArrayList<HashMap<String, Object>> rows) {
            super(rows, R.layout.item_episode);
        }

        @Override
        CharSequence text(int position) {
            // A row's "name" must be a CharSequence such as a String, or the cast fails.
            return (CharSequence) items.get(position).get("name");
        }
    }

    /** The text of a base64decode("...") payload; the activity is not needed. */
    public static String decodeUrl(YsxqActivity activity, String payload, String charset) {
        // Bad base64 throws IllegalArgumentException, and an unknown charset name throws from
        // Charset.forName. Example: "aGk=" with "UTF-8" gives "hi".
        return new String(Base64.decode(payload, Base64.DEFAULT), Charset.forName(charset));
    }

    public class YsxqItemList extends EpisodeRows {
        public final YsxqActivity activity = YsxqActivity.this;

        public YsxqItemList(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }

        @Override
        View.OnClickListener click(int position) {
            return new YsxqItemClickListener(this, position);
        }
    }
}
