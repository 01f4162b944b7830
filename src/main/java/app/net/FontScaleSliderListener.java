/*
 * Writes the slider's value as the system font scale only when the user lifts their finger, so
 * dragging does not write the setting at each step. Touching down does nothing.
 */
package app.net;

import android.app.Activity;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public class FontScaleSliderListener implements Slider.OnSliderTouchListener {
    public final Activity activity;

    public FontScaleSliderListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
      // Writing system settings needs the
      // write-settings permission.
      Settings.System.putFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, slider.getValue());
    }
}
