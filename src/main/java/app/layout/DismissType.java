package app.layout;

/**
 * How a PositionLayout is dismissed: outside, by a touch outside its message box.
 */
public enum DismissType {
    outside
}
