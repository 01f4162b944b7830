package app.listeners;

import android.view.View;

import com.ralverel.tool.MsdmActivity;

import app.util.ViewUtils;

public final class MsdmConvertListener implements View.OnClickListener {
    public final MsdmActivity activity;

    public MsdmConvertListener(MsdmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Empty input only shows the error on the layout; decoding is skipped.
        if (ViewUtils.isEmpty(activity.textInput)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                // A fresh codec is built on every click. If decoding throws, the output field
                // keeps its previous text and the failure is shown.
                MsdmActivity.MorseCodec morseCodec = new MsdmActivity.MorseCodec();
                activity.textDropdown.setText(morseCodec.decode(activity.textInput.getText().toString()));
            } catch (Exception e) {
                ViewUtils.showAlert(activity, "转换失败", "请检查输入的内容", 0xFFF44336);
            }
        }
    }
}
