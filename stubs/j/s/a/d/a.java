// Replacement for EasyFloat's FloatConfig (shrunk to j.s.a.d.a), which is not served: one floating window's settings.
package j.s.a.d;

import kotlin.Pair;

public class a {
    /** Layout resource of the window's content. */
    public Integer a_4;
    /** Draggable. */
    public boolean d = true;
    /** Edge the window moves to when let go. */
    public j.s.a.e.b j_3 = j.s.a.e.b.DEFAULT;
    /** Where the window shows: over the current activity only, or over everything. */
    public j.s.a.e.a k = j.s.a.e.a.CURRENT_ACTIVITY;
    /** Gravity of the first position on screen (android.view.Gravity), 0 = top left. */
    public int n;
    /** Offset (x, y) from that position, in pixels. */
    public Pair<Integer, Integer> o = new Pair<>(0, 0);
    /** Called with the window's view once it is inflated. */
    public j.s.a.f.f_2 u;
}
