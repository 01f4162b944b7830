package app.listeners;

import android.content.DialogInterface;
import android.content.res.ColorStateList;

import com.ralverel.tool.TpwzActivity;

/**
 * Remembers the chosen color and shows it on the chip. allColors is ignored.
 */
public class ColorPickCallback implements j.j.a.f.a {
    public final TpwzActivity activity;

    public ColorPickCallback(TpwzActivity tpwzActivity) {
        this.activity = tpwzActivity;
    }

    @Override
    public void a(DialogInterface dialogInterface, int color, Integer[] allColors) {
        // textColor (the background behind the text) is kept so later use matches what the chip shows.
        activity.textColor = color;
        activity.styleChip.setChipIconTint(ColorStateList.valueOf(color));
    }
}
