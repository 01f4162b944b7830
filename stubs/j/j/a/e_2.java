// Replacement for QuadFlask colorpicker's OnColorChangedListener (shrunk to j.j.a.e_2), which is not served.
package j.j.a;

public interface e_2 {
    /** The colour picked on the wheel or typed, as ARGB. */
    void a(int color);
}
