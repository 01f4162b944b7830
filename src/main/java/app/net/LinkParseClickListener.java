/*
 * Takes a URL from a bottom sheet, closes the sheet, shows the shared loading dialog and passes
 * the URL to a request object for a remote link-parsing endpoint. The reply is parsed as a JSON
 * object into the shared AppUtils2.shortUrlResult, and its "download" value is shown with
 * AppUtils2.showResult. An empty field only puts an error on the layout and keeps the sheet open.
 */
package app.net;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.util.ViewUtils;

public class LinkParseClickListener implements View.OnClickListener {
    public final TextInputEditText textInput;
    public final TextInputLayout layout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Activity activity;

    public LinkParseClickListener(TextInputEditText textInput, TextInputLayout layout, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity) {
        this.textInput = textInput;
        this.layout = layout;
        this.dialog = dialog;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        TextInputEditText els = textInput;
        TextInputLayout els2 = layout;
        AppCompatDialog dialog = this.dialog;
        Activity activity = this.activity;
        if (ViewUtils.isEmpty(els)) {
            els2.setError("请输入网址");
            els2.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // There is no fast-click check here, so every tap with non-empty text starts a new
            // request.
            AppUtils2.showLoading(v.getContext());
            // Uri.encode escapes the entered URL, so characters such as & or ? stay inside the url
            // query parameter instead of splitting it.
            j.q.a.a request = j.q.a.a.f(activity, "https://api.vvhan.com/api/lz?url=".concat(Uri.encode(els.getText().toString())));
            request.d("Charset", "UTF-8");
            request.k = new j.q.a.d.c() {

                @Override
                public void onResponse(String response, Exception error) {
                    // Closed before anything is parsed, so the loading dialog never stays up,
                    // whatever the outcome.
                    AppUtils2.loadingDialog.dismiss();
                    // A failed request, a non-JSON reply or one without "download" throws here and
                    // shows the failure instead of a result dialog.
                    try {
                        if (error != null) throw error;
                        AppUtils2.shortUrlResult = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        AppUtils2.showResult(activity, "解析结果", AppUtils2.shortUrlResult.get("download").toString());
                    } catch (Exception e) {
                        ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
                    }
                }
            };
            request.h();
        }
    }
}
