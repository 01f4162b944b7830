/*
 * Checks the text typed into a bottom sheet. If the text is empty, the field gets an error and the
 * sheet stays open. Otherwise the sheet closes, the shared loading dialog appears, and the text
 * goes to a request object for a remote abbreviation-guess endpoint. HhshResponseCallback handles
 * the reply.
 */
package app.net;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.ViewUtils;

public final class AbbrGuessClickListener implements View.OnClickListener {
    public final TextInputEditText textInput;
    public final TextInputLayout errorLayout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context context;

    public AbbrGuessClickListener(TextInputEditText textInput, TextInputLayout errorLayout, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Context context) {
        this.textInput = textInput;
        this.errorLayout = errorLayout;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        TextInputEditText els = textInput;
        TextInputLayout els2 = errorLayout;
        AppCompatDialog dialog = this.dialog;
        Context context = this.context;
        if (ViewUtils.isEmpty(els)) {
            els2.setError("请输入内容");
            els2.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // The sheet has already been dismissed at this point, so a tap rejected by isFastClick
            // closes it without starting a request.
            if (!AppUtils2.isFastClick()) {
                AppUtils2.showLoading(v.getContext());
                j.q.a.a request = j.q.a.a.f(context, "https://lab.magiconch.com/api/nbnhhsh/guess");
                request.d("Charset", "UTF-8");
                request.e("text", els.getText().toString());
                // HhshResponseCallback casts this context to Activity when the request fails, so
                // the context passed in has to be an Activity.
                request.k = new HhshResponseCallback(context);
                request.i();
            }
        }
    }
}
