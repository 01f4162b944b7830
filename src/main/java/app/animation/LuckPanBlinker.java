/*
 * Blinks a LuckPanLayout's lights: each run flips lightOn, redraws the layout and posts itself
 * again, so one post keeps it toggling.
 */
package app.animation;

import com.ralverel.tool.widget.LuckPanLayout;

public class LuckPanBlinker implements Runnable {
  public final LuckPanLayout layout;

  public LuckPanBlinker(LuckPanLayout luckPanLayout) {
    this.layout = luckPanLayout;
  }

  @Override // java.lang.Runnable
  public void run() {
    LuckPanLayout luckPanLayout = this.layout;
    luckPanLayout.lightOn = !luckPanLayout.lightOn;
    luckPanLayout.invalidate();
    LuckPanLayout blinkingLayout = this.layout;
    // delayTime is read again on every tick, so a new value applies from the next toggle.
    blinkingLayout.postDelayed(this, blinkingLayout.delayTime);
  }
}
