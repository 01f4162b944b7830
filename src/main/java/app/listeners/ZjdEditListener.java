/*
 * Opens an input bottom sheet for ZjdActivity. It inflates dialog_zjd, lets
 * ViewUtils.setupBottomSheet prepare the sheet and styles the system bars with ImmersionBar. It
 * then wires the text field and two buttons before showing the sheet. The first button gets a
 * DismissDialogListener, and the second gets a ZjdSaveClickListener that receives the field, its
 * layout and the sheet itself.
 */
package app.listeners;

import com.gyf.immersionbar.ImmersionBar;
import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

import app.util.ViewUtils;

/** ZjdActivity 输入弹窗按钮点击监听器 */
public final class ZjdEditListener implements View.OnClickListener {
    public final ZjdActivity activity;

    public ZjdEditListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap inflates and shows a fresh sheet, and nothing from it is stored on the
        // activity.
        BottomSheetDialog bottomSheetGM = new BottomSheetDialog(activity, R.style.BottomSheetEdit);
        View bottomSheetView = View.inflate(activity, R.layout.dialog_zjd, null);
        ViewUtils.setupBottomSheet(bottomSheetGM, bottomSheetView, R.id.design_bottom_sheet, R.drawable.bottomsheet);
        // ImmersionBar.with(activity, dialog) targets the dialog's window, and the settings take
        // effect at init(), so they must all come before it.
        ImmersionBar bottomSheetHelper = ImmersionBar.with(activity, bottomSheetGM);
        bottomSheetHelper.autoDarkModeEnable(true);
        bottomSheetHelper.navigationBarColor(R.color.backgroundColor);
        bottomSheetHelper.statusBarDarkFont(true, 0.2F);
        bottomSheetHelper.init();
        // Views are looked up in the inflated sheet view, not the activity, because they live only
        // in dialog_zjd.
        TextInputLayout textInputLayout = bottomSheetView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = bottomSheetView.findViewById(R.id.textInputEditText);
        MaterialButton materialButton1 = bottomSheetView.findViewById(R.id.button1);
        MaterialButton materialButton2 = bottomSheetView.findViewById(R.id.button2);
        // ClearErrorTextWatcher gets the layout that shows errors for this field.
        textInputEditText.addTextChangedListener(new ClearErrorTextWatcher(activity, textInputLayout));
        materialButton1.setOnClickListener(new DismissDialogListener(activity, bottomSheetGM));
        materialButton2.setOnClickListener(new ZjdSaveClickListener(activity, textInputEditText, textInputLayout, bottomSheetGM));
        bottomSheetGM.show();
    }
}
