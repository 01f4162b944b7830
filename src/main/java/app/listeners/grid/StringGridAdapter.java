/*
 * Adapter that shows a fixed String array in item_grid cells: a position is both the array index
 * and the item id, and a recycled cell keeps its layout and gets only new text.
 */
package app.listeners.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.anime.toolbox.R;

/**
 * Shows one text cell per name in a grid.
 */
public class StringGridAdapter extends BaseAdapter {
    public final Context context;
    public final String[] names;

    public StringGridAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; passing parent with false takes the parent's layout
        // params without attaching the view, which the AdapterView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(names[position]);
        return convertView;
    }
}
