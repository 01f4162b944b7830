// Replacement for the positive-button listener of QuadFlask colorpicker's ColorPickerDialogBuilder
// (shrunk to j.j.a.f.b), which is not served: hands the picked colour to the app's listener.
package j.j.a.f;

import android.content.DialogInterface;

public class b implements DialogInterface.OnClickListener {
    private final c builder;
    private final a listener;

    public b(c builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        // allColors here holds only the picked colour, whereas the library passes the picker's
        // whole colours array.
        listener.a(dialog, color, new Integer[]{color});
    }
}
