/*
 * Resets a LuckPanLayout when the spin animation of its RotatePan ends. The pan's parent must be a
 * LuckPanLayout, since each access casts getParent(). Only when the layout has an end listener
 * does it re-enable the start button, set the delay time to 500 and call finishRotate on the pan.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralverel.tool.ZjdActivity;
import com.ralverel.tool.widget.LuckPanLayout;
import com.ralverel.tool.widget.RotatePan;

import app.listeners.EmptyLuckPanCallback;

import java.util.Objects;

public class RotatePanEndListener extends AnimatorListenerAdapter {
  public final RotatePan pan;

  public RotatePanEndListener(RotatePan rotatePan) {
    this.pan = rotatePan;
  }

  @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    if (((LuckPanLayout) this.pan.getParent()).getAnimationEndListener() != null) {
      ((LuckPanLayout) this.pan.getParent()).setStartBtnEnable(true);
      ((LuckPanLayout) this.pan.getParent()).setDelayTime(500);
      LuckPanLayout.AnimationEndListener animationEndListener =
          ((LuckPanLayout) this.pan.getParent()).getAnimationEndListener();
      RotatePan rotatePan = this.pan;
      int i = RotatePan.rotateCount;
      rotatePan.finishRotate();
      // The listener must be an EmptyLuckPanCallback; any other type throws here, after
      // finishRotate has already run.
      Objects.requireNonNull((EmptyLuckPanCallback) animationEndListener);
      int index = ZjdActivity.resultIndex;
    }
  }
}
