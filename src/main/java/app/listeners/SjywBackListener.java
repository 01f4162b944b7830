/*
 * Click handler that sends the stored SjywActivity through its own onBackPressed, so the button
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.SjywActivity;

public final class SjywBackListener implements View.OnClickListener {
  public final SjywActivity activity;

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }

  public SjywBackListener(SjywActivity activity) {
    this.activity = activity;
  }
}
