/*
 * Sets up a search screen on the same layout as Sou1Activity, with a keyword field, a search
 * button and a result list kept in public fields for the search listener. Sou2ItemList passes the
 * name1 and name2 keys to VideoCardRows and gives each card a Sou2CardClickListener built with the
 * list, the tapped poster card and its position.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ChokSearchClickListener;
import app.listeners.Sou2CardClickListener;
import app.net.InputErrorClearWatcher;
import app.util.ViewUtils;

/**
 * Film search on chok8: a keyword, the search button (ChokSearchClickListener, ChokDetailCallback)
 * and the result cards (name, img, name1, name2, url), each opening Ysxq2Activity.
 */
public class Sou2Activity extends AppCompatActivity {
    public TextInputEditText keywordInput;
    public TextInputLayout keywordLayout;
    public RecyclerView recyclerView;
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_sou, "chok8影视搜索", v -> onBackPressed());
        keywordInput = findViewById(R.id.search_input);
        keywordLayout = findViewById(R.id.search_layout);
        recyclerView = findViewById(R.id.search_list);
        // Clears the layout's error as soon as the keyword changes.
        keywordInput.addTextChangedListener(new InputErrorClearWatcher(keywordLayout));
        findViewById(R.id.search_button).setOnClickListener(new ChokSearchClickListener(this));
    }

    public class Sou2ItemList extends VideoCardRows {
        public final Sou2Activity activity = Sou2Activity.this;
        public ArrayList<HashMap<String, Object>> items;

        public Sou2ItemList(ArrayList<HashMap<String, Object>> items) {
            // The list is kept in items as well, so code holding this adapter reaches the rows by
            // position.
            super(items, "name1", "name2");
            this.items = items;
        }

        @Override
        protected View.OnClickListener onTap(MaterialCardView poster, int position) {
            // Unlike in Sou1Activity, the listener here also gets the poster card that was tapped.
            return new Sou2CardClickListener(this, poster, position);
        }
    }
}
