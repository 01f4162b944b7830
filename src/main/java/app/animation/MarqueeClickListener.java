/*
 * Toggles a MarqueeView's scrolling on click: when toggleOnClick is set, a running marquee stops
 * and a stopped one starts; with it unset, clicks do nothing.
 */
package app.animation;

import android.view.View;

import com.ralverel.tool.widget.MarqueeView;

public class MarqueeClickListener implements View.OnClickListener {
  public final MarqueeView marqueeView;

  public MarqueeClickListener(MarqueeView marqueeView) {
    this.marqueeView = marqueeView;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    MarqueeView marqueeView = this.marqueeView;
    if (marqueeView.toggleOnClick) {
      if (marqueeView.running) {
        marqueeView.stopScroll();
      } else {
        marqueeView.startScroll();
      }
    }
  }
}
