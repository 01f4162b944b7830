/*
 * Walks the tick marks of a RulerView.Scale from zero outward until their pixel position passes
 * limit. next() fills and returns one shared Tick, so callers must read its fields before
 * advancing. A tick's value is its index times a step that depends on the mode, and its position
 * scales that value by getUnitPixels().
 */
package app.animation;

import com.ralverel.tool.widget.RulerView;

import java.util.Iterator;

public class RulerTickIterator implements Iterator {
  public final int limit;
  public final RulerView.Scale ruler;
  public final RulerView.Scale.Tick tick;
  public int index;

  public RulerTickIterator(RulerView.Scale scale, int limit) {
    this.ruler = scale;
    this.limit = limit;
    this.index = 0;
    this.tick = scale.new Tick();
  }

  /**
   * Gives the value in units for the current index: mode 0 steps in quarters and mode 1 in tenths,
   * so index 6 in mode 0 gives 1.5.
   */
  public final float calcStepScale() {
    float f = this.index;
    int i = this.ruler.mode;
    return f * (i == 0 ? 0.25f : i == 1 ? 0.1f : 0.0f);
  }

  @Override // java.util.Iterator
  public boolean hasNext() {
    float calcStepScale = calcStepScale();
    // Positions are truncated to int before the compare: with 40 pixels per unit and limit 100,
    // mode 0 yields indexes 0 to 10.
    return ((int) (this.ruler.getUnitPixels() * calcStepScale)) <= this.limit;
  }

  @Override // java.util.Iterator
  public Object next() {
    this.tick.value = calcStepScale();
    RulerView.Scale.Tick currentTick = this.tick;
    float calcStepScale = calcStepScale();
    RulerView.Scale scale = this.ruler;
    currentTick.position = (int) (scale.getUnitPixels() * calcStepScale);
    RulerView.Scale.Tick result = this.tick;
    RulerView.Scale rulerScale = this.ruler;
    int i = this.index;
    int mode = rulerScale.mode;
    // 刻度线高度比例：整数刻度最长，半刻度次之，其余最短
    result.heightRatio = 0.0f;
    // Mode 0 makes multiples of 4 full height and multiples of 2 0.75; mode 1 does the same with
    // 10 and 5.
    if (mode != 0) {
      if (mode == 1) {
        if (i % 10 == 0) {
          result.heightRatio = 1.0f;
        } else if (i % 5 == 0) {
          result.heightRatio = 0.75f;
        } else {
          result.heightRatio = 0.5f;
        }
      }
    } else if (i % 4 == 0) {
      result.heightRatio = 1.0f;
    } else if (i % 2 == 0) {
      result.heightRatio = 0.75f;
    } else {
      result.heightRatio = 0.5f;
    }
    // Only next() advances the index, so repeated hasNext() calls never move the iterator.
    this.index++;
    return result;
  }

  @Override // java.util.Iterator
  public void remove() {
  }
}
