/*
 * Shows the privacy consent dialog and reports the user's choice to WelcomeActivity. onCreate
 * inflates the layout, wires both buttons to onClick, builds the notice with two colored links
 * that open PrivaryActivity, and installs BackKeyListener. Agreeing stores show_privary as true
 * and calls initSdks, and disagreeing finishes the activity; either way the dialog is then
 * dismissed.
 */
package app.animation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.anime.toolbox.R;
import com.ralverel.tool.WelcomeActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.Objects;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
  public View agreeButton;
  /**
   * Must hold a WelcomeActivity.PrivacyCallback before a button is tapped: onClick casts it, so
   * another type throws ClassCastException and null throws NullPointerException.
   */
  public Callback callback;
  public TextView contentText;
  /**
   * Kept for the link spans, which start PrivaryActivity from this context.
   */
  public Context context;
  public View disagreeButton;

  public interface Callback {
  }

  /**
   * i is the theme resource id handed on to Dialog.
   */
  public PrivacyDialog(Context context, int i) {
    super(context, i);
    this.context = context;
  }

  @Override // android.app.Dialog
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.privacy_dialog_view);
    // With this setting and BackKeyListener in place, the two buttons are the user's only way to
    // close the dialog.
    setCanceledOnTouchOutside(false);
    this.contentText = (TextView) findViewById(R.id.tv_config_content);
    this.agreeButton = findViewById(R.id.agree);
    this.disagreeButton = findViewById(R.id.not_agree);
    this.agreeButton.setOnClickListener(this);
    this.disagreeButton.setOnClickListener(this);
    setCanceledOnTouchOutside(false);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append(Html.fromHtml("欢迎使用二次元工具箱！我们非常重视用户的隐私和个人信息保护。在您使用二次元工具箱时，我们可能会获取部分必要信息，以提供基本服务。<br /><br />1.您在使用二次元工具箱时，将会提供与使用服务相关的个人信息。<br />2.未经您同意，我们不会出售或出租您的任何信息。<br />3.您可以对上述信息进行访问、修改及删除。<br /><br />更多详细信息，欢迎您点击查看《用户协议》以及《隐私政策》，感谢您的信任!"));
    // Offsets 160–166 are 《用户协议》 and 168–174 《隐私政策》: the span
    // at 160 sends show_type 1, which PrivaryActivity shows as the user agreement, and the one at 168
    // sends 2, the privacy policy.
    spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), 168, 174, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.contentText.setText(spannableStringBuilder);
    spannableStringBuilder.setSpan(
        new ForegroundColorSpan(Color.parseColor("#0066FF")), 168, 174, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod routes taps to the ClickableSpans; without it the links would only be
    // colored text.
    this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    this.contentText.setText(spannableStringBuilder);
    spannableStringBuilder.setSpan(new UserAgreementSpan(this), 160, 166, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.contentText.setText(spannableStringBuilder);
    spannableStringBuilder.setSpan(
        new ForegroundColorSpan(Color.parseColor("#0066FF")), 160, 166, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    // Each link range gets a ClickableSpan and a blue ForegroundColorSpan, and this last setText
    // shows all four spans.
    this.contentText.setText(spannableStringBuilder);
    setOnKeyListener(new BackKeyListener(this));
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    int id = view.getId();
    // Ids other than agree and not_agree return before dismiss, so the dialog stays open.
    if (id != R.id.agree) {
      if (id != R.id.not_agree) {
        return;
      }
      // Disagree records nothing and closes the hosting WelcomeActivity.
      WelcomeActivity welcomeActivity = ((WelcomeActivity.PrivacyCallback) this.callback).activity;
      welcomeActivity.finish();
    } else {
      WelcomeActivity.PrivacyCallback privacyCallback = (WelcomeActivity.PrivacyCallback) this.callback;
      Objects.requireNonNull(privacyCallback);
      // Consent is saved under the key show_privary in the SPUtils default store before initSdks
      // runs.
      SPUtils.getInstance().put("show_privary", true);
      WelcomeActivity welcomeActivity = privacyCallback.activity;
      String tag = WelcomeActivity.TAG;
      welcomeActivity.initSdks();
    }
    dismiss();
  }
}
