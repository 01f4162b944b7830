/*
 * Search-screen binding that finds the layout's views once by id, hands them to SearchBinding and
 * tracks whether a rebind is pending. No variables are bound, so executeBindings only clears the
 * dirty flag.
 */
package j.w.a.search;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

public class SearchBindingImpl extends SearchBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Nonzero while a rebind is pending; it is set to 1 to request one and to 0 once bindings run.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.search_text, 2);
        viewIdMap.put(R.id.rv, 3);
    }

    public SearchBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // There are four slots: the root plus the three mapped views.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, viewIdMap));
    }

    // Views are mapped once and handed over by index: 0 root, 1 toolbar, 2 search text, 3 list
    private SearchBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root, Object[] views) {
        super(bindings, root, 0, ((RecyclerView) views[3]), ((EditText) views[2]), ((Toolbar) views[1]));
        this.dirtyFlags = -1L;
        this.rootLayout = ((CoordinatorLayout) views[0]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        synchronized(this) {
            // Marking the binding dirty and requesting a rebind here makes sure a first
            // executeBindings follows construction.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
