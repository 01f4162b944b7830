/*
 * Filters the repository's module names by keyword and posts the matches to the search view
 * model's results.
 */
package j.w.a.search;

import android.text.TextUtils;

import java.util.ArrayList;

public final class FilterTask implements Runnable {
    public final ModuleRepository repository;
    public final String keyword;
    public final j.o.a.a.a callback;

    @Override
    public final void run() {
        ArrayList<String> result = new ArrayList<>();
        for (String module : repository.modules) {
            // Matching is a case-sensitive substring test that skips null and empty names. An
            // empty keyword matches every non-empty name, and a null keyword makes contains throw.
            // For modules ["Clock", "Calc", ""] and the keyword "Ca", the result is ["Calc"].
            if (!TextUtils.isEmpty(module) && module.contains(keyword)) {
                result.add(module);
            }
        }
        // callback must be a SearchViewModelFactory; postValue may be called from any thread and
        // delivers the list on the main thread.
        SearchViewModelFactory factory = (SearchViewModelFactory) callback;
        factory.viewModel.results.postValue(result);
    }

    public FilterTask(ModuleRepository repository, String keyword, j.o.a.a.a callback) {
        this.repository = repository;
        this.keyword = keyword;
        this.callback = callback;
    }
}
