/*
 * Shows a keyword field and a result list. The search button's SourceSearchClickListener gets the
 * whole activity, so it can read keywordInput and fill the public fields and resultList.
 * ResultAdapter draws each parsed row as a VideoCardRows card. It hands taps to
 * SearchItemClickListener together with the poster card. onCreate sets no adapter, so resultList
 * stays empty until a listener sets one.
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

import app.listeners.SearchItemClickListener;
import app.listeners.SourceSearchClickListener;
import app.net.InputErrorClearWatcher;
import app.util.ViewUtils;

/**
 * Film search on 97kpz: a keyword, the search button (SourceSearchClickListener, SearchResponseHandler)
 * and the result cards, each opening YsxqActivity. The handler parses into these public fields.
 */
public class SouActivity extends AppCompatActivity {
    public TextInputEditText keywordInput;
    public TextInputLayout keywordLayout;
    public RecyclerView resultList;
    public HashMap<String, Object> item = new HashMap<>();
    public ArrayList<String> blocks = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolScreen is given the layout, and the findViewById calls below rely on that
        // layout being in place. The back arrow goes to onBackPressed.
        ViewUtils.setupToolScreen(this, R.layout.activity_sou, "97kpz影视搜索", v -> onBackPressed());
        keywordInput = findViewById(R.id.search_input);
        keywordLayout = findViewById(R.id.search_layout);
        resultList = findViewById(R.id.search_list);
        keywordInput.addTextChangedListener(new InputErrorClearWatcher(keywordLayout));
        findViewById(R.id.search_button).setOnClickListener(new SourceSearchClickListener(this));
    }

    /** Rows img, name, episode, other ("类型/地区/年份"), url. */
    public class ResultAdapter extends VideoCardRows {
        /**
         * Lets the tap listener, which only receives the adapter, reach the activity's fields.
         */
        public final SouActivity outer = SouActivity.this;
        public ArrayList<HashMap<String, Object>> data;

        public ResultAdapter(ArrayList<HashMap<String, Object>> data) {
            // Cards show "episode" as the badge and "other" as the line under the name. data is
            // kept too, so a listener can read the tapped row by position.
            super(data, "episode", "other");
            this.data = data;
        }

        @Override
        protected View.OnClickListener onTap(MaterialCardView poster, int position) {
            return new SearchItemClickListener(this, poster, position);
        }
    }
}
