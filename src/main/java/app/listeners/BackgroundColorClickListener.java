/*
 * Opens a color picker dialog on click, preset to the activity's current text color. The dialog
 * gets a change callback, a pick callback for the confirm button and a cancel listener, each
 * holding the same TpwzActivity, so any chosen color flows back to that activity.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.anime.toolbox.R;
import com.ralverel.tool.TpwzActivity;

public final class BackgroundColorClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public BackgroundColorClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        j.j.a.f.c builder = new j.j.a.f.c(context, R.style.Dialog_Alert_App);
        builder.a.setTitle("\u80cc\u666f\u989c\u8272");
        builder.e(activity.textColor);
        builder.f(j.j.a.c.b.FLOWER);
        builder.c.setDensity(12);
        // The change callback and the pick callback are separate objects that both hold the
        // activity.
        NoopCallback changeListener = new NoopCallback(activity);
        builder.c.r.add(changeListener);
        ColorPickCallback pickListener = new ColorPickCallback(activity);
        builder.a.setPositiveButton("\u786e\u5b9a", new j.j.a.f.b(builder, pickListener));
        EmptyDialogListener cancelListener = new EmptyDialogListener(activity);
        builder.a.setNegativeButton("\u53d6\u6d88", cancelListener);
        builder.g_3 = true;
        // The color is read from resources on every click, so the dialog's color text field uses
        // R.color.editTextColor.
        int color = activity.getResources().getColor(R.color.editTextColor);
        builder.c.setColorEditTextColor(color);
        builder.a().show();
    }
}
