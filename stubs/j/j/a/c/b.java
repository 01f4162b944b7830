// Replacement for QuadFlask colorpicker's ColorPickerView.WHEEL_TYPE (shrunk to j.j.a.c.b), which is not served.
package j.j.a.c;

public enum b {
    /** Rings of colour dots: hue round the wheel, saturation outwards. */
    FLOWER
}
