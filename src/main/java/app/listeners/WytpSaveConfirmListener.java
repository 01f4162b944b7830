/*
 * Runs when OK is pressed in the image action dialog. It shows the loading indicator and turns the
 * row's "img" value into a full URL stored in the activity's imageUrl. It then starts a Glide
 * bitmap load whose result goes to WytpImageTarget.
 */
package app.listeners;

import android.content.DialogInterface;

import app.net.AppUtils2;

// 创建一个实现了DialogInterface.OnClickListener接口的类
public class WytpSaveConfirmListener implements DialogInterface.OnClickListener {
    public final WytpOptionsClickListener options;

    public WytpSaveConfirmListener(WytpOptionsClickListener options) {
        this.options = options;
    }

    // 实现onClick方法，当用户点击对话框中的按钮时，会调用此方法
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 显示加载进度
        AppUtils2.showLoading(options.owner.activity);
        // 图片地址以//开头时，在前面加上https:
        if (options.owner.items.get(options.position).get("img").toString().startsWith("//")) {
            options.owner.activity.imageUrl = "https:" + options.owner.items.get(options.position).get("img");
        } else {
            // Any other value is used as it is. The cast requires the map value to be a String.
            options.owner.activity.imageUrl = (String) options.owner.items.get(options.position).get("img");
        }
        // 以Bitmap形式加载图片
        com.bumptech.glide.RequestBuilder objectRequestBuilder = com.bumptech.glide.Glide.with(options.owner.activity).asBitmap().load(options.owner.activity.imageUrl);
        // 设置图片加载完成后的回调函数
        objectRequestBuilder.into(new WytpImageTarget(this));
    }
}
