/*
 * Opens an edit dialog on MainActivity, prefilled with the saved qq preference. An
 * InputErrorClearWatcher is attached to the field and given the input layout. All further handling
 * is wired when the dialog is shown, by QqNameDialogListener, which receives the dialog, the input
 * views, and the image and text views. Each click inflates a new layout and builds a new dialog.
 */
package app.listeners;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.MainActivity;

public final class QqEditDialogListener implements View.OnClickListener {
  public final MainActivity activity;
  public final ImageView imageView;
  public final TextView textView;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    ImageView imageView = this.imageView;
    TextView textView = this.textView;
    // Both buttons are created with null listeners; the only other hook set on this dialog is the
    // show listener below.
    final AlertDialog alertDialog = new AlertDialog.Builder(activity).setPositiveButton("", null).setNegativeButton("", null).create();
    alertDialog.setTitle("");
    View inputView = activity.getLayoutInflater().inflate(R.layout.dialog_edit, null);
    alertDialog.setView(inputView);
    TextInputLayout textInputLayout = inputView.findViewById(R.id.textInputLayout);
    TextInputEditText editText = inputView.findViewById(R.id.editText);
    // If the qq preference is absent, the field starts empty.
    editText.setText(activity.prefs.getString("qq", ""));
    editText.addTextChangedListener(new InputErrorClearWatcher(activity,textInputLayout));
    // Must be registered before show() so that it fires for this showing.
    alertDialog.setOnShowListener(new QqNameDialogListener(activity, alertDialog, editText, textInputLayout, imageView, textView));
    alertDialog.show();
    Window window = alertDialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();

    // Four fifths of the screen width through integer division, for example 720 / 5 * 4 = 576 px.
    layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
    alertDialog.getWindow().setAttributes(layoutParams);
  }

  public QqEditDialogListener(MainActivity activity, ImageView imageView, TextView textView) {
    this.activity = activity;
    this.imageView = imageView;
    this.textView = textView;
  }
}
