/*
 * Handles the reply to an abbreviation-guess request. It closes the shared loading dialog and
 * parses the single object in the JSON reply into the shared AppUtils2.shortUrlResult map. The
 * "trans" guesses are then shown as chips in a flow layout inside a new alert dialog.
 * Long-pressing a chip hands the names array and that chip's position to LongClickCopyListener.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.animation.ItemViewFactory;
import app.util.ViewUtils;

public class HhshResponseCallback extends j.q.a.d.c {
    public final Context context;

    public HhshResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String s, Exception e) {
        // The loading dialog is closed first, so it goes away on success, on request failure and
        // on parse errors alike.
        AppUtils2.loadingDialog.dismiss();
        // A failed request shows the failure. A reply shorter than two characters, bad JSON or a
        // missing "trans" list (an abbreviation with no guesses) all throw and no dialog appears.
        if (e != null) {
            ViewUtils.showAlert((Activity) context, "加载失败", "请检查网络后重试", 0xFFF44336);
            return;
        }
        try {
            // The response is a JSON array holding one object; strip the brackets before parsing.
            AppUtils2.shortUrlResult = new Gson().fromJson(s.substring(1, s.length() - 1), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Gson reads "trans" as an untyped list. Serializing it back and parsing it as
            // ArrayList<String> produces a list of strings that can become the names array.
            ArrayList arrayList = new Gson().fromJson(new Gson().toJson((ArrayList) AppUtils2.shortUrlResult.get("trans")), new TypeToken<ArrayList<String>>() {}.getType());

            String[] names = (String[]) arrayList.toArray(new String[arrayList.size()]);
            final AlertDialog dialog1 = new AlertDialog.Builder(context).create();

            View tempView = View.inflate(context, R.layout.dialog_hhsh1, null);
            dialog1.setView(tempView);
            AutoFlowLayout flow = tempView.findViewById(R.id.flow1);

            // The adapter looks names up by position, so the chips keep the order of the guesses
            // in the reply.
            flow.setAdapter(new ItemViewFactory(Arrays.asList(names)) {

                @Override
                public View createItemView(int position) {
                    View view = View.inflate(context, R.layout.item_gn, null);
                    Chip t = view.findViewById(R.id.chip);
                    t.setText(names[position]);
                    t.setOnLongClickListener(new LongClickCopyListener(context, names, position));
                    return view;
                }
            });

            dialog1.show();

            WindowManager.LayoutParams p = dialog1.getWindow().getAttributes();
            // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 5 * 4 = 864
            // pixels, four fifths of the width.
            p.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
            dialog1.getWindow().setAttributes(p);


        } catch (Exception ex) {
        }
    }
}
