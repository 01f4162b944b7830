/*
 * Data-binding base for the search screen that exposes the result list and the search text box as
 * fields; SearchBindingImpl supplies these views from the inflated layout.
 */
package j.w.a.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchText;

    public SearchBinding(Object dataBindingComponent, View root, int localFieldCount, RecyclerView recyclerView, EditText searchText, Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchText = searchText;
    }
}
