/*
 * Checks a min field and a max field. It then fills a flow layout with random integers in that
 * inclusive range, as many as the seek bar's progress, shown through ChipListAdapter. Validation
 * stops at the first problem, in this order: empty min, empty max, then min greater than max. Each
 * problem marks its own layout.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.Arrays;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class RandomRangeClickListener implements View.OnClickListener {

    public final Context context;

    public final AutoFlowLayout flowLayout;

    public final TextInputEditText minInput;
    public final TextInputEditText maxInput;

    public final TextInputLayout minLayout;
    public final TextInputLayout maxLayout;

    public final DiscreteSeekBar countSeekBar;

    public RandomRangeClickListener(TextInputEditText minInput, TextInputLayout minLayout, TextInputEditText maxInput, TextInputLayout maxLayout, DiscreteSeekBar countSeekBar, AutoFlowLayout flowLayout, Context context) {
        this.minInput = minInput;
        this.minLayout = minLayout;
        this.maxInput = maxInput;
        this.maxLayout = maxLayout;
        this.countSeekBar = countSeekBar;
        this.flowLayout = flowLayout;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        AppCompatEditText els = minInput;
        TextInputLayout els2 = minLayout;
        AppCompatEditText els3 = maxInput;
        TextInputLayout els4 = maxLayout;
        DiscreteSeekBar inSe = countSeekBar;
        AutoFlowLayout flowLayout = this.flowLayout;
        Context context = this.context;

        if (TextUtils.isEmpty(els.getText())) {
            els2.setError("请输入最小值");
            els2.setErrorEnabled(true);
        } else {
            if (TextUtils.isEmpty(els3.getText())) {
                els4.setError("请输入最大值");
                els4.setErrorEnabled(true);
            } else if (Double.parseDouble(String.valueOf(els.getText())) > Double.parseDouble(String.valueOf(els3.getText()))) {
                els4.setError("最大值不能小于最小值");
                els4.setErrorEnabled(true);
            } else {
                try {
                    // A progress of 0 gives an empty array and an empty adapter, which just clears
                    // the layout.
                    String[] array = new String[inSe.getProgress()];
                    if (flowLayout.getChildCount() > 0) {
                        flowLayout.removeAllViews();
                    }

                    int index = 0;

                    while (index < inSe.getProgress()) {
                        int max = Integer.parseInt(String.valueOf(els3.getText()));
                        int min = Integer.parseInt(String.valueOf(els.getText()));
                        // nextInt(max - min + 1) returns 0 to max - min, so adding min gives
                        // min..max inclusive. For example, min 3 and max 7 give nextInt(5), so
                        // 0..4, plus 3 gives 3..7. If max - min + 1 overflows to zero or below,
                        // nextInt throws and the catch ends the click.
                        array[index] = String.valueOf(new Random().nextInt(max - min + 1) + min);
                        ++index;
                    }
                    flowLayout.setAdapter(new ChipListAdapter(Arrays.asList(array), context, array));
                    return;
                } catch (Exception _x) {
                }
            }
        }
    }
}
