/*
 * Wires both buttons of a URL-shortening dialog once it is shown. Confirm checks the input, closes
 * the dialog, shows the shared loading dialog and sends the encoded URL to the service named by
 * AppUtils2.selectedValue. Each response handler closes the loading dialog and then shows either
 * the short link or a network-failure alert.
 */
package app.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ShortenerDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final Activity activity;

    public ShortenerDialogShowListener(AlertDialog dialog, TextInputEditText input, TextInputLayout inputLayout, Activity activity) {
        this.dialog = dialog;
        this.input = input;
        this.inputLayout = inputLayout;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the buttons only after the dialog is shown, which is why the listeners
        // are attached here and not when the dialog is built.
        Button bt_confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button bt_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // Replacing the positive button's listener stops the automatic dismiss, so an empty field
        // leaves the dialog open with its error.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isEmpty(input)) {
                    inputLayout.setError("请输入网址");
                    inputLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();

                    // Runs before any request. Every response handler below dismisses
                    // AppUtils2.loadingDialog first.
                    AppUtils2.showLoading(v.getContext());

                    // The branches compare selectedValue by exact string, so it must be set to
                    // is.gd, tinyurl.com or suo.im before confirm is pressed.
                    if (AppUtils2.selectedValue.equals("is.gd")) {
                        // Uri.encode escapes the whole URL, so characters such as : / ? & travel
                        // as a single query value. This branch sends type=1, and the tinyurl.com
                        // branch sends type=2.
                        j.q.a.a request = j.q.a.a.f(activity, ViewUtils.newBuilder("https://api.oioweb.cn/api/dwz.php?type=1&url=").append(Uri.encode(input.getText().toString())).toString());
                        request.d("Charset", "UTF-8");
                        request.k = new j.q.a.d.c() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                AppUtils2.loadingDialog.dismiss();
                                try {
                                    // Rethrowing the error sends network failures into the same
                                    // catch as parse failures, so both show the one alert.
                                    if (error != null) throw error;
                                    Gson gson = new Gson();
                                    // The text between "url": and the next } gets its closing
                                    // brace back before parsing. For example,
                                    // {"code":200,"url":{"url_short":"abc"}} yields the map
                                    // {url_short=abc}.
                                    HashMap<String, Object> result = gson.fromJson(AppUtils2.substringBetween(response, "\"url\":", "}") + "}", new TypeToken<HashMap<String, Object>>() {}.getType());
                                    // The last parsed map is kept in the shared
                                    // AppUtils2.shortUrlResult.
                                    AppUtils2.shortUrlResult = result;
                                    // A map without url_short makes get return null and toString
                                    // throw, which falls into the catch and shows the failure
                                    // alert.
                                    AppUtils2.showResult(activity, "生成结果", result.get("url_short").toString());
                                } catch (Exception e) {
                                    ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
                                }
                            }
                        };
                        request.h();
                    }

                    if (AppUtils2.selectedValue.equals("tinyurl.com")) {
                        // This follows the same flow as the is.gd branch and differs only in
                        // type=2.
                        j.q.a.a request = j.q.a.a.f(activity, ViewUtils.newBuilder("https://api.oioweb.cn/api/dwz.php?type=2&url=").append(Uri.encode(input.getText().toString())).toString());
                        request.d("Charset", "UTF-8");
                        request.k = new j.q.a.d.c() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                AppUtils2.loadingDialog.dismiss();
                                try {
                                    if (error != null) throw error;
                                    Gson gson = new Gson();
                                    HashMap<String, Object> result = gson.fromJson(AppUtils2.substringBetween(response, "\"url\":", "}") + "}", new TypeToken<HashMap<String, Object>>() {}.getType());
                                    AppUtils2.shortUrlResult = result;
                                    AppUtils2.showResult(activity, "生成结果", result.get("url_short").toString());
                                } catch (Exception e) {
                                    ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
                                }
                            }
                        };
                        request.h();
                    }

                    if (AppUtils2.selectedValue.equals("suo.im")) {
                        // suo.im uses a different endpoint that takes a key parameter, and its
                        // reply is not parsed as JSON.
                        j.q.a.a request = j.q.a.a.f(activity, ViewUtils.newBuilder("http://api.suolink.cn/api.htm?url=").append(Uri.encode(input.getText().toString())).append("&key=YOUR_SUOLINK_API_KEY").toString());
                        request.d("Charset", "UTF-8");
                        request.k = new j.q.a.d.c() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                AppUtils2.loadingDialog.dismiss();
                                try {
                                    if (error != null) throw error;
                                    // The raw response body, whatever its format, becomes the
                                    // displayed result.
                                    AppUtils2.showResult(activity, "生成结果", response);
                                } catch (Exception e) {
                                    ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
                                }
                            }
                        };
                        request.h();
                    }
                }
            }
        });

        // Because this listener is replaced as well, any negative-button listener set on the
        // builder is not called and the dialog is only dismissed.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
