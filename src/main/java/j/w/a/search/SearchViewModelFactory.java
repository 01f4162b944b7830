/*
 * Holds the search view model, so FilterTask, given this object as its callback, can post results
 * to it.
 */
package j.w.a.search;

import com.ralverel.tool.module.search.SearchViewModel;

import java.util.List;

public class SearchViewModelFactory implements j.o.a.a.a<List<String>, Object> {
    public final SearchViewModel viewModel;

    public SearchViewModelFactory(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
