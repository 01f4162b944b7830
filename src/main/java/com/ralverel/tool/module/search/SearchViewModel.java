/*
 * Runs each search off the calling thread: search queues a FilterTask on the shared pool with the
 * repository, the keyword and a factory wrapping this model. SearchActivity observes results.
 */
package com.ralverel.tool.module.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.thread.ExecutorManager;
import app.viewmodel.AppViewModel;
import j.w.a.search.FilterTask;
import j.w.a.search.ModuleRepository;
import j.w.a.search.SearchViewModelFactory;

/**
 * Holds the tool names that match the search text.
 */
public class SearchViewModel extends AppViewModel {
    public final MutableLiveData<List<String>> results = new MutableLiveData<>();
    public final ModuleRepository repository = new ModuleRepository();

    public SearchViewModel(@NonNull Application app) {
        super(app);
    }

    /** Filters the tool names on the shared pool; the matches arrive in results. */
    public void search(String keyword) {
        // The shared executor is made on first use if nothing has made it yet.
        if (ExecutorManager.instance == null) {
            ExecutorManager.instance = new ExecutorManager();
        }
        ExecutorManager.instance.pool.execute(new FilterTask(repository, keyword, new SearchViewModelFactory(this)));
    }
}
