/*
 * Builds the search screen. The layout is inflated by hand and wrapped in SearchBinding. Results
 * from SearchViewModel reach the list through SearchResultObserver, and every change to the search
 * field starts a new search. The list uses SearchModuleAdapter in a vertical LinearLayoutManager.
 */
package com.ralverel.tool.module.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.anime.toolbox.R;

import j.w.a.search.BackClickListener;
import j.w.a.search.SearchBinding;
import j.w.a.search.SearchBindingImpl;
import j.w.a.search.SearchModuleAdapter;
import j.w.a.search.SearchResultObserver;

import app.util.ViewUtils;

/**
 * Tool search: typing part of a tool's name lists the tools that contain it; a tap opens the tool.
 */
public class SearchActivity extends AppCompatActivity {
    public SearchBinding binding;
    public SearchModuleAdapter adapter;
    public SearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_search, null);
        // The binding wraps this inflated root, so the same root must be the one set as the
        // content view.
        binding = new SearchBindingImpl(null, root);
        setContentView(root);
        // The content view is set by hand above, so no layout resource is passed here.
        ViewUtils.setupToolScreen(this, 0, null, new BackClickListener(this));

        adapter = new SearchModuleAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // AndroidViewModelFactory is needed because SearchViewModel takes the Application in its
        // constructor; the provider returns the same model while the activity's ViewModelStore
        // lives.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(SearchViewModel.class);
        // With this activity as owner, delivery stops when the screen is destroyed.
        viewModel.results.observe(this, new SearchResultObserver(this));
        binding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when the field is cleared, so an empty keyword is
                // searched too.
                viewModel.search(s.toString());
            }
        });
    }
}
