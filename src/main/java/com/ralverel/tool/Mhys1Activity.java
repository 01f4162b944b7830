/*
 * Shows film titles as cards with a row of category chips and pull-up paging. The chip listeners,
 * the load-more listener and their callbacks all work through this activity's public fields. page
 * and urlPrefix say what to fetch next, the string lists and maps hold parsing scratch, and items
 * and pageItems hold rows for the adapters. onCreate wires every listener before it clicks the
 * film chip, so the first page loads through the same path as a later chip tap.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.AnimeCategoryListener;
import app.listeners.Mhys1LoadMoreListener;
import app.listeners.Mhys1SerialListener;
import app.listeners.Mhys1VarietyListener;
import app.listeners.MhysCardClickListener;
import app.listeners.MovieCategoryListener;
import app.util.ViewUtils;

/**
 * The chok8 browser: four category chips (film, series, variety, anime) over the title cards, load-more
 * for the next page; a card opens Ysxq2Activity. The chip listeners and their callbacks read and
 * replace these public fields; each callback names the scratch fields and the list its own way.
 */
public class Mhys1Activity extends AppCompatActivity {
    /**
     * Starts at 1, and the category and load-more listeners read and change it.
     */
    public int page = 1;
    /** The chosen category's page address without page number and ".html". */
    public String urlPrefix;
    public HashMap<String, Object> item = new HashMap<>();
    public HashMap<String, Object> currentItem = new HashMap<>();
    public ArrayList<String> chunks = new ArrayList<>();
    public ArrayList<String> blocks = new ArrayList<>();
    public ArrayList<String> pageParts = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> pageItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView resultList;
    public SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_mhys1, "chok8影视", v -> onBackPressed());
        // Both fields name the same RecyclerView, so callbacks that use either name fill the one
        // list on screen.
        recyclerView = resultList = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl);
        // Pull-down refresh is off; only pull-up load-more runs, through Mhys1LoadMoreListener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new Mhys1LoadMoreListener(this));
        // All four chips are wired before any of them is clicked, because performClick at the end
        // runs the film listener at once.
        Chip movie = findViewById(R.id.chip1), serial = findViewById(R.id.chip2),
                variety = findViewById(R.id.chip3), anime = findViewById(R.id.chip4);
        // each listener gets its own chip first, then the other three
        movie.setOnClickListener(new MovieCategoryListener(this, movie, serial, variety, anime));
        serial.setOnClickListener(new Mhys1SerialListener(this, serial, movie, variety, anime));
        variety.setOnClickListener(new Mhys1VarietyListener(this, variety, movie, serial, anime));
        anime.setOnClickListener(new AnimeCategoryListener(this, anime, movie, serial, variety));
        // the first page: the film category
        movie.performClick();
    }

    /** Rows name, url, img, name1 (the episode badge), name2. */
    public class ItemAdapter extends VideoCardRows {
        /**
         * Lets MhysCardClickListener, which receives this adapter, reach the activity.
         */
        public final Mhys1Activity activity = Mhys1Activity.this;
        public ArrayList<HashMap<String, Object>> items;

        public ItemAdapter(ArrayList<HashMap<String, Object>> items) {
            // The base adapter gets the row list and the two extra text keys, name1 and name2.
            super(items, "name1", "name2");
            // Also kept here so the rows can be read by position through this adapter.
            this.items = items;
        }

        @Override
        protected View.OnClickListener onTap(MaterialCardView poster, int position) {
            // Each bound card gets one listener, with the poster view and the card's position.
            return new MhysCardClickListener(this, poster, position);
        }
    }

    /** ItemAdapter under the name Mhys1ListCallback gives it. */
    public class Mhys1ItemList extends ItemAdapter {
        public Mhys1ItemList(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }
    }

    /** ItemAdapter under the name the series and film callbacks give it. */
    public class ResultAdapter extends ItemAdapter {
        public ResultAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }
    }
}
