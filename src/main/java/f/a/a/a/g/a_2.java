package f.a.a.a.g;

/**
 * How a PositionLayout is dismissed: outside, by a touch outside its message box.
 */
public enum a_2 {
    outside
}
