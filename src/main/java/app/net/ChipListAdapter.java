/*
 * Builds one chip view per position for an ItemViewFactory and labels each chip from a parallel
 * string array.
 */
package app.net;

import android.content.Context;
import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import java.util.List;

import app.animation.ItemViewFactory;

public class ChipListAdapter extends ItemViewFactory {

    public final Context context;
    public final String[] labels;

    public ChipListAdapter(List items, Context context, String[] labels) {
        super(items);
        this.context = context;
        this.labels = labels;
    }

    @Override
    public View createItemView(final int index) {
        View view = View.inflate(context, R.layout.item_gn, null);
        Chip chip = view.findViewById(R.id.chip);
        // labels is indexed by the same position as the items, so it needs at least as many
        // entries or this throws ArrayIndexOutOfBoundsException.
        chip.setText(labels[index]);
        // Every chip shares the same single listener instance.
        chip.setOnClickListener(EmptyClickListener.INSTANCE);
        return view;
    }
}
