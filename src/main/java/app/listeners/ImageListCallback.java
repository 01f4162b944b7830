package app.listeners;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.net.AppUtils2;
import app.util.ViewUtils;
import com.ralverel.tool.WytpActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义回调类，继承自网络请求回调基类
 */
public class ImageListCallback extends j.q.a.d.c {

    public final WytpActivity activity;

    /**
     * 构造函数，传入WytpActivity对象
     *
     * @param activity WytpActivity对象
     */
    public ImageListCallback(WytpActivity activity) {
        this.activity = activity;
    }

    /**
     * 网络请求返回时调用
     *
     * @param t 请求返回的数据
     * @param e 请求失败时的异常
     */
    @Override
    public void onResponse(String t, Exception e) {
        // 关闭加载对话框
        AppUtils2.loadingDialog.dismiss();
        // The dialog is dismissed before parsing so that it also closes when parsing fails; a failed
        // request or parse shows a failure message.
        try {
            if (e != null) throw e;
            // 清空原有数据
            activity.itemMap.clear();
            // Both are cleared before parsing; a failed request keeps them, as it throws above.
            activity.itemList.clear();
            // 解析返回数据，得到图片链接列表
            ArrayList<String> image_urls = (ArrayList<String>) WytpActivity.parseResponse(t);
            // 遍历图片链接列表
            for (int i = 0; i < image_urls.size(); i++) {
                // 创建一个新的HashMap对象
                activity.itemMap = new HashMap<>();
                // 将图片链接列表中的第i个元素存入itemMap中
                activity.itemMap.put("img", image_urls.get(i));
                // 将itemMap添加到itemList中
                activity.itemList.add(activity.itemMap);
            }
            // 创建一个StaggeredGridLayoutManager对象
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // 开启自动测量
            staggeredGridLayoutManager.setAutoMeasureEnabled(true);
            // 设置staggeredGridLayoutManager的gapStrategy为GAP_HANDLING_NONE
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // 设置recyclerView的LayoutManager为staggeredGridLayoutManager
            activity.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // 设置recyclerView的Adapter为WytpAdapter
            activity.recyclerView.setAdapter(activity.new WytpAdapter(activity.itemList));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception failure) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
