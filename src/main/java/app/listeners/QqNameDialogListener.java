/*
 * Wires the buttons of a QQ-number dialog once it is shown. OK with an empty field sets an error
 * on the input layout and keeps the dialog open; otherwise the dialog closes, the number is saved
 * under "qq" in the activity's prefs, and a lookup URL built from it is handed to j.q.a.a together
 * with a callback. The callback parses the JSON reply into activity.info and fills the image and
 * name views from its "imgurl" and "name" fields.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.MainActivity;

import java.util.HashMap;
import app.util.ViewUtils;

public class QqNameDialogListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final TextInputEditText textInput;
    public final TextInputLayout inputLayout;
    public final ImageView imageView;
    public final TextView nameView;

    public QqNameDialogListener(MainActivity activity, AlertDialog dialog, TextInputEditText textInput, TextInputLayout inputLayout, ImageView imageView, TextView nameView) {
        this.activity = activity;
        this.dialog = dialog;
        this.textInput = textInput;
        this.inputLayout = inputLayout;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons are fetched here because they exist only once the dialog is shown; setting
        // their click listeners directly replaces the default handling that would close the dialog
        // on every press.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isEmpty(textInput)) {
                    inputLayout.setError("请输入QQ号");
                    inputLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    // The number is stored before the URL is built, so the getString below reads
                    // it back rather than the "123456789" fallback.
                    activity.prefs.edit().putString("qq", textInput.getText().toString()).commit();
                    // 查询QQ昵称和头像
                    j.q.a.a req = j.q.a.a.f(activity,
                            ViewUtils.newBuilder("https://tenapi.cn/qqname/?qq=")
                                    .append(activity.prefs.getString("qq", "123456789")).toString()
                    );
                    req.d("Charset", "UTF-8");
                    req.k = new j.q.a.d.c() {

                        @Override
                        public void onResponse(String response, Exception error) {
                            try {
                                // info is replaced before its fields are read, so it can hold the
                                // new map even if loading the image or setting the name fails; any
                                // such exception is dropped and the views keep their old content.
                                activity.info = (HashMap) new com.google.gson.Gson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                                }.getType());
                                activity.loadImage((String) activity.info.get("imgurl"), imageView);
                                nameView.setText((CharSequence) activity.info.get("name"));
                            } catch (Exception e) {
                            }
                        }

                    };
                    req.h();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
