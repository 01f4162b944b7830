/*
 * Opens the image-width editing dialog when its view is tapped. It prefills the text field from
 * imageWidthText, then registers an ImageWidthDialogListener that attaches the button handlers
 * once the dialog is shown. Last, it widens the window. Writing the tag is left to the confirm
 * listener.
 */
package com.ralverel.tool;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.ViewUtils;

public class ImageWidthEditor implements View.OnClickListener {
    public final ZpxxActivity activity;
    public ImageWidthEditor(ZpxxActivity zpxxactivity) {
        activity = zpxxactivity;
    }

    @Override
    public void onClick(View view) {
        // Button listeners are null here; the show listener attaches them after the buttons exist.
        AlertDialog dialog = ViewUtils.createDialog(new AlertDialog.Builder(view.getContext()), "修改", null, "取消", null);

        dialog.setTitle("图片宽度");
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_edit, null);
        dialog.setView(dialogView);
        TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
        textInputLayout.setHint("请按原格式修改或者留空");
        TextInputEditText textInputEditText = dialogView.findViewById(R.id.editText);
        // Plain text input with line breaks allowed, so whatever is typed, newlines included, goes
        // into the tag as is.
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        textInputEditText.setSingleLine(false);
        textInputEditText.setText(activity.imageWidthText.getText().toString());
        ImageWidthDialogListener showListener = new ImageWidthDialogListener(this, dialog, textInputEditText);
        dialog.setOnShowListener(showListener);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Division first: 1080 / 5 * 4 = 864 px wide.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
