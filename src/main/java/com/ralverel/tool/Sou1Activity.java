/*
 * Sets up a search screen with a keyword field, a search button and a result list, keeping the
 * input, list and result state in public fields for the search listener and its callback.
 * Sou1ItemList passes the name1 and name2 keys to VideoCardRows and gives each card a
 * Sou1ItemClickListener built with the list and the position. ResultAdapter is the same list under
 * another name.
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

import app.listeners.Sou1ItemClickListener;
import app.listeners.Sou1SearchListener;
import app.net.InputErrorClearWatcher;
import app.util.ViewUtils;

/**
 * Film search on zitv.cc: a keyword, the search button (Sou1SearchListener, SearchResponseCallback)
 * and the result cards (name, name1, name2, url), each opening Ysxq1Activity.
 */
public class Sou1Activity extends AppCompatActivity {
    public TextInputEditText textInput;
    public TextInputLayout inputLayout;
    public RecyclerView recyclerView;
    public HashMap<String, Object> currentItem = new HashMap<>();
    public ArrayList<String> htmlItems = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> results = new ArrayList<>();
    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_sou, "zitv影视搜索", v -> onBackPressed());
        textInput = findViewById(R.id.search_input);
        inputLayout = findViewById(R.id.search_layout);
        recyclerView = findViewById(R.id.search_list);
        // Clears the layout's error as soon as the keyword changes.
        textInput.addTextChangedListener(new InputErrorClearWatcher(inputLayout));
        findViewById(R.id.search_button).setOnClickListener(new Sou1SearchListener(this));
    }

    /** The result list; the callback builds it as ResultAdapter, the row listener takes it as Sou1ItemList. */
    public class Sou1ItemList extends VideoCardRows {
        public final Sou1Activity activity = Sou1Activity.this;
        public ArrayList<HashMap<String, Object>> items;

        public Sou1ItemList(ArrayList<HashMap<String, Object>> items) {
            // The same list goes to VideoCardRows and to items, so code holding this adapter
            // reaches the rows through items.
            super(items, "name1", "name2");
            this.items = items;
        }

        @Override
        protected View.OnClickListener onTap(MaterialCardView poster, int position) {
            return new Sou1ItemClickListener(this, position);
        }
    }

    public class ResultAdapter extends Sou1ItemList {
        /**
         * Adds nothing, so both names build the same adapter.
         */
        public ResultAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items);
        }
    }
}
