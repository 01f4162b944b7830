package app.animation;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralverel.tool.activity.PrivaryActivity;

public class PrivacyPolicySpan extends ClickableSpan {
  public final PrivacyDialog dialog;

  public PrivacyPolicySpan(PrivacyDialog privacyDialog) {
    this.dialog = privacyDialog;
  }

  @Override // android.text.style.ClickableSpan
  public void onClick(View view) {
    // Starts the activity from the context the dialog was built with.
    Intent intent = new Intent(this.dialog.context, PrivaryActivity.class);
    // The show_type value 2 is all that distinguishes this link from UserAgreementSpan, which
    // sends 1.
    intent.putExtra("show_type", 2);
    this.dialog.context.startActivity(intent);
  }
}
