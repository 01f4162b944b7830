/*
 * On click, checks the activity's textInput with ViewUtils.isEmpty. When that check holds, it sets
 * an error on inputLayout; otherwise it encodes the input with a new MorseCodec and puts the
 * result in textDropdown.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MsdmActivity;
import app.util.ViewUtils;

public final class MsdmEncodeClickListener implements View.OnClickListener {
    public final MsdmActivity activity;

    @Override
    public final void onClick(View v) {
        MsdmActivity msdmActivity = activity;
        // If the check on the input holds, only the error is shown. A failure during conversion
        // leaves the dropdown text unchanged.
        if (ViewUtils.isEmpty(msdmActivity.textInput)) {
            msdmActivity.inputLayout.setError("请输入内容");
            msdmActivity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                MsdmActivity.MorseCodec msdm = new MsdmActivity.MorseCodec();
                msdmActivity.textDropdown.setText(msdm.encode(msdmActivity.textInput.getText().toString()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Declared after onClick, but it only stores the activity.
     */
    public MsdmEncodeClickListener(MsdmActivity msdmActivity) {
        this.activity = msdmActivity;
    }
}
