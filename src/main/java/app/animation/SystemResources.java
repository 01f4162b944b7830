/*
 * Holds the system Resources, which contain framework resources only, not this app's.
 */
package app.animation;

import android.content.res.Resources;

public class SystemResources {
  public static final Resources resources = Resources.getSystem();
}
