package app.layout;

/**
 * Where a PositionLayout puts its message box: auto, below the target in the upper half of the
 * window and above it in the lower half.
 */
public enum Gravity {
    auto
}
