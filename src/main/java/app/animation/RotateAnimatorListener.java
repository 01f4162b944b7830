/*
 * Applies each frame of a ValueAnimator to a RotatePan: the Integer value becomes the pan's angle,
 * and a redraw is scheduled for the next animation frame.
 */
package app.animation;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.ralverel.tool.widget.RotatePan;

public class RotateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final RotatePan pan;

  public RotateAnimatorListener(RotatePan rotatePan) {
    this.pan = rotatePan;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Animated values must be Integers; the double modulo below maps 750 to 30 and -30 to 330.
    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
    RotatePan rotatePan = this.pan;
    // 角度归一化到 [0, 360)
    rotatePan.angle = ((intValue % 360) + 360) % 360;
    ViewCompat.postInvalidateOnAnimation(rotatePan);
  }
}
