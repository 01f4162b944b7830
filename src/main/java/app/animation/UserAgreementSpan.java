package app.animation;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralverel.tool.activity.PrivaryActivity;

public class UserAgreementSpan extends ClickableSpan {
  public final PrivacyDialog dialog;

  public UserAgreementSpan(PrivacyDialog privacyDialog) {
    this.dialog = privacyDialog;
  }

  @Override // android.text.style.ClickableSpan
  public void onClick(View view) {
    // Starts the activity from the context the dialog was built with.
    Intent intent = new Intent(this.dialog.context, PrivaryActivity.class);
    // The show_type value 1 is all that distinguishes this link from PrivacyPolicySpan, which
    // sends 2.
    intent.putExtra("show_type", 1);
    this.dialog.context.startActivity(intent);
  }
}
