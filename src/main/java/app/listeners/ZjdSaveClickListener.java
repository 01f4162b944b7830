/*
 * Saves the names typed into a bottom sheet for ZjdActivity. When the input is not empty, it
 * closes the sheet and splits the text on spaces into activity.names. It then pushes the list to
 * the name view and writes it as JSON to a .zjd file in the package data directory.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;
import com.ralverel.tool.utils.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import app.util.ViewUtils;

public class ZjdSaveClickListener implements View.OnClickListener {
	
	private final TextInputEditText input;
	private final ZjdActivity activity;
	private final TextInputLayout layout;
	private final BottomSheetDialog dialog;
	
	public ZjdSaveClickListener(final ZjdActivity activity, final TextInputEditText input, final TextInputLayout layout, final BottomSheetDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.layout = layout;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View view) {
		if (ViewUtils.isEmpty(input)) {
			layout.setError("请输入参数");
			layout.setErrorEnabled(true);
		} else {
			dialog.dismiss();
			// Splitting on single spaces keeps empty entries between repeated spaces: "a  b" gives
			// a, an empty name and b, while trailing spaces add nothing.
			activity.names = new ArrayList<>(Arrays.asList(input.getText().toString().split(" ")));
			activity.nameView.setNames(activity.names);
			FileUtil.writeFile(FileUtil.getPackageDataDir(activity.getApplicationContext()).concat("/.zjd"), new com.google.gson.Gson().toJson(activity.names));
		}
	}
}
