package app.errors;

/**
 * Thrown by Checks.throwNonNullError when a value that must not be null is null.
 */
public class NullValueException extends NullPointerException {
}
