/*
 * Opens BizhiaActivity for one row of the BizhiAdapter, passing that row's "name" and "id" map
 * values as the extras "bt" and "id".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BizhiActivity;
import com.ralverel.tool.BizhiaActivity;

public class BizhiDetailClickListener implements View.OnClickListener {
    /**
     * 所属的BizhiAdapter
     */
    public final BizhiActivity.BizhiAdapter owner;
    
    /**
     * 当前item的位置
     */
    public final int position;
    
    /**
     * 构造函数
     * @param owner 所属的BizhiAdapter
     * @param position 当前item的位置
     */
    public BizhiDetailClickListener(BizhiActivity.BizhiAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, BizhiaActivity.class);
        // 将map中的name、id作为bt、id放到intent中
        intent.putExtra("bt", this.owner.items.get(this.position).get("name").toString());
        intent.putExtra("id", this.owner.items.get(this.position).get("id").toString());
        // 跳转到BizhiaActivity
        this.owner.activity.startActivity(intent);
    }
}
