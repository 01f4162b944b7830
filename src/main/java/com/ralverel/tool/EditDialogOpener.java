/*
 * Opens a titled dialog with a multi-line text field when clicked, and attaches a show listener
 * that receives this opener, the dialog, the field and its input layout. Any edit clears the
 * field's error. After the dialog is shown, its window is widened to four fifths of the screen
 * width.
 */
package com.ralverel.tool;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditDialogOpener implements View.OnClickListener {
    public final TpwzActivity activity;

    public EditDialogOpener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, an AlertDialog button still dismisses the dialog when clicked.
        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext())
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        alertDialog.setTitle("文字内容");
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit, null);
        alertDialog.setView(view);
        TextInputLayout til = view.findViewById(R.id.textInputLayout);
        til.setHint("请输入文字内容");
        TextInputEditText tiet = view.findViewById(R.id.editText);
        tiet.setInputType(InputType.TYPE_CLASS_TEXT);
        tiet.setSingleLine(false);
        tiet.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Runs before every change, so an error shown for empty input clears as
                        // soon as the user edits.
                        til.setErrorEnabled(false);
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
            );
        // Passing this opener lets the confirm handler reach opener.activity to store and show the
        // entered text.
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, tiet, til));
        // The window attributes are changed after show(). Integer division runs first, so a screen
        // 1079 px wide gives 1079 / 5 * 4 = 860 px.
        alertDialog.show();
        //自定义宽度
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // 设置对话框的宽度为屏幕宽度的80%
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

}
