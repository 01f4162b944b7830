/*
 * ViewModel that reaches the Application through AndroidViewModel and has no state or methods of
 * its own.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {
  public AppViewModel(Application app) {
    super(app);
  }
}
