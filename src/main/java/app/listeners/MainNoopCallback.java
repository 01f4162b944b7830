/*
 * Implements j.g.e_2 with an a method that does nothing. The constructor ignores its activity.
 */
package app.listeners;

public class MainNoopCallback implements j.g.e_2 {
    public MainNoopCallback(com.ralverel.tool.MainActivity activity) {
    }

    @Override
    public void a() {
        // Intentionally empty
    }
}
