/*
 * Offers a two-item action list for one row of WifiActivity's WiFi list. Choosing an item copies
 * that row's name or password to the clipboard and confirms with a green message dialog. The row
 * is fixed by the position captured when the listener is made. The values are read from the
 * adapter's entries under the keys name and pass.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WifiActivity;

/**
 * WiFi列表项点击监听器
 * 提供复制WiFi名称和密码的功能
 */
public class WifiItemClickListener implements View.OnClickListener {
    public final WifiActivity.WifiAdapter owner;
    /**
     * entries.get(position) runs when an item is chosen, not when the listener is built, so
     * entries must still hold that row at that moment.
     */
    public final int position;

    public WifiItemClickListener(final WifiActivity.WifiAdapter adapter, final int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.wifiActivity);
        builder.setTitle("操作");
        // The branches compare the chosen label text, so the items array and both equals checks
        // must use identical strings.
        final String[] items = {"复制WiFi名称", "复制WiFi密码"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // The value is converted with toString and copied as plain text under the clip
                // label clipboard.
                if (items[which].equals("复制WiFi名称")) {
                    final Activity activity = owner.wifiActivity;
                    activity.getApplicationContext();
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", owner.entries.get(position).get("name").toString()));
                    j.y.a.g_2 messageDialog = j.y.a.g_2.a(owner.wifiActivity);
                    messageDialog.d("复制成功");
                    messageDialog.c("已将名称复制到剪切板");
                    // 0xFF4CAF50 is the same opaque green that TpysCompressListener parses from
                    // #4CAF50.
                    messageDialog.b(0xFF4CAF50);
                    messageDialog.e();
                }
                if (items[which].equals("复制WiFi密码")) {
                    final Activity activity2 = owner.wifiActivity;
                    activity2.getApplicationContext();
                    ((ClipboardManager) activity2.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", owner.entries.get(position).get("pass").toString()));
                    j.y.a.g_2 messageDialog = j.y.a.g_2.a(owner.wifiActivity);
                    messageDialog.d("复制成功");
                    messageDialog.c("已将密码复制到剪切板");
                    messageDialog.b(0xFF4CAF50);
                    messageDialog.e();
                }
            }
        });
        // The single button does nothing itself, and the standard AlertDialog button handling
        // dismisses the dialog when it is pressed.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
            }
        });
        final Dialog dialog2 = builder.create();
        // requestWindowFeature has to run before the dialog's content is set, which happens during
        // show(), so the no-title request precedes show().
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.show();
        final WindowManager.LayoutParams attributes = dialog2.getWindow().getAttributes();
        // Width is four fifths of the screen, so a 1080-pixel-wide screen gives 1080/5*4 = 864
        // pixels, while height wraps the content.
        attributes.width = this.owner.wifiActivity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog2.getWindow().setAttributes(attributes);
    }
}
