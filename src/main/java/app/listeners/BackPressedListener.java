package app.listeners;

import android.view.View;

import com.ralverel.tool.SjywActivity;

public final class BackPressedListener implements View.OnClickListener {
  public final SjywActivity activity;

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }

  public BackPressedListener(SjywActivity activity) {
    this.activity = activity;
  }
}
