/*
 * Converts MnywActivity input into small-capital style text. Empty input flags an error on
 * inputLayout. Otherwise the text is upper-cased and each of the 26 Latin capitals is swapped for
 * a look-alike character, and the result goes to outputText.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MnywActivity;

import app.util.ViewUtils;

/** 英文转小型大写字母按钮点击监听器 */
public final class EnglishConvertListener implements View.OnClickListener {
    public final MnywActivity activity;

    public EnglishConvertListener(MnywActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ViewUtils.isEmpty decides the branch, and only the empty branch touches inputLayout.
        if (ViewUtils.isEmpty(activity.inputText)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                // toUpperCase runs first, so lower-case input is also caught by the capital
                // replacements. S and X map to plain lower-case s and x, so "Sax" becomes "sᴀx".
                // Any exception is swallowed and leaves outputText as it was.
                activity.outputText.setText(activity.inputText.getText().toString().toUpperCase()
                        .replace("A", "ᴀ").replace("B", "ʙ").replace("C", "ᴄ").replace("D", "ᴅ")
                        .replace("E", "ᴇ").replace("F", "ғ").replace("G", "ɢ").replace("H", "ʜ")
                        .replace("I", "ɪ").replace("J", "ᴊ").replace("K", "ᴋ").replace("L", "ʟ")
                        .replace("M", "ᴍ").replace("N", "ɴ").replace("O", "ᴏ").replace("P", "ᴘ")
                        .replace("Q", "ǫ").replace("R", "ʀ").replace("S", "s").replace("T", "ᴛ")
                        .replace("U", "ᴜ").replace("V", "ᴠ").replace("W", "ᴡ").replace("X", "x")
                        .replace("Y", "ʏ").replace("Z", "ᴢ"));
            } catch (Exception ignored) {
            }
        }
    }
}
