/*
 * Handles the confirm button of a choice dialog. It closes that dialog and compares
 * AppUtils2.selectedValue with three fixed labels. A match opens a dialog built from the
 * dialog_jzt layout, sets one fixed image in it and sizes it to four fifths of the screen width.
 * The three branches differ only in the label they test, and at most one of them can match a given
 * value.
 */
package app.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.ralverel.tool.MainActivity;

import app.net.AppUtils2;

/**
 * Closes the choice dialog, then opens a second dialog for the method stored in
 * AppUtils2.selectedValue.
 */
public final class PayDialogClickListener implements View.OnClickListener {
    /**
     * Supplies the layout inflater and display metrics for the second dialog.
     */
    public final MainActivity activity;
    /**
     * The dialog that was clicked in, closed before any new dialog opens.
     */
    public final AlertDialog dialog;

    public PayDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        // Closing comes first, so the old dialog is gone even when no label matches.
        this.dialog.dismiss();

        // This is an exact string match, so any other value opens nothing. A null selectedValue throws
        // here.
        if (AppUtils2.selectedValue.equals("支付宝")) {
            // The local dialog shadows the field, which has already been dismissed.
            AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
            View view2 = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            dialog.setView(view2);
            dialog.show();
            ((ImageView) view2.findViewById(R.id.tp1)).setImageResource(R.drawable.ic_qq_tencent_qq);
            // The width is changed after show(), on the dialog's window.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Integer division happens before the multiply. A 1080-pixel-wide screen gives
            // 1080/5=216, then 216*4=864; a width of 1079 gives 215*4=860.
            attributes.width = (activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
            dialog.getWindow().setAttributes(attributes);
        }

        // This branch works exactly like the first one, apart from the label it checks.
        if (AppUtils2.selectedValue.equals("微信")) {
            AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
            View view2 = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            dialog.setView(view2);
            dialog.show();
            ((ImageView) view2.findViewById(R.id.tp1)).setImageResource(R.drawable.ic_qq_tencent_qq);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = (activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
            dialog.getWindow().setAttributes(attributes);
        }

        // This branch also builds the same layout and image as the two above.
        if (AppUtils2.selectedValue.equals("QQ")) {
            AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
            View view2 = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            dialog.setView(view2);
            dialog.show();
            ((ImageView) view2.findViewById(R.id.tp1)).setImageResource(R.drawable.ic_qq_tencent_qq);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = (activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
            dialog.getWindow().setAttributes(attributes);
        }
    }
}
