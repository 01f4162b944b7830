// Replacement for QuadFlask colorpicker's ColorPickerDialogBuilder (shrunk to j.j.a.f.c), which is not served:
// field a = the dialog's AlertDialog.Builder (title, buttons), field c = the colour wheel, e(colour) = the
// first colour, f(type) = the wheel type, g_3 = show the colour as editable hex text under the wheel,
// a() = build the dialog.
package j.j.a.f;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import j.j.a.ColorPickerView;

public class c {

    public final AlertDialog.Builder a;
    public final ColorPickerView c;
    public boolean g_3;

    private final LinearLayout container;

    public c(Context context, int theme) {
        a = new AlertDialog.Builder(context, theme);
        Context themed = a.getContext();
        container = new LinearLayout(themed);
        container.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * themed.getResources().getDisplayMetrics().density);
        container.setPadding(pad, pad, pad, 0);
        c = new ColorPickerView(themed);
        container.addView(c, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public c e(int color) {
        c.setInitialColor(color);
        return this;
    }

    public c f(j.j.a.c.b type) {
        c.setRenderer(type);
        return this;
    }

    public AlertDialog a() {
        if (g_3) {
            EditText edit = new EditText(container.getContext());
            edit.setSingleLine(true);
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            container.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            c.setColorEdit(edit);
        }
        a.setView(container);
        return a.create();
    }
}
