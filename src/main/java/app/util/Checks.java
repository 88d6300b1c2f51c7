package app.util;

import app.errors.NullValueException;
import app.text.StringConcat;

import java.util.Arrays;

/**
 * Checks. Parameters checking utility class<br/>
 */
public class Checks {

    /**
     * Removes the stack frames up to and including the last frame of this class.
     * @see Throwable#getStackTrace()
     */

    public static <T extends Throwable> T trimStackTrace(T throwable) {
        // Runs in two passes: the loop keeps the index of the last frame of this class, then the
        // trace is cut just after it.
        @SuppressWarnings("SpellCheckingInspection")
        final String checkClass = Checks.class.getName();
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        final int length = stackTrace.length;
        int startIndex = -1;
        // No break, so the deepest frame of Checks wins. If none matches, startIndex stays -1 and
        // the whole trace is kept.
        for (int i = 0; i < length; i++)
            if (checkClass.equals(stackTrace[i].getClassName()))
                startIndex = i;
        // The caller of the check becomes the top frame of the reported trace.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, startIndex + 1, length));
        return throwable;
    }


    /**
     * Check that the provided value is not null.
     *
     * @param name name of the value
     * @throws IllegalStateException on null value
     */
    public static void checkNotNull(
            Object value,
            String name
    ) {
        // Throws IllegalStateException, not IllegalArgumentException, with a message like "name
        // must not be null".
        if (value == null)
            throw trimStackTrace(new IllegalStateException(StringConcat.concat(name, " must not be null")));
    }

    /**
     * Throws a {@link NullValueException}.
     */
    public static void throwNonNullError() {
        throw trimStackTrace(new NullValueException());
    }


    /**
     * Throws null parameter.
     *
     * @param name the parameter name
     */
    public static void throwNullParameter(
            String name
    ) {
        // Index 0 is getStackTrace and 1 is this method. Index 2 is the method that called it.
        final StackTraceElement element = Thread.currentThread().getStackTrace()[2];
        final String className = element.getClassName();
        final String methodName = element.getMethodName();
        throw trimStackTrace(new IllegalArgumentException(
                "Parameter specified as non-null is null" +
                        ": method " + className + "." + methodName +
                        ", parameter " + name));
    }
}
