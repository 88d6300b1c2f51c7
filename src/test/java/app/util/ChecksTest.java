/*
 * Checks the three throw helpers in Checks by the exception type, the message and the top stack
 * frame of what they throw.
 */
package app.util;

import org.junit.Test;

import app.errors.NullValueException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ChecksTest {

    @Test
    public void checkNotNullThrowsFromCallerOnNullOnly() {
        Checks.checkNotNull("text", "event");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> Checks.checkNotNull(null, "event"));
        assertEquals("event must not be null", e.getMessage());
        // The top frame belongs to this test, not to Checks, so the thrown exception points at its
        // caller.
        assertEquals(ChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void throwNullParameterNamesCallingMethodAndParameter() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, this::caller);
        assertEquals("Parameter specified as non-null is null: method "
                + ChecksTest.class.getName() + ".caller, parameter name", e.getMessage());
        // The message names the calling method and the parameter, and the top frame is that
        // caller.
        assertEquals("caller", e.getStackTrace()[0].getMethodName());
    }

    private void caller() {
        Checks.throwNullParameter("name");
    }

    @Test
    public void throwNonNullErrorThrowsNullValueException() {
        NullValueException e = assertThrows(NullValueException.class,
                () -> Checks.throwNonNullError());
        // Here too the stack trace begins in the test class rather than in Checks.
        assertEquals(ChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
    }
}
