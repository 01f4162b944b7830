// Replacement for QuadFlask colorpicker's ColorPickerClickListener (shrunk to j.j.a.f.a), which is not served.
package j.j.a.f;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
