/*
 * RecyclerView adapter that lists tool names for search; each row shows a name and opens that tool
 * when tapped. SearchResultObserver clears and refills the list held in modules, then calls
 * notifyDataSetChanged, so the rows always reflect that list object.
 */
package j.w.a.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import java.util.ArrayList;
import java.util.List;

public class SearchModuleAdapter extends RecyclerView.Adapter {
    public List<String> modules = new ArrayList<>();
    public Activity activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleViewHolder viewHolder = (ModuleViewHolder) holder;
        String moduleName = modules.get(position);
        viewHolder.nameText.setText(moduleName);
        // A new listener is set on every bind because recycled rows show different names.
        viewHolder.layout.setOnClickListener(
                new ModuleClickListener(
                        this,
                        moduleName
                )
        );
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView adds it itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.search_module_item, parent, false);
        return new ModuleViewHolder(itemView);
    }

    public SearchModuleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Inner holder that keeps the name text and the clickable row layout, both found by id in each
     * inflated item.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View layout;

        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.module_text);
            layout = itemView.findViewById(R.id.search_module_layout);
        }
    }
}
