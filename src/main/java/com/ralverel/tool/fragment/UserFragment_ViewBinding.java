/*
 * Wires UserFragment's views in the form ButterKnife.bind looks up by class name. The constructor
 * finds each required view in the inflated layout, stores three of them in the fragment's fields,
 * and gives the eight clickable ones a debounced listener that forwards to onViewClick. Those
 * eight are also kept here so unbind can detach their listeners, then clear the fragment's fields
 * and this object's own. unbind may succeed only once per binding.
 */
package com.ralverel.tool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.anime.toolbox.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private UserFragment target;

  public View qqGroupView;

  public View checkUpdateView;

  public View favAppView;

  public View shareAppView;

  public View feedbackView;

  public View personalPrivacyView;

  public View agreementView;

  public View updateLogView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout, so a broken layout fails at bind time, not on first tap.
    view = Utils.findRequiredView(source, R.id.qq_group, "field 'mQQGroup' and method 'onViewClick'");
    target.mQQGroup = view;
    // qq_group is both a fragment field and a click target, so one lookup serves both.
    qqGroupView = view;
    // DebouncingOnClickListener drops further taps on any such listener until the main thread runs
    // its posted re-enable step, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Type-checked lookups: a view of a different class under this id throws here.
    target.mQQNick = Utils.findRequiredViewAsType(source, R.id.qq_nick, "field 'mQQNick'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // From here on the views have no fragment field; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.check_update, "method 'onViewClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_log, "method 'onViewClick'");
    updateLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_app, "method 'onViewClick'");
    favAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app, "method 'onViewClick'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_privacy, "method 'onViewClick'");
    personalPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    target.mQQGroup = null;
    target.mQQNick = null;
    target.mAvatar = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the fragment.
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    updateLogView.setOnClickListener(null);
    updateLogView = null;
    favAppView.setOnClickListener(null);
    favAppView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    personalPrivacyView.setOnClickListener(null);
    personalPrivacyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
