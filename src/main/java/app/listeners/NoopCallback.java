/*
 * Callback whose a(int) does nothing; its constructor ignores the activity.
 */
package app.listeners;

import com.ralverel.tool.TpwzActivity;

public class NoopCallback implements j.j.a.e_2 {
    public NoopCallback(TpwzActivity tpwzActivity) {
    }

    @Override
    public void a(int i) {
    }
}
