/*
 * Opens a single-choice dialog for one adapter item when its view is clicked. Selection changes go
 * to BqbItemSelectListener, which gets the same items array. The positive button hands the item's
 * image view and position to BqbSaveDialogListener, and the negative button goes to
 * DismissDialogClickListener. The activity-wide selectedOption is reset each time, before the
 * dialog is built.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.BqbActivity;

public final class ChoiceDialogListener implements View.OnClickListener {
  public final BqbActivity.BqbAdapter holder;
  public final ImageView imageView;
  public final int position;

  @Override
  public final void onClick(View view) {
    // Reset on every click, so a choice from an earlier dialog is not left in the shared field
    // when this one opens.
    holder.activity.selectedOption = "";
    AlertDialog.Builder dialog = new AlertDialog.Builder(holder.activity);
    dialog.setTitle("");
    String[] items = {"", ""};
    dialog.setSingleChoiceItems(items, 0, new BqbItemSelectListener(holder, items)).setPositiveButton("", new BqbSaveDialogListener(holder,imageView, position)).setNegativeButton("", new DismissDialogClickListener(holder));
    Dialog show = dialog.create();
    show.show();
    Window window = show.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Applied after show(). Integer division runs before the multiply, so the result is four
    // fifths of the screen width: 1080 / 5 * 4 = 864 px, and 1082 also gives 864.
    layoutParams.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
    show.getWindow().setAttributes(layoutParams);
  }

  public ChoiceDialogListener(BqbActivity.BqbAdapter holder, ImageView imageView, int position) {
    this.holder = holder;
    this.imageView = imageView;
    this.position = position;
  }
}
