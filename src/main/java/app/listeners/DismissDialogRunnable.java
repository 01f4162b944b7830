/*
 * A shared, stateless runnable that hides the static loading dialog held by AppUtils2, wherever it
 * is posted.
 */
package app.listeners;

import app.net.AppUtils2;

public final class DismissDialogRunnable implements Runnable {
  public static final DismissDialogRunnable INSTANCE = new DismissDialogRunnable();

  @Override
  public final void run() {
    AppUtils2.loadingDialog.dismiss();
  }
}
