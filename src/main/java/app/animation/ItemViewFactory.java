/*
 * Holds a shared list of items, and subclasses build the View for the item at a given index.
 */
package app.animation;

import android.view.View;

import java.util.List;

public abstract class ItemViewFactory<T> {
  public final List<T> items;

  public abstract View createItemView(int i);

  public ItemViewFactory(List<T> list) {
    this.items = list;
  }
}
