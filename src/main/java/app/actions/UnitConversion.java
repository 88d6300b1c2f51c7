/*
 * Common contract for the converters: convert val from one unit to another.
 */
package app.actions;

public interface UnitConversion {
     double convert(String from, String to,double val);
}
