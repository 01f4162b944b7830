/*
 * Swallows back presses for a dialog: onKey returns true for KEYCODE_BACK on both key down and key
 * up, so back never cancels it.
 */
package app.animation;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
  public BackKeyListener(PrivacyDialog privacyDialog) {
  }

  @Override // android.content.DialogInterface.OnKeyListener
  public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    return i == KeyEvent.KEYCODE_BACK;
  }
}
