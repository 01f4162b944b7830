/*
 * Implements j.g.c with an onPause that does nothing. The constructor ignores its activity
 * argument.
 */
package app.listeners;

public class MainNoopPauseListener implements j.g.c {
    public MainNoopPauseListener(com.ralverel.tool.MainActivity activity) {
    }

    @Override
    public void onPause() {
        // Intentionally empty
    }
}
