package app.listeners;

import android.view.View;

import com.ralverel.tool.Rc4Activity;
import app.util.ViewUtils;

public final class Rc4CryptClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    @Override
    public final void onClick(View v) {
        // The input is checked before the key, so one click marks at most one field. A failure
        // during conversion leaves the output unchanged and is shown.
        if (ViewUtils.isEmpty(activity.inputText)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else if (ViewUtils.isEmpty(activity.keyText)) {
            activity.keyLayout.setError("请输入密钥");
            activity.keyLayout.setErrorEnabled(true);
        } else {
            try {
                String rc4Crypt = j.m.a.AppHelpers.rc4FromHex(activity.inputText.getText().toString(), activity.keyText.getText().toString(), "UTF-8");
                activity.outputText.setText(rc4Crypt);
            } catch (Exception e) {
                ViewUtils.showAlert(activity, "转换失败", "请检查输入的内容", 0xFFF44336);
            }
        }
    }

    public Rc4CryptClickListener(Rc4Activity rc4Activity) {
        this.activity = rc4Activity;
    }
}
